/*
 * Checks the community tab's satisfaction and energy views on a fresh stub backend, with the
 * device at a fixed position. Each test seeds zones, ratings, settings and zone members through
 * the app's own Retrofit API. It then starts MainActivity, waits until the dashboard has stored a
 * position, and switches the bottom navigation to the community tab. Assertions read the pie
 * chart's first data set as label and value pairs, the graph title, the manage buttons and the
 * ranked user list. Because rate sends AppConfig.authToken, each rating belongs to whoever logged
 * in last.
 */
package org.brasabex.brasabex.community

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.brasabex.brasabex.data.model.userForZonePostModel
import org.brasabex.brasabex.ui.community.CommunityFragment
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The device position, the zones and the ratings all use these coordinates, so the seeded zones
 * are the ones found near the device.
 */
private const val LAT = 59.33
private const val LON = 18.06

/** E1: the community tab's satisfaction and energy statistics. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    @Before
    fun setUp() {
        freshBackend()
        setPosition(LAT, LON)
    }

    /** A rating (1 too cold, 0 comfortable, 2 too hot) saved through the app's API by whoever is logged in. */
    private fun rate(sensation: Int, zone: Zone?) = runBlocking {
        RetrofitInstance.API.savePerception(AppConfig.authToken,
            PerceptionPostModel(sensation, 21f, 5f, null, null, zone?.uuid, null, null, LAT, LON, null))
    }

    /**
     * Clears both the in-memory token and the stored one, so the app started next has no session.
     */
    private fun logOut() {
        AppConfig.authToken = ""
        TinyDB(app).putString("authToken", "")
    }

    /** Starts the app, waits for the dashboard's position and taps the community tab. */
    private fun openCommunity(): View {
        val activity = startMain()
        // The community tab is opened only after the dashboard has stored a nonzero latitude.
        waitUntil("position") { TinyDB(app).getDouble("currentLat") != 0.0 }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.fragment_community
        waitUntil("community") { activity.navHostFragment.childFragmentManager.primaryNavigationFragment is CommunityFragment }
        return activity.navHostFragment.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /**
     * Returns null until the chart has data, which the tests use as their signal that loading has
     * finished.
     */
    private fun View.pie(): List<Pair<String, Float>>? = findViewById<PieChart>(R.id.pieChart).data?.dataSets?.get(0)
        ?.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).label to set.getEntryForIndex(it).value } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun loggedOutSeesSatisfactionOfPublicZoneWithoutManageButtons() {
        logIn("owner")
        val zone = addZone("Library", LAT, LON, type = 1)
        // Two comfortable ratings, one too hot and one too cold out of four give 50, 25 and 25
        // percent.
        rate(0, zone); rate(0, zone); rate(2, zone); rate(1, zone)
        // Logging out after seeding shows what a visitor sees of a public zone.
        logOut()

        val view = openCommunity()
        waitUntil("pie") { view.pie() != null }

        assertEquals("Library", view.findViewById<Spinner>(R.id.spZones).selectedItem)
        assertEquals(listOf("Comfortable" to 50f, "Too hot" to 25f, "Too cold" to 25f), view.pie())
        assertEquals("Satisfaction with the indoor climate", view.text(R.id.tvGraphTitle))
        // With no session, neither manage button is shown.
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnManage).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnChangePreferences).visibility)
    }

    @Test
    fun withoutZoneTheOutdoorSatisfactionIsShown() {
        // A single too-cold rating with no zone gives Too cold 100 percent under the outdoor
        // title.
        rate(1, null)

        val view = openCommunity()
        waitUntil("pie") { view.pie() != null }

        assertEquals(listOf("Comfortable" to 0f, "Too hot" to 0f, "Too cold" to 100f), view.pie())
        assertEquals("Satisfaction with the outdoor climate", view.text(R.id.tvGraphTitle))
    }

    @Test
    fun privateZoneShowsSatisfactionWithAuthAndRankedUsers() {
        // logIn returns each user's token; anna logs in last, so AppConfig holds her session and
        // the zone and rating are hers.
        val bob = logIn("bob")
        val anna = logIn("anna")
        val zone = addZone("Home", LAT, LON, type = 2)
        rate(2, zone)
        // anna saves energy with a lower offset, so she ranks first; bob joins her zone
        runBlocking {
            RetrofitInstance.API.saveSettings(anna, hashMapOf("global_offset" to -2f))
            // Anna adds bob to her zone, and bob then updates his membership with his own token.
            RetrofitInstance.API.addUserForZone(anna, zone.uuid, userForZonePostModel("", "bob", 1))
            RetrofitInstance.API.updateUsersForZone(bob, zone.uuid, hashMapOf("status" to 1))
        }

        val view = openCommunity()
        waitUntil("pie") { view.pie() != null }
        assertEquals(listOf("Comfortable" to 0f, "Too hot" to 100f, "Too cold" to 0f), view.pie())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btnManage).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btnChangePreferences).visibility)

        view.findViewById<View>(R.id.btnEnergy).performClick()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Both zone members appear in the ranked list.
        waitUntil("ranked users") { list.childCount == 2 }
        assertEquals("Energy consumption", view.text(R.id.tvGraphTitle))
        assertEquals(View.GONE, view.findViewById<View>(R.id.pieChart).visibility)
        assertEquals("anna", list.getChildAt(0).text(R.id.tvUsername))
        // Only the first-ranked user carries the star.
        assertEquals("100.0", list.getChildAt(0).text(R.id.tvProgressText))
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.ivStar).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.ivStar).visibility)
    }

    @Test
    fun publicZoneEnergyStatisticsWhenLoggedIn() {
        logIn("bob")
        // Bob creates and rates the public library; anna logs in afterwards, so the tab opens as
        // anna.
        val library = addZone("Library", LAT, LON, type = 1)
        rate(0, library)
        logIn("anna")
        runBlocking { RetrofitInstance.API.saveSettings(AppConfig.authToken, hashMapOf("global_offset" to -2f)) }

        val view = openCommunity()
        waitUntil("pie") { view.pie() != null }
        view.findViewById<View>(R.id.btnEnergy).performClick()
        // The energy view replaces the satisfaction pie with a two-slice pie, so the wait is for
        // exactly two entries.
        waitUntil("energy pie") { view.pie()?.size == 2 }

        assertEquals(listOf("Low energy consumption" to 100f, "High energy consumption" to 0f), view.pie())
        assertEquals("100.0% more energy savings", view.text(R.id.tvGraphTitle))
    }
}
