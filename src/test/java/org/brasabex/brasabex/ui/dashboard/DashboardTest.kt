package org.brasabex.brasabex.ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.app
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.setPosition
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Jobs B1 and B2: the dashboard for the zone at the device position, switching zone, picking a room. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    @Before
    fun setUp() {
        freshBackend()
        setPosition(59.33, 18.06)
    }

    @Test
    fun loggedInUserSeesHisPrivateZoneWithRoomsAndComfortCount() {
        logIn("anna")
        addZone("Library", 59.33, 18.06, type = 1)
        val home = addZone("Home", 59.33, 18.06, type = 2)
        addRoom(home, "Kitchen")
        addRoom(home, "Bedroom", default = false)
        TinyDB(app).putInt("comfortExperienceCount", 2)
        val main = startMain()
        val spinner = main.waitForZones(2)
        assertEquals("Home", spinner.selectedItem)
        waitUntil("outdoor condition") { TinyDB(app).getString("outdoorTemperature").isNotEmpty() }
        assertEquals(2, main.findViewById<RecyclerView>(R.id.rvRooms).adapter!!.itemCount)
        assertTrue(main.shown(R.id.awayLayout))
        assertTrue(main.shown(R.id.llComfortCount))
        assertFalse(main.shown(R.id.llLoginForAdvantage))
        assertEquals("2", main.findViewById<TextView>(R.id.tvComfortExperience).text.toString())
    }

    @Test
    fun storedZoneIsKeptAndSwitchingZoneAndRoomIsRemembered() {
        logIn("anna")
        val library = addZone("Library", 59.33, 18.06, type = 1)
        val home = addZone("Home", 59.33, 18.06, type = 2)
        addRoom(library, "Hall")
        val kitchen = addRoom(home, "Kitchen")
        val bedroom = addRoom(home, "Bedroom", default = false)
        TinyDB(app).putObject("zone", library)
        val main = startMain()
        val spinner = main.waitForZones(2)
        assertEquals("Library", spinner.selectedItem)
        assertFalse(main.shown(R.id.awayLayout))

        spinner.setSelection(1)
        waitUntil("Home chosen") { TinyDB(app).getObject("zone", Zone::class.java)?.zone_name == "Home" }
        assertTrue(main.shown(R.id.awayLayout))
        val rooms = main.findViewById<RecyclerView>(R.id.rvRooms)
        waitUntil("Home's rooms") { rooms.adapter!!.itemCount == 2 && rooms.findViewHolderForAdapterPosition(1) != null }
        assertEquals(kitchen.id, AppConfig.selectedRoomId)
        rooms.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(bedroom.id, AppConfig.selectedRoomId)

        waitUntil("tiles rebound") { rooms.findViewHolderForAdapterPosition(1) != null }
        rooms.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        waitUntil("room overview") { main.destination() == R.id.roomOverviewFragment }
    }

    @Test
    fun anonymousUserSeesTheHotelBeforeOtherPublicZonesAndTheLoginInvitation() {
        logIn("owner")
        addZone("Library", 59.33, 18.06, type = 1)
        addZone("Grand Hotel", 59.33, 18.06, type = 1, interior = 3)
        AppConfig.authToken = ""
        TinyDB(app).putString("authToken", "")
        val main = startMain()
        val spinner = main.waitForZones(2)
        assertEquals("Grand Hotel", spinner.selectedItem)
        assertTrue(main.shown(R.id.llLoginForAdvantage))
        assertFalse(main.shown(R.id.llComfortCount))
    }

    @Test
    fun noZoneHere() {
        val anonymous = startMain()
        anonymous.waitForZones(1)
        assertEquals(anonymous.getString(R.string.outdoor), anonymous.waitForZones(1).selectedItem)
        assertEquals(anonymous.getString(R.string.no_zone_added_at_this_location), anonymous.snackbarText())

        logIn("anna")
        val main = startMain()
        waitUntil("add-zone offer") { main.shown(R.id.btnAddZone) }
        assertTrue(main.shown(R.id.tvNoZone))
    }

    @Test
    fun refusedLocationPermissionAsksAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = startMain()
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil("permission dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    }

    @Test
    fun locationTurnedOnFromTheSettingsPrompt() {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        manager.setLocationEnabled(false)
        val main = startMain()
        val prompt = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null)
        waitUntil("turn-on snackbar") { main.snackbarText() == "Turn on Location " }

        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(main).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        main.waitForZones(1)
    }
}
