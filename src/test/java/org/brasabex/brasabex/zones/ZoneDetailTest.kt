package org.brasabex.brasabex.zones

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.add_user_room.AddUserRoomFragment
import org.brasabex.brasabex.ui.add_user_room.AddUserRoomFragmentArgs
import org.brasabex.brasabex.ui.add_user_zone.AddUserZoneFragment
import org.brasabex.brasabex.ui.all_zones.AllZonesFragment
import org.brasabex.brasabex.ui.dashboard.DashboardFragment
import org.brasabex.brasabex.ui.room_overview.RoomOverviewFragment
import org.brasabex.brasabex.ui.room_overview.RoomOverviewFragmentArgs
import org.brasabex.brasabex.ui.zone_detail.ZoneDetailFragment
import org.brasabex.brasabex.zones.ZoneJobs.LAT
import org.brasabex.brasabex.zones.ZoneJobs.LON
import org.brasabex.brasabex.zones.ZoneJobs.invite
import org.brasabex.brasabex.zones.ZoneJobs.row
import org.brasabex.brasabex.zones.ZoneJobs.storePosition
import org.brasabex.brasabex.zones.ZoneJobs.string
import org.brasabex.brasabex.zones.ZoneJobs.texts
import org.brasabex.brasabex.zones.ZoneJobs.use
import org.brasabex.brasabex.zones.ZoneJobs.waitFor
import org.brasabex.brasabex.zones.ZoneJobs.waitToast
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Manage a zone: default room, members of rooms and zones (issue 7, jobs 7-9). */
@RunWith(RobolectricTestRunner::class)
class ZoneDetailTest {
    private lateinit var server: StubServer
    private lateinit var home: Zone

    @Before
    fun setUp() {
        server = freshBackend()
        storePosition()
        logIn("bob")
        val alice = logIn("alice")
        home = addZone("Home", LAT, LON)
        addRoom(home, "Kitchen")
        addRoom(home, "Bedroom", default = false)
        logIn("carol")
        use(alice)
        invite(home, "carol@example.org")
    }

    /** All my zones, then the zone's row: the zone detail screen. */
    private fun openHome(): Pair<MainActivity, View> {
        val activity = startMain()
        activity.waitFor<DashboardFragment>()
        shadowOf(activity).clickMenuItem(R.id.allZonesFragment)
        activity.waitFor<AllZonesFragment>().requireView().findViewById<RecyclerView>(R.id.rvZoneList).row(0).performClick()
        return activity to activity.waitFor<ZoneDetailFragment>().requireView()
    }

    private fun roomUsers(room: String) = server.store.roomUsers
        .filter { ru -> server.store.rooms.first { it.id == ru.roomId }.name == room }.map { server.store.account(it.userId).profile.username }

    @Test
    fun manageAZone() {
        val (activity, view) = openHome()
        val rooms = view.findViewById<RecyclerView>(R.id.rvAllRooms)
        waitUntil("rooms") { rooms.adapter!!.itemCount == 2 }
        assertEquals(listOf("Kitchen", "Bedroom"), rooms.texts(R.id.tvRoomName))
        assertTrue(rooms.row(0).findViewById<RadioButton>(R.id.rbDefaultRoom).isChecked)
        rooms.row(1).findViewById<View>(R.id.rbDefaultRoom).performClick()
        waitToast(string(R.string.room_set_default))
        assertEquals(listOf("Bedroom"), server.store.rooms.filter { it.isDefault }.map { it.name })
        assertEquals(listOf(false, true), (0..1).map { rooms.row(it).findViewById<RadioButton>(R.id.rbDefaultRoom).isChecked })
        rooms.row(1).findViewById<View>(R.id.ivAddUserToZone).performClick()
        assertEquals("Bedroom", AddUserRoomFragmentArgs.fromBundle(activity.waitFor<AddUserRoomFragment>().requireArguments()).room.name)
        activity.onBackPressed()
        // a room's detail is its overview screen
        activity.waitFor<ZoneDetailFragment>().requireView().findViewById<RecyclerView>(R.id.rvAllRooms).row(0).performClick()
        val detail = RoomOverviewFragmentArgs.fromBundle(activity.waitFor<RoomOverviewFragment>().requireArguments())
        assertEquals(listOf("Kitchen", "Home"), listOf(detail.room.name, detail.zone.zone_name))
        activity.onBackPressed()
        activity.waitFor<ZoneDetailFragment>().requireView().findViewById<View>(R.id.btnAddUserZone).performClick()
        activity.waitFor<AddUserZoneFragment>()
    }

    @Test
    fun inviteAUserToTheZone() {
        val (activity, view) = openHome()
        view.findViewById<View>(R.id.btnAddUserZone).performClick()
        val form = activity.waitFor<AddUserZoneFragment>().requireView()
        assertEquals("${string(R.string.new_user_for)} Home", activity.findViewById<TextView>(R.id.tvHeaderTitle).text)
        val users = form.findViewById<RecyclerView>(R.id.rvUserForZone)
        waitUntil("current users") { users.adapter!!.itemCount == 1 }
        assertEquals(listOf("carol@example.org"), users.texts(R.id.tvUserEmail))
        assertEquals(listOf(string(R.string.invited)), users.texts(R.id.tvUserStatus))
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.invalid_email))
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob@example.org")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.select_type))
        form.findViewById<View>(R.id.rbInhabitant).performClick()
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.user_added))
        activity.waitFor<ZoneDetailFragment>()
        val bob = server.store.contacts.single { server.store.account(it.userId).profile.username == "bob" }
        assertEquals(listOf(2, 2), listOf(bob.type, bob.status))
    }

    @Test
    fun addAUserToARoom() {
        val (activity, view) = openHome()
        view.findViewById<RecyclerView>(R.id.rvAllRooms).row(0).findViewById<View>(R.id.ivAddUserToZone).performClick()
        val form = activity.waitFor<AddUserRoomFragment>().requireView()
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob@")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.invalid_email))
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob@example.org")
        form.findViewById<EditText>(R.id.etUsername).setText("bob")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.user_added))
        activity.waitFor<ZoneDetailFragment>()
        assertEquals(listOf("bob"), roomUsers("Kitchen"))
    }
}
