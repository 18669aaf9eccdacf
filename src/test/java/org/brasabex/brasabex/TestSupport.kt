package org.brasabex.brasabex

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.AddRoomPostModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.SignUpModel
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.data.model.ZonePostModel
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.TinyDB
import org.brasabex.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** What the job tests share: the stand-in backend, the device position, a user, waiting for the app. */
object TestSupport {
    private var server: StubServer? = null
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** An empty stand-in backend on the port BuildConfig.API_BASE_URL names, and an app with nobody logged in. */
    fun freshBackend(): StubServer {
        server?.stop()
        AppConfig.authToken = ""
        AppConfig.setInternetAvailable(true)
        return StubServer(URI(BuildConfig.API_BASE_URL).port).also { it.start(); server = it }
    }

    /** Sets the device position where the location stand-in reads it (Android's LocationManager). */
    fun setPosition(lat: Double, lon: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; time = System.currentTimeMillis()
        })
    }

    /** Runs the main looper (and waits for the app's network calls) until [condition] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 60000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Waits until the dialog last shown is showing [title] (a screen behind may have shown its own first); returns it. */
    fun waitDialog(title: String): AlertDialog {
        waitUntil("dialog $title") { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).title == title } == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * Runs [action], waits until the toast last shown is [text] and a second longer (for replies that come
     * after it); returns how many toasts it showed (a reply shown once: 1).
     */
    fun toastsOf(text: String, action: () -> Unit): Int {
        val before = ShadowToast.shownToastCount()
        action()
        waitUntil("toast $text") { ShadowToast.shownToastCount() > before && ShadowToast.getTextOfLatestToast() == text }
        val settled = System.currentTimeMillis() + 1000
        waitUntil("later toasts") { System.currentTimeMillis() > settled }
        return ShadowToast.shownToastCount() - before
    }

    /** Registers [name] on the backend and stores the token as LoginFragment does; returns it. */
    fun logIn(name: String, password: String = "secret12"): String {
        val token = runBlocking { RetrofitInstance.API.register(SignUpModel("$name@example.org", name, password)).token }
        TinyDB(app).putString("authToken", "Bearer $token")
        AppConfig.authToken = "Bearer $token"
        return AppConfig.authToken
    }

    /** A zone of the logged-in user around a position (type 1 public, 2 private; interior 3 is a hotel). */
    fun addZone(name: String, lat: Double, lon: Double, type: Int = 2, interior: Int = 1, radius: Int = 500): Zone =
        runBlocking { RetrofitInstance.API.addZone(AppConfig.authToken, ZonePostModel(type, name, radius, "2026-12-17T10:00:00Z", interior, lat, lon)) }!!

    fun addRoom(zone: Zone, name: String, roomType: Int = 1, default: Boolean = true): Room =
        runBlocking { RetrofitInstance.API.addRoom(AppConfig.authToken, AddRoomPostModel(name, roomType, 5.0, true, true, default), zone.uuid) }!!

    /** The controller of the last startMain(); its get() is the current activity after a recreate. */
    lateinit var main: ActivityController<MainActivity>

    /** MainActivity started as the splash starts it, with the dashboard as its first screen. */
    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { main = it }.setup().get()
}
