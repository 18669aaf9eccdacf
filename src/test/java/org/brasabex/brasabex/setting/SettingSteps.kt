package org.brasabex.brasabex.setting

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps the settings and setback tests share: the current screen, the menu, the turns of the device. */
internal object SettingSteps {
    val activity: MainActivity get() = TestSupport.main.get()
    val nav get() = activity.navHostFragment.navController
    val screen: Fragment get() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    /** Opens the settings page from the dashboard's menu, as a logged-in user does. */
    fun openSettings() {
        TestSupport.startMain()
        shadowOf(activity).clickMenuItem(R.id.SettingFragment)
        waitUntil("settings") { nav.currentDestination?.id == R.id.SettingFragment && screen.view != null }
    }

    /** Turns the device as a screen asks (setRequestedOrientation): the activity is recreated in the new orientation. */
    fun turnAsRequested() {
        val land = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val wanted = activity.requestedOrientation
        if (land && wanted == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || !land && wanted == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RuntimeEnvironment.setQualifiers(if (land) "+port" else "+land")
            TestSupport.main.configurationChange().visible()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The row of a list, scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
