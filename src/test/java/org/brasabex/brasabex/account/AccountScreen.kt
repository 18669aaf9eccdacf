package org.brasabex.brasabex.account

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.SignUpModel
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.robolectric.shadows.ShadowDialog

/** The account tests' view of the app: the MainActivity on screen (a login recreates it), its views and menu. */
object AccountScreen {
    private var latest: MainActivity? = null
    val main: MainActivity get() = latest!!

    /** Starts the app as the splash does, with a device id (Android always has one; Robolectric none). */
    fun start(): MainActivity {
        Settings.Secure.putString(TestSupport.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        TestSupport.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is MainActivity) latest = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        return TestSupport.startMain()
    }

    /** An account on the backend (password "secret12") while nobody is logged in on the device. */
    fun register(name: String) {
        runBlocking { RetrofitInstance.API.register(SignUpModel("$name@example.org", name, "secret12")) }
    }

    fun destination() = main.navHostFragment.navController.currentDestination?.id

    fun waitFor(destination: Int) =
        waitUntil(main.resources.getResourceEntryName(destination)) { !main.isDestroyed && destination() == destination }

    /** Picks a toolbar overflow item (main_menu) as a tap does. */
    fun menu(item: Int) {
        waitUntil("menu") { main.findViewById<Toolbar>(R.id.main_toolbar).menu.findItem(item) != null }
        main.findViewById<Toolbar>(R.id.main_toolbar).menu.performIdentifierAction(item, 0)
    }

    fun menuTitle(item: Int) = main.findViewById<Toolbar>(R.id.main_toolbar).menu.findItem(item).title.toString()

    fun title() = main.findViewById<View>(R.id.main_toolbar).findViewById<TextView>(R.id.tvHeaderTitle).text.toString()

    /** A view of the screen, or of the dialog on top of it. */
    fun <T : View> view(id: Int): T =
        main.findViewById(id) ?: ShadowDialog.getLatestDialog().findViewById(id)

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun click(id: Int) {
        view<View>(id).performClick()
        waitUntil("click") { true }
    }

    fun text(id: Int) = view<TextView>(id).text.toString()

    fun error(id: Int) = view<EditText>(id).error?.toString()

    fun string(id: Int): String = main.getString(id)

    /** Logs in through the login screen, reached from the dashboard's menu. */
    fun logInThroughScreen(name: String, password: String = "secret12") {
        menu(R.id.loginFragment)
        waitFor(R.id.loginFragment)
        type(R.id.etUsername, name)
        type(R.id.etPassword, password)
        click(R.id.btnLogin)
    }
}
