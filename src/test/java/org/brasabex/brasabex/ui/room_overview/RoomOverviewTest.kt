/*
 * Tests the room overview reached by a long press on a dashboard room tile: its temperature,
 * heating progress and manual boost, cancelling the boost, reporting a temperature, and the menu
 * leading to room editing. openOverview builds what each test needs by saving one perception
 * through the API, starting the dashboard, long-pressing the first tile and waiting until 19.5
 * shows; it adds a zone, so each test calls it once. Checks read the overview through its view
 * binding and the stub server's store.
 */
package org.brasabex.brasabex.ui.room_overview

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.setPosition
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.cutom_views.CircleProgressBar
import org.brasabex.brasabex.data.model.PerceptionPostModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.databinding.FragmentRoomOverviewBinding
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.dashboard.destination
import org.brasabex.brasabex.ui.dashboard.screen
import org.brasabex.brasabex.ui.dashboard.waitForZones
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs B6-B8: a room's overview from a long press on its dashboard tile; cancel a boost; report a temperature. */
@RunWith(RobolectricTestRunner::class)
class RoomOverviewTest {
    /**
     * Set in setUp; tests compare the overview with the stub's rooms, boosts and readings.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = freshBackend()
        setPosition(59.33, 18.06)
        logIn("anna")
    }

    /** A room with a reported 19.5 °C and a manual boost of +2, its overview opened from the dashboard. */
    private fun openOverview(): Pair<MainActivity, FragmentRoomOverviewBinding> {
        val home = addZone("Home", 59.33, 18.06)
        val kitchen = addRoom(home, "Kitchen")
        runBlocking {
            // This one saved perception gives the room both its first reading and a boost, as the
            // later checks on readings and boosts show.
            RetrofitInstance.API.savePerception(AppConfig.authToken,
                PerceptionPostModel(1, 19.5f, 0f, 2f, 5, home.uuid, kitchen.uuid, null, null, null, false))
        }
        val main = startMain()
        main.waitForZones(1)
        val rooms = main.findViewById<RecyclerView>(R.id.rvRooms)
        // The long press needs the first tile bound, not just the adapter filled.
        waitUntil("room tile") { rooms.findViewHolderForAdapterPosition(0) != null }
        rooms.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        waitUntil("room overview") { main.destination() == R.id.roomOverviewFragment && main.screen().view != null }
        // Binds to the view that already exists rather than inflating a new one.
        val overview = FragmentRoomOverviewBinding.bind(main.screen().requireView())
        waitUntil("room data") { overview.tvTemperature.text.toString() == "19.5" }
        return main to overview
    }

    @Test
    fun overviewShowsTemperatureHeatingAndBoostAndTheBoostCanBeCancelled() {
        val (main, overview) = openOverview()
        assertTrue(overview.manualBoost.ManualBoostLayout.isShown)
        assertTrue(overview.ivManualBoost.isShown)
        assertEquals("2.0", overview.manualBoost.tvTemperature.text.toString())
        // Runs two seconds of delayed main-looper work before the progress value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Read by reflection and compared with the stub's conditioning value for the first room.
        val progress = CircleProgressBar::class.java.getDeclaredField("progress").apply { isAccessible = true }
        assertEquals(server.store.conditioning(server.store.rooms[0])!!.toFloat(), progress.get(overview.circleProgressBar))

        overview.manualBoost.btnCancel.performClick()
        // The layout becomes INVISIBLE, so visibility is compared directly.
        waitUntil("boost cancelled") { overview.manualBoost.ManualBoostLayout.visibility == View.INVISIBLE }
        assertEquals(main.getString(R.string.success_message), ShadowToast.getTextOfLatestToast())
        // After cancelling, every stored boost has an actual end.
        assertTrue(server.store.boosts.none { it.endReal == null })
    }

    @Test
    fun reportedTemperatureReachesTheServerAndTheDashboard() {
        val (main, overview) = openOverview()
        // The temperature panel starts invisible; tapping the temperature representation opens it.
        assertEquals(View.INVISIBLE, overview.temperatureSelection.TSelectionLayout.visibility)
        overview.tvTemperatureRepresentation.performClick()
        assertTrue(overview.temperatureSelection.TSelectionLayout.isShown)
        overview.temperatureSelection.sliderAdjustIndoorTemp.value = 22.5f
        overview.temperatureSelection.btnSave.performClick()
        // Two readings: the one from the seeded perception and this report.
        waitUntil("temperature saved") { server.store.readings.size == 2 }
        assertEquals(22.5, server.store.readings.last().temperature, 0.01)
        waitUntil("panel closed") { overview.temperatureSelection.TSelectionLayout.visibility == View.INVISIBLE }
        assertEquals(main.getString(R.string.success_message), ShadowToast.getTextOfLatestToast())

        // Back on the dashboard, the zones are fetched again (the dashboard fetches them once per visit otherwise).
        @Suppress("DEPRECATION") main.onBackPressed()
        // The wait for the zone spinner that follows shows the zones loaded again on return.
        waitUntil("dashboard again") { main.destination() == R.id.fragment_dashboard }
        main.waitForZones(1)
    }

    @Test
    fun roomMenuOpensTheRoomForEditing() {
        val (main, _) = openOverview()
        // The edit screen itself is another job's; this checks where the menu leads and with what.
        shadowOf(main).clickMenuItem(R.id.addRoomFragment)
        waitUntil("edit room") { main.destination() == R.id.addRoomFragment }
        // The arguments of the current back stack entry hold the Room under "room".
        val args = main.navHostFragment.navController.currentBackStackEntry!!.arguments!!
        @Suppress("DEPRECATION")
        assertEquals("Kitchen", args.getParcelable<Room>("room")!!.name)
    }
}
