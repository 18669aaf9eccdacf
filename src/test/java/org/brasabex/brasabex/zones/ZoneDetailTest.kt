/*
 * Tests the zone detail screen and the screens it leads to under Robolectric: choosing a zone's
 * default room, inviting users to the zone, adding users to a room and ticking who is active in
 * it. setUp builds one zone with two rooms, plus one user who is registered but not a member and
 * one who is invited. Tests open the zone from the all-zones menu through openHome, wait on views
 * with waitUntil and waitToast, then compare against the StubServer store. roomUsers joins active
 * room-user links with rooms and accounts to name who is active where. toastsOf counts how often a
 * toast shows during a block, which is how quick repeated taps are checked to give one reply.
 */
package org.brasabex.brasabex.zones

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.toastsOf
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.add_user_room.AddUserRoomFragment
import org.brasabex.brasabex.ui.add_user_room.AddUserRoomFragmentArgs
import org.brasabex.brasabex.ui.add_user_zone.AddUserZoneFragment
import org.brasabex.brasabex.ui.all_zones.AllZonesFragment
import org.brasabex.brasabex.ui.dashboard.DashboardFragment
import org.brasabex.brasabex.ui.room_detail.RoomDetailFragment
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
import org.brasabex.brasabex.utils.AppConfig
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
    /**
     * Added without a default argument, and the test expects it to start as the default room;
     * Bedroom is added with default = false.
     */
    private lateinit var kitchen: Room

    @Before
    fun setUp() {
        server = freshBackend()
        storePosition()
        // This account is only created here so it can be invited or added to a room later.
        logIn("bob")
        // The token is kept so setUp can switch back to this user, the zone's owner, after the
        // third login.
        val alice = logIn("alice")
        home = addZone("Home", LAT, LON)
        kitchen = addRoom(home, "Kitchen")
        addRoom(home, "Bedroom", default = false)
        // Logging in the third account makes it the acting user, which is why use(alice) follows
        // before the owner invites it.
        logIn("carol")
        use(alice)
        // The invite uses the default type 1 and leaves a pending invitation, which the invite
        // test lists as the zone's one current user.
        invite(home, "carol@example.org")
    }

    /** All my zones, then the zone's row: the zone detail screen. */
    private fun openHome(): Pair<MainActivity, View> {
        val activity = startMain()
        activity.waitFor<DashboardFragment>()
        shadowOf(activity).clickMenuItem(R.id.allZonesFragment)
        // Row 0 is the only zone the user has.
        activity.waitFor<AllZonesFragment>().requireView().findViewById<RecyclerView>(R.id.rvZoneList).row(0).performClick()
        return activity to activity.waitFor<ZoneDetailFragment>().requireView()
    }

    /** The users active in [room] on the server. */
    private fun roomUsers(room: String) = server.store.roomUsers
        .filter { ru -> ru.isActive && server.store.rooms.first { it.id == ru.roomId }.name == room }.map { server.store.account(it.userId).profile.username }

    @Test
    fun manageAZone() {
        val (activity, view) = openHome()
        val rooms = view.findViewById<RecyclerView>(R.id.rvAllRooms)
        // Both rooms come from the server, so the count is awaited before reading names.
        waitUntil("rooms") { rooms.adapter!!.itemCount == 2 }
        assertEquals(listOf("Kitchen", "Bedroom"), rooms.texts(R.id.tvRoomName))
        // The first room starts as the default.
        assertTrue(rooms.row(0).findViewById<RadioButton>(R.id.rbDefaultRoom).isChecked)
        rooms.row(1).findViewById<View>(R.id.rbDefaultRoom).performClick()
        waitToast(string(R.string.room_set_default))
        assertEquals(listOf("Bedroom"), server.store.rooms.filter { it.isDefault }.map { it.name })
        // The radio buttons must follow the server, with exactly one checked.
        assertEquals(listOf(false, true), (0..1).map { rooms.row(it).findViewById<RadioButton>(R.id.rbDefaultRoom).isChecked })
        // a second change, tapped twice quickly: its reply shows once
        assertEquals(1, toastsOf(string(R.string.room_set_default)) { rooms.row(0).findViewById<View>(R.id.rbDefaultRoom).run { performClick(); performClick() } })
        // The second change must leave Kitchen as the default again.
        assertEquals(listOf("Kitchen"), server.store.rooms.filter { it.isDefault }.map { it.name })
        // On a room row this icon opens the add-user form for that room, not for the zone.
        rooms.row(1).findViewById<View>(R.id.ivAddUserToZone).performClick()
        assertEquals("Bedroom", AddUserRoomFragmentArgs.fromBundle(activity.waitFor<AddUserRoomFragment>().requireArguments()).room.name)
        activity.onBackPressed()
        // Going back gives a new detail view, so waitFor finds it again instead of reusing the old
        // view.
        activity.waitFor<ZoneDetailFragment>().requireView().findViewById<View>(R.id.btnAddUserZone).performClick()
        activity.waitFor<AddUserZoneFragment>()
    }

    @Test
    fun inviteAUserToTheZone() {
        val (activity, view) = openHome()
        view.findViewById<View>(R.id.btnAddUserZone).performClick()
        val form = activity.waitFor<AddUserZoneFragment>().requireView()
        // The header must end with the zone's name.
        assertEquals("${string(R.string.new_user_for)} Home", activity.findViewById<TextView>(R.id.tvHeaderTitle).text)
        val users = form.findViewById<RecyclerView>(R.id.rvUserForZone)
        // Before any invite only the pending invitee is listed, and it is shown as invited.
        waitUntil("current users") { users.adapter!!.itemCount == 1 }
        assertEquals(listOf("carol@example.org"), users.texts(R.id.tvUserEmail))
        assertEquals(listOf(string(R.string.invited)), users.texts(R.id.tvUserStatus))
        // An entry without an at sign is refused as an invalid email before the type is checked.
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.invalid_email))
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob@example.org")
        form.findViewById<View>(R.id.btnSave).performClick()
        // A valid email with no type chosen must get the type prompt.
        waitToast(string(R.string.select_type))
        form.findViewById<View>(R.id.rbInhabitant).performClick()
        // a refused try shows the server's message; the next try's reply shows once and goes back one screen
        form.findViewById<EditText>(R.id.etUserEmail).setText("nobody@example.org")
        // The refusal text is the server's own message, shown as sent rather than as a string
        // resource.
        assertEquals(1, toastsOf("No user with this e-mail or user name.") { form.findViewById<View>(R.id.btnSave).performClick() })
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob@example.org")
        assertEquals(1, toastsOf(string(R.string.user_added)) { form.findViewById<View>(R.id.btnSave).performClick() })
        activity.waitFor<ZoneDetailFragment>()
        val bob = server.store.contacts.single { server.store.account(it.userId).profile.username == "bob" }
        // Picking inhabitant must store both type and status 2 for the added user.
        assertEquals(listOf(2, 2), listOf(bob.type, bob.status))
    }

    @Test
    fun addAUserToARoom() {
        val (activity, view) = openHome()
        view.findViewById<RecyclerView>(R.id.rvAllRooms).row(0).findViewById<View>(R.id.ivAddUserToZone).performClick()
        val form = activity.waitFor<AddUserRoomFragment>().requireView()
        // An address with nothing after the at sign must be refused.
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob@")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.invalid_email))
        form.findViewById<EditText>(R.id.etUserEmail).setText("bob@example.org")
        form.findViewById<EditText>(R.id.etUsername).setText("bob")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.user_added))
        activity.waitFor<ZoneDetailFragment>()
        // Only the newly added user is active in Kitchen.
        assertEquals(listOf("bob"), roomUsers("Kitchen"))
    }

    @Test
    fun roomUsersAndWhoIsActiveInTheRoom() {
        // Also invited to the zone, so the room detail lists two zone users.
        invite(home, "bob@example.org")
        // Added to the kitchen through the API before the app starts, so that user's tick is on
        // from the first load.
        runBlocking { RetrofitInstance.API.addUserForRoom(AppConfig.authToken, kitchen.uuid, hashMapOf("email" to "bob@example.org")) }
        val (activity, view) = openHome()
        view.findViewById<RecyclerView>(R.id.rvAllRooms).row(0).performClick()
        val users = activity.waitFor<RoomDetailFragment>().requireView().findViewById<RecyclerView>(R.id.rvRoomUsers)
        assertEquals("Kitchen", activity.findViewById<TextView>(R.id.tvHeaderTitle).text)
        // The room detail lists the zone's users, not only those already in the room.
        waitUntil("the zone's users") { users.adapter!!.itemCount == 2 }
        assertEquals(listOf("carol@example.org", "bob@example.org"), users.texts(R.id.tvUserEmail))
        fun ticks(list: RecyclerView) = (0..1).map { list.row(it).findViewById<CheckBox>(R.id.checkbox).isChecked }
        // The ticks mirror who is active in the room: only the user added through the API.
        assertEquals(listOf(false, true), ticks(users))
        // Unticking must deactivate the link on the server, and ticking again must reactivate it.
        users.row(1).findViewById<View>(R.id.checkbox).performClick()
        waitUntil("bob off") { roomUsers("Kitchen").isEmpty() }
        users.row(1).findViewById<View>(R.id.checkbox).performClick()
        waitUntil("bob on") { roomUsers("Kitchen") == listOf("bob") }
        // a member of the zone not yet in the room joins it
        users.row(0).findViewById<View>(R.id.checkbox).performClick()
        // roomUsers keeps the store's link order, so the earlier-added user comes first.
        waitUntil("carol on") { roomUsers("Kitchen") == listOf("bob", "carol") }
        activity.onBackPressed()
        activity.waitFor<ZoneDetailFragment>().requireView().findViewById<RecyclerView>(R.id.rvAllRooms).row(0).performClick()
        val again = activity.waitFor<RoomDetailFragment>().requireView().findViewById<RecyclerView>(R.id.rvRoomUsers)
        waitUntil("reopened") { again.adapter!!.itemCount == 2 }
        // The reopened screen reloads from the server and must show both users ticked.
        assertEquals(listOf(true, true), ticks(again))
    }
}
