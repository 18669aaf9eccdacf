/*
 * Checks the stats tab: the savings of the user's private zone, the outdoor condition shown from
 * stored values, and the current and completed recommendation lists in its two-page pager. Tests
 * seed zones, ratings and settings through the app's Retrofit API as the logged-in user. They then
 * start MainActivity, wait until the dashboard has stored an outdoor location, and switch the
 * bottom navigation to the stats tab. Helpers find the attached pager page of a given fragment
 * type, read list rows, and move the pager by tab while advancing the main looper.
 */
package org.brasabex.brasabex.me

import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.app
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.setPosition
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.PerceptionPostModel
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.login.LoginFragment
import org.brasabex.brasabex.ui.me.MeFragment
import org.brasabex.brasabex.ui.me_current.MeCurrentFragment
import org.brasabex.brasabex.ui.me_log.MeLogFragment
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private const val LAT = 59.33
private const val LON = 18.06

/** E2 and E3: savings on the stats tab, current and done recommendations. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // room for every row of the lists
class MeTest {

    /**
     * Kept in a field because page() searches this activity's fragments.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        freshBackend()
        setPosition(LAT, LON)
    }

    /** A rating (1 too cold, 0 comfortable, 2 too hot) saved through the app's API by the logged-in user. */
    private fun rate(sensation: Int, zone: Zone) = runBlocking {
        RetrofitInstance.API.savePerception(AppConfig.authToken,
            PerceptionPostModel(sensation, 21f, 5f, null, null, zone.uuid, null, null, LAT, LON, null))
    }

    /** Starts the app, waits for the dashboard's outdoor condition and taps the stats tab. */
    private fun openMe(): View {
        activity = startMain()
        // Waiting for the stored location makes sure the outdoor values that the savings test
        // compares are already written.
        waitUntil("outdoor condition") { TinyDB(app).getString("outdoorLocation").isNotEmpty() }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.fragment_user_stats
        waitUntil("stats tab") { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is MeFragment }
        return activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** The view of the recommendation page of type [T] that is on screen. */
    private inline fun <reified T : Fragment> page(): View? = activity.supportFragmentManager.fragments
        .filterIsInstance<T>().lastOrNull { it.view?.isAttachedToWindow == true }?.view

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.progress(id: Int) = findViewById<LinearProgressIndicator>(id).progress

    /** Taps a tab and lets the pager scroll there. */
    private fun View.selectTab(index: Int) {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        // Twenty steps of 50 ms give the pager one second of main-looper time to finish scrolling.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /** The texts of the rows a recommendation list shows, or null while its empty message shows. */
    private fun View.rows(list: Int): List<String>? = findViewById<RecyclerView>(list).takeIf { it.visibility == View.VISIBLE }
        ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).text(R.id.tv_recommendation) } }

    @Test
    fun loggedOutTheStatsTabAsksForLoginFirst() {
        activity = startMain()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.fragment_user_stats
        // With no session, the stats tab leads to the login screen.
        waitUntil("login") { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is LoginFragment }
    }

    @Test
    fun savingsOfThePrivateZoneAndTheStoredOutdoorCondition() {
        logIn("anna")
        val home = addZone("Home", LAT, LON, type = 2)
        // The public zone is created only to show that the zone spinner lists just the private
        // one.
        addZone("Square", LAT, LON, type = 1)
        // Two too-hot ratings and one too-cold rating give thirds; the test expects 33 on the hot
        // bar and 0 on the cold bar.
        rate(2, home); rate(2, home); rate(1, home)
        runBlocking { RetrofitInstance.API.saveSettings(AppConfig.authToken, hashMapOf("global_offset" to -2f)) }

        val view = openMe()
        // The savings bar fills asynchronously, so the test waits for its expected value of 12.
        waitUntil("savings") { view.progress(R.id.savingProgress) == 12 }

        val zones = view.findViewById<Spinner>(R.id.spZones)
        assertEquals(1, zones.count)
        assertEquals("Home", zones.selectedItem)
        assertEquals("Saving potential", view.text(R.id.tvSavingType))
        assertEquals(33, view.progress(R.id.hotComfortProgress))
        assertEquals(0, view.progress(R.id.coldComfortProgress))
        val stored = TinyDB(app)
        // A non-empty stored temperature keeps the next comparison from passing on two empty
        // strings.
        assertNotEquals("", stored.getString("outdoorTemperature"))
        assertEquals(stored.getString("outdoorTemperature"), view.text(R.id.tvOutdoorTemperature))
        assertEquals(stored.getString("outdoorTemperatureUpdateTs"), view.text(R.id.tvOutdoorLabelUpdate))
        assertEquals(stored.getString("outdoorLocation"), view.text(R.id.tvLocation))
    }

    @Test
    fun withoutRecommendationsBothTabsSayWhyTheyAreEmpty() {
        logIn("anna")
        addZone("Square", LAT, LON, type = 1)

        val view = openMe()
        waitUntil("current page") { page<MeCurrentFragment>() != null }
        // no private zone, no savings: the screen is not left behind the loading overlay
        waitUntil("overlay hidden") { activity.findViewById<View>(R.id.viewEmpty).visibility == View.GONE }
        // With no private zone, the spinner is empty.
        assertEquals(0, view.findViewById<Spinner>(R.id.spZones).count)
        val current = page<MeCurrentFragment>()!!
        assertEquals(View.VISIBLE, current.findViewById<View>(R.id.tvNoData).visibility)
        assertEquals("There are no current recommendations.", current.text(R.id.tvNoData))

        view.selectTab(1)
        waitUntil("log page") { page<MeLogFragment>() != null }
        val log = page<MeLogFragment>()!!
        assertEquals(View.VISIBLE, log.findViewById<View>(R.id.tvNoData).visibility)
        assertEquals("No recommendations have been completed yet.", log.text(R.id.tvNoData))
    }

    @Test
    fun aRecommendationMarkedDoneMovesToTheLog() {
        logIn("anna")
        rate(1, addZone("Home", LAT, LON, type = 2))
        val sweater = "Put on a sweater"

        val view = openMe()
        // One too-cold rating in the private zone is expected to produce four current
        // recommendations.
        waitUntil("current recommendations") { page<MeCurrentFragment>()?.rows(R.id.rvMeCurrent)?.size == 4 }
        // a look at the log first: it has nothing yet
        view.selectTab(1)
        waitUntil("log without rows") { page<MeLogFragment>()?.let { it.rows(R.id.rvMeLog) == null } == true }
        view.selectTab(0)

        val current = page<MeCurrentFragment>()!!
        val list = current.findViewById<RecyclerView>(R.id.rvMeCurrent)
        // The row is found by its text, so the test does not depend on row order.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.tv_recommendation) == sweater }
        row.findViewById<View>(R.id.ivCheck).performClick()
        // After the tick, the done item leaves the current list.
        waitUntil("done") { current.rows(R.id.rvMeCurrent)?.size == 3 }
        assertTrue(sweater !in current.rows(R.id.rvMeCurrent)!!)
        // the tick turned green stays with the done item, not the one its row shows now
        assertTrue((0 until list.childCount).all { list.getChildAt(it).findViewById<android.widget.ImageView>(R.id.ivCheck).colorFilter == null })

        view.selectTab(1)
        // The log shows exactly the one completed recommendation.
        waitUntil("log row") { page<MeLogFragment>()?.rows(R.id.rvMeLog) == listOf(sweater) }
        val logRow = page<MeLogFragment>()!!.findViewById<RecyclerView>(R.id.rvMeLog).getChildAt(0)
        assertEquals(View.VISIBLE, logRow.findViewById<View>(R.id.tvDate).visibility)
        assertNotEquals("", logRow.text(R.id.tvDate))
        // The server also marks that recommendation as done.
        assertEquals(listOf(true), runBlocking { RetrofitInstance.API.getRecommendations(AppConfig.authToken) }
            .filter { it.text == sweater }.map { it.is_done })
    }
}
