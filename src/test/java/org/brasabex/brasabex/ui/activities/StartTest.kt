/*
 * Exercises app start-up under Robolectric: the splash activity's chain up to MainActivity, the
 * app-version dialog, landing-page links, tab navigation and network state. The splash and main
 * activities are built separately. The splash runs until it starts an activity, and mainAfter then
 * launches MainActivity with that exact intent and records its controller in TestSupport.main, so
 * that shared helpers find the current instance. Each test has a fresh backend and a device
 * position equal to the zone that the first test adds.
 */
package org.brasabex.brasabex.ui.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Spinner
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.app
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.activities.splash.SplashScreenActivity
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.stubserver.AppVersion
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetwork

/** The start: splash chain, update dialog, deep link, tabs and connection state. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.freshBackend()
        // This position matches the zone added in the first test, so the dashboard selects that
        // zone.
        TestSupport.setPosition(59.33, 18.06)
    }

    /**
     * Builds and fully starts the splash; a non-null landingPage is passed as the "landing_page"
     * extra.
     */
    private fun splash(landingPage: String? = null): SplashScreenActivity {
        val intent = Intent(app, SplashScreenActivity::class.java)
        landingPage?.let { intent.putExtra("landing_page", it) }
        return Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
    }

    /** Runs the splash's chain and starts MainActivity with the intent the splash sent. */
    private fun mainAfter(splash: SplashScreenActivity): MainActivity {
        // The splash starts an activity only once its chain completes, so the wait ends when it
        // has queued one.
        waitUntil("the splash to start the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // Storing the controller lets TestSupport.main.get() follow later recreations.
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { TestSupport.main = it }.setup().get()
    }

    private fun MainActivity.destination() = navHostFragment.navController.currentDestination?.id

    private fun updateDialog(): AlertDialog {
        // Waits for the latest alert dialog to be showing, then checks by its title that it is the
        // version dialog.
        waitUntil("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog().also {
            assertEquals(app.getString(R.string.app_version_dialog_title), shadowOf(it).title)
        }
    }

    @Test
    fun startChainReachesTheDashboardOfTheZoneHere() {
        TestSupport.logIn("ann")
        TestSupport.addZone("Home", 59.33, 18.06)
        // a latest version that is not a plain number asks for no update
        server.store.reference.app_version = AppVersion(true, "1.2")
        val main = mainAfter(splash())
        assertEquals(R.id.fragment_dashboard, main.destination())
        val zones = main.findViewById<Spinner>(R.id.spZones)
        // The zone spinner settles on the zone at the device position.
        waitUntil("the zone at the position") { zones.selectedItem == "Home" }
        assertTrue(zones.isShown)
        assertTrue(main.findViewById<View>(R.id.fab).isShown)
    }

    @Test
    fun landingPageOpensItsDestinationAndAnUnknownOneTheDashboard() {
        val main = mainAfter(splash("fragment_community"))
        assertEquals(R.id.fragment_community, main.destination())
        // recreated (a turn of the device), the activity stays on the screen the user went on to
        main.findViewById<View>(R.id.fab).performClick()
        waitUntil("dashboard") { main.destination() == R.id.fragment_dashboard }
        main.recreate()
        // After recreation, TestSupport.main returns a new instance, which must differ from the
        // old one.
        waitUntil("recreated") { TestSupport.main.get() !== main }
        assertEquals(R.id.fragment_dashboard, TestSupport.main.get().destination())
        // An unrecognised landing page falls back to the dashboard.
        assertEquals(R.id.fragment_dashboard, mainAfter(splash("no_such_screen")).destination())
    }

    @Test
    fun mandatoryUpdateCancelClosesTheSplash() {
        // With true, the dialog's negative button reads Cancel and finishes the splash; the next
        // test uses false, where it reads Skip and start-up continues.
        server.store.reference.app_version = AppVersion(true, "2")
        val splash = splash()
        val dialog = updateDialog()
        assertEquals(app.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil("the splash to close") { splash.isFinishing }
        // A null next activity shows that the splash started nothing.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun skippedOptionalUpdateGoesOnToTheMainScreen() {
        server.store.reference.app_version = AppVersion(false, "2")
        val splash = splash()
        val dialog = updateDialog()
        assertEquals(app.getString(R.string.skip), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(R.id.fragment_dashboard, mainAfter(splash).destination())
    }

    @Test
    fun bottomNavigationAndFabMoveBetweenTheTabs() {
        val main = mainAfter(splash())
        // The item of the tab currently shown is disabled.
        assertFalse(main.findViewById<View>(R.id.fragment_dashboard).isEnabled)
        main.findViewById<View>(R.id.fragment_community).performClick()
        waitUntil("community") { main.destination() == R.id.fragment_community }
        main.findViewById<View>(R.id.fab).performClick()
        waitUntil("dashboard") { main.destination() == R.id.fragment_dashboard }
        // the stats tab asks a logged-out user to log in first
        main.findViewById<View>(R.id.fragment_user_stats).performClick()
        waitUntil("login") { main.destination() == R.id.loginFragment }
    }

    @Test
    fun connectionStateReachesAppConfig() {
        // The flag starts false, and the assertion after start-up shows that launching
        // MainActivity marks the app online.
        AppConfig.setInternetAvailable(false)
        val main = mainAfter(splash())
        assertTrue(AppConfig.isInternetAvailable())
        // Every network callback the activity registered is driven by hand to simulate losing and
        // regaining the network.
        val callbacks = shadowOf(main.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        callbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        waitUntil("offline") { !AppConfig.isInternetAvailable() }
        callbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitUntil("online") { AppConfig.isInternetAvailable() }
    }
}
