package org.brasabex.brasabex.ui.dialogs.adjustment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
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
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.ui.dashboard.DashboardFragment
import org.brasabex.brasabex.ui.dashboard.destination
import org.brasabex.brasabex.ui.dashboard.screen
import org.brasabex.brasabex.ui.dashboard.waitForZones
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs B3-B5: rating comfort through the adjustment sheet, with an eco solution or a manual boost. */
@RunWith(RobolectricTestRunner::class)
class RateComfortTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = freshBackend()
        setPosition(59.33, 18.06)
    }

    private fun openSheet(main: MainActivity, button: Int): View {
        main.findViewById<View>(button).performClick()
        waitUntil("rating sheet") { main.destination() == R.id.adjustmentBottomSheet && main.screen().view?.isShown == true }
        return main.screen().requireView()
    }

    private fun confirmAndReturn(main: MainActivity, sheet: View) {
        sheet.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil("back on the dashboard") { main.destination() == R.id.fragment_dashboard && main.screen().view != null }
        assertEquals(main.getString(R.string.success_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tooColdWithAnEcoSolutionCountsTheRating() {
        logIn("anna")
        val home = addZone("Home", 59.33, 18.06)
        val kitchen = addRoom(home, "Kitchen")
        runBlocking { RetrofitInstance.API.provideIndoorTemperature(AppConfig.authToken, kitchen.uuid, hashMapOf("temperature" to 19.5f)) }
        val main = startMain()
        main.waitForZones(1)
        val dashboard = main.screen() as DashboardFragment
        waitUntil("indoor temperature") { dashboard.dashboardViewModel.indoorTemperatureLiveData.value is RetrofitResource.Success }

        val sheet = openSheet(main, R.id.btnCold)
        assertEquals("Kitchen", sheet.findViewById<TextView>(R.id.tvRoomName).text.toString())
        waitUntil("reviewed temperature") { sheet.findViewById<TextView>(R.id.btnIndoorTemperature).text == main.getString(R.string.review_temperature) }
        assertEquals(19.5f, sheet.findViewById<Slider>(R.id.sliderAdjustIndoorTemp).value)
        val icons = sheet.findViewById<RecyclerView>(R.id.rvAdaptationsIcons)
        waitUntil("eco solutions") { icons.findViewHolderForAdapterPosition(0) != null }
        assertEquals(4, icons.adapter!!.itemCount)
        icons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Put on a sweater", sheet.findViewById<TextView>(R.id.tvFeedBack).text.toString())

        confirmAndReturn(main, sheet)
        val saved = server.store.perceptions.single()
        assertEquals(1, saved.sensation)
        assertEquals(19.5, saved.indoorTemp, 0.01)
        assertEquals(kitchen.id, saved.roomId)
        assertTrue(saved.userId != null)
        waitUntil("count on the dashboard") { main.findViewById<TextView>(R.id.tvComfortExperience)?.text.toString() == "1" }
        assertEquals(R.drawable.ic_star1, shadowOf(main.findViewById<FloatingActionButton>(R.id.fab).drawable).createdFromResId)
    }

    @Test
    fun tooHotWithAManualBoostForAllRooms() {
        logIn("anna")
        val home = addZone("Home", 59.33, 18.06)
        addRoom(home, "Kitchen")
        addRoom(home, "Bedroom", default = false)
        val main = startMain()
        main.waitForZones(1)

        val sheet = openSheet(main, R.id.btnHot)
        sheet.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitUntil("manual boost page") { sheet.findViewById<View>(R.id.tvOffsetTemperature)?.isShown == true }
        assertEquals("Turn the heating down for a while", sheet.findViewById<TextView>(R.id.tvSensationType).text.toString())
        sheet.findViewById<View>(R.id.tvOffsetTemperature).performClick()
        val offset = sheet.findViewById<Slider>(R.id.sliderTemperatureOffset)
        assertTrue(offset.isShown)
        offset.value = 2f
        sheet.findViewById<View>(R.id.tvTimeDuration).performClick()
        sheet.findViewById<Slider>(R.id.sliderBarDuration).value = 2f
        sheet.findViewById<View>(R.id.switchAllRooms).performClick()

        confirmAndReturn(main, sheet)
        assertEquals(listOf(-2.0, -2.0), server.store.boosts.map { it.offset })
        val minutes = java.time.Duration.between(server.store.boosts[0].start, server.store.boosts[0].end).toMinutes()
        assertTrue(minutes in 119..120)
        val rooms = main.findViewById<RecyclerView>(R.id.rvRooms)
        waitUntil("boost shown on the tiles") { rooms.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.ivManualBoostSymbol)?.isShown == true }
    }

    @Test
    fun anonymousUserIsAskedForTheTemperatureAndRatesWithoutLogin() {
        logIn("owner")
        val library = addZone("Library", 59.33, 18.06, type = 1)
        addRoom(library, "Hall")
        AppConfig.authToken = ""
        val main = startMain()
        main.waitForZones(1)

        val sheet = openSheet(main, R.id.btnComfy)
        assertTrue(sheet.findViewById<View>(R.id.tvComfy).isShown)
        assertFalse(sheet.findViewById<View>(R.id.tabLayout).isShown)
        assertEquals(main.getString(R.string.provide_temperature), sheet.findViewById<TextView>(R.id.btnIndoorTemperature).text.toString())
        val slider = sheet.findViewById<Slider>(R.id.sliderAdjustIndoorTemp)
        assertTrue(slider.isShown)
        assertEquals(21f, slider.value)
        slider.value = 23f
        assertEquals(main.getString(R.string.review_temperature), sheet.findViewById<TextView>(R.id.btnIndoorTemperature).text.toString())

        confirmAndReturn(main, sheet)
        val saved = server.store.perceptions.single()
        assertNull(saved.userId)
        assertEquals(0, saved.sensation)
        assertEquals(23.0, saved.indoorTemp, 0.01)
        assertEquals(library.id, saved.zoneId)
        assertEquals(23.0, server.store.readings.single().temperature, 0.01)
    }

    @Test
    fun outdoorRatingOffersOutdoorSolutionsOnly() {
        val main = startMain()
        main.waitForZones(1)

        val sheet = openSheet(main, R.id.btnCold)
        assertTrue(sheet.findViewById<View>(R.id.tvOutdoor).isShown)
        assertFalse(sheet.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.isClickable)
        val icons = sheet.findViewById<RecyclerView>(R.id.rvAdaptationsIcons)
        waitUntil("eco solutions") { icons.adapter!!.itemCount > 0 }
        assertEquals(3, icons.adapter!!.itemCount)

        confirmAndReturn(main, sheet)
        val saved = server.store.perceptions.single()
        assertNull(saved.zoneId)
        assertEquals(59.33, saved.lat!!, 0.001)
    }
}
