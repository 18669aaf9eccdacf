/*
 * Drives the room screens of MainActivity under Robolectric against a StubServer, then checks both
 * what the screens show and what the server's store holds. setUp gives each test one logged-in
 * user and one zone. Each test reaches a room screen by clicking menus, rows or buttons, or by
 * navigating the activity's NavController with generated Args bundles. Screens load
 * asynchronously, so every check goes through waitUntil, waitFor, waitToast or row, which poll
 * until the condition holds rather than asserting right after a click. Rooms are added through the
 * one add-room form from three entry points, and each test checks that the form returns to the
 * screen it came from.
 */
package org.brasabex.brasabex.zones

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.setPosition
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.waitDialog
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.add_room.AddRoomFragment
import org.brasabex.brasabex.ui.add_room.AddRoomFragmentArgs
import org.brasabex.brasabex.ui.adjust_setting.AdjustSettingsFragment
import org.brasabex.brasabex.ui.adjust_setting.AdjustSettingsFragmentArgs
import org.brasabex.brasabex.ui.dashboard.DashboardFragment
import org.brasabex.brasabex.ui.rooms.RoomListFragment
import org.brasabex.brasabex.ui.setbacks.SetbacksFragment
import org.brasabex.brasabex.ui.setbacks.SetbacksFragmentArgs
import org.brasabex.brasabex.ui.vacancy_scheduler.VacancySchedulerFragment
import org.brasabex.brasabex.ui.vacancy_scheduler.VacancySchedulerFragmentArgs
import org.brasabex.brasabex.ui.zones.ZoneFragment
import org.brasabex.brasabex.ui.zones.zone_list.ZoneListFragment
import org.brasabex.brasabex.zones.ZoneJobs.LAT
import org.brasabex.brasabex.zones.ZoneJobs.LON
import org.brasabex.brasabex.zones.ZoneJobs.YES
import org.brasabex.brasabex.zones.ZoneJobs.pressDialog
import org.brasabex.brasabex.zones.ZoneJobs.row
import org.brasabex.brasabex.zones.ZoneJobs.storePosition
import org.brasabex.brasabex.zones.ZoneJobs.string
import org.brasabex.brasabex.zones.ZoneJobs.texts
import org.brasabex.brasabex.zones.ZoneJobs.waitFor
import org.brasabex.brasabex.zones.ZoneJobs.waitToast
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Add, edit and delete rooms; the room list's away panel (issue 7, jobs 10-12). */
@RunWith(RobolectricTestRunner::class)
class RoomsTest {
    /**
     * Tests read this server's store directly to confirm what the screens sent.
     */
    private lateinit var server: StubServer
    /**
     * The one zone made in setUp, with interior 2, so the add-room form must offer only room types
     * whose interior_type is 2.
     */
    private lateinit var home: Zone

    @Before
    fun setUp() {
        server = freshBackend()
        // The position is stored before any screen opens because the zones screens read it.
        storePosition()
        logIn("alice")
        // Interior 2 fixes which room types the form offers, as addARoomFromTheRoomList checks
        // against the reference data.
        home = addZone("Home", LAT, LON, interior = 2)
    }

    /** Zones menu, list page, the zone's row: its room list. */
    private fun openRoomList(): Pair<MainActivity, View> {
        val activity = startMain()
        activity.waitFor<DashboardFragment>()
        shadowOf(activity).clickMenuItem(R.id.zoneFragment)
        val zones = activity.waitFor<ZoneFragment>()
        // Selecting tab 1 creates the ZoneListFragment in the child manager, but its view comes
        // later, so the wait below is needed before first{} looks it up.
        zones.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitUntil("list page") { zones.childFragmentManager.fragments.any { it is ZoneListFragment && it.view != null } }
        // Row 0 is the home zone, the only zone setUp creates.
        zones.childFragmentManager.fragments.first { it is ZoneListFragment }.requireView()
            .findViewById<RecyclerView>(R.id.rvZoneList).row(0).performClick()
        // Both are returned so tests can reach activity-level views such as the toolbar and header
        // as well as the room list's own view.
        return activity to activity.waitFor<RoomListFragment>().requireView()
    }

    /**
     * The view is passed in each time, so callers can look up the list of a fresh RoomListFragment
     * after navigating back.
     */
    private fun rooms(view: View) = view.findViewById<RecyclerView>(R.id.rvRoomsList)

    private fun typesShown(form: View): List<String> {
        val spinner = form.findViewById<Spinner>(R.id.spRoomType)
        // A null adapter counts as zero, so the wait keeps polling until the types arrive from the
        // server.
        waitUntil("room types") { (spinner.adapter?.count ?: 0) > 0 }
        // Items are read in adapter order, so a reordered spinner fails the equality check. Tests
        // that ignore the result call this only to be sure the form has loaded.
        return (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
    }

    @Test
    fun addARoomFromTheRoomList() {
        val (activity, list) = openRoomList()
        // The zone starts with no rooms, so the empty label must show before the toolbar's add
        // icon is used.
        waitUntil("no rooms") { list.findViewById<View>(R.id.tvNoRooms).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.ivAddToolbar).performClick()
        val form = activity.waitFor<AddRoomFragment>().requireView()
        // The expected names are the server's reference types filtered to interior 2, in reference
        // order, so the form must neither add, drop nor reorder types.
        assertEquals(server.store.reference.room_types.filter { it.interior_type == 2 }.map { it.name }, typesShown(form))
        // Saving with an empty name must be refused with the name prompt before anything is sent.
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.nameentry))
        form.findViewById<EditText>(R.id.etRoomName).setText("Study")
        // Progress 7 must show as "7" in the value label and be stored as negotiation 7.0.
        form.findViewById<SeekBar>(R.id.seekbarComfort).progress = 7
        assertEquals("7", form.findViewById<TextView>(R.id.tvSeekBarValue).text)
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.room_added))
        // After saving, the form goes back to the room list, which must list the new room.
        val rooms = rooms(activity.waitFor<RoomListFragment>().requireView())
        waitUntil("room listed") { rooms.texts(R.id.tvRoomName) == listOf("Study") }
        // single() also fails if the refused first save created a room.
        val room = server.store.rooms.single()
        assertEquals(listOf("Study", 7.0), listOf(room.name, room.negotiation))
        // The saved room type must belong to the zone's interior, 2.
        assertEquals(2, server.store.roomType(room.roomTypeId)!!.interior_type)
    }

    @Test
    fun addARoomFromTheDashboardReturnsThere() {
        setPosition(LAT, LON)
        val activity = startMain()
        val offer = activity.findViewById<View>(R.id.btnAddRoom)
        // isShown also needs every parent visible, so this waits until the dashboard has loaded
        // and offers the button.
        waitUntil("add-room offer") { offer.isShown }
        offer.performClick()
        val form = activity.waitFor<AddRoomFragment>().requireView()
        // Called only to wait for the types, so the save uses whatever type the spinner selects
        // first.
        typesShown(form)
        form.findViewById<EditText>(R.id.etRoomName).setText("Hall")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.room_added))
        // Started from the dashboard, the form must return to the dashboard, not to the room list.
        activity.waitFor<DashboardFragment>()
        assertEquals(listOf("Hall"), server.store.rooms.map { it.name })
        // The same button view is checked again: it must hide, and the room grid must show exactly
        // one tile once the dashboard reloads.
        waitUntil("room tile") { !offer.isShown && activity.findViewById<RecyclerView>(R.id.rvRooms).adapter?.itemCount == 1 }
    }

    @Test
    fun addARoomFromTheSetbacksScreenReturnsThere() {
        val activity = startMain()
        activity.waitFor<DashboardFragment>()
        // The adjust-settings screen is opened straight through navigation, with home in its Args.
        activity.navHostFragment.navController.navigate(R.id.adjustSettingFragment, AdjustSettingsFragmentArgs(home).toBundle())
        activity.waitFor<AdjustSettingsFragment>().requireView().findViewById<View>(R.id.btnManageSetback).performClick()
        // With no rooms in the zone, managing setbacks asks to add a room first, and YES opens the
        // form.
        waitDialog(string(R.string.add_room))
        pressDialog(YES)
        val form = activity.waitFor<AddRoomFragment>().requireView()
        typesShown(form)
        form.findViewById<EditText>(R.id.etRoomName).setText("Hall")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.room_added))
        // After saving, the app must land on the setbacks screen carrying the same zone in its
        // arguments.
        assertEquals("Home", SetbacksFragmentArgs.fromBundle(activity.waitFor<SetbacksFragment>().requireArguments()).zone!!.zone_name)
        assertEquals(listOf("Hall"), server.store.rooms.map { it.name })
    }

    @Test
    fun editARoom() {
        // Room type 8 is given so the form can be checked to preselect that type's name.
        val kitchen = addRoom(home, "Kitchen", roomType = 8)
        val (activity, list) = openRoomList()
        // Tapping a room row opens the same AddRoomFragment, here in edit mode.
        rooms(list).row(0).performClick()
        val form = activity.waitFor<AddRoomFragment>().requireView()
        val spinner = form.findViewById<Spinner>(R.id.spRoomType)
        // Edit mode is recognised by the name field being filled from the room; header and buttons
        // are checked only after that.
        waitUntil("edit mode") { form.findViewById<EditText>(R.id.etRoomName).text.toString() == "Kitchen" }
        assertEquals(string(R.string.configure), activity.findViewById<TextView>(R.id.tvHeaderTitle).text)
        assertEquals(string(R.string.update), form.findViewById<Button>(R.id.btnSave).text)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.btnAddThermostat).visibility)
        assertEquals(server.store.roomType(8)!!.name, spinner.selectedItem)
        // Clearing the name must be refused in edit mode too.
        form.findViewById<EditText>(R.id.etRoomName).setText("")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.nameentry))
        form.findViewById<EditText>(R.id.etRoomName).setText("Big kitchen")
        form.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.room_update_success))
        val rooms = rooms(activity.waitFor<RoomListFragment>().requireView())
        waitUntil("renamed") { rooms.texts(R.id.tvRoomName) == listOf("Big kitchen") }
        // The rename must update the existing room, not add one.
        assertEquals(listOf("Big kitchen"), server.store.rooms.map { it.name })

        // where the zone's interior has no room types, the form stays empty but still updates the room
        activity.navHostFragment.navController.navigate(R.id.addRoomFragment,
            AddRoomFragmentArgs(home.copy(interior_type = 9), kitchen, "roomListFragment").toBundle())
        // The copy of home with interior 9 has no room types, and passing the kitchen as the room
        // with "roomListFragment" as origin reopens the form in edit mode.
        val again = activity.waitFor<AddRoomFragment>().requireView()
        waitUntil("no room types") { activity.findViewById<View>(R.id.viewEmpty).visibility == View.GONE }
        again.findViewById<EditText>(R.id.etRoomName).setText("Kitchen")
        again.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.room_update_success))
        val back = rooms(activity.waitFor<RoomListFragment>().requireView())
        waitUntil("updated") { back.texts(R.id.tvRoomName) == listOf("Kitchen") }
        // Still one room: an update with no types shown must not create a second room.
        assertEquals(1, server.store.rooms.size)
    }

    @Test
    fun deleteARoom() {
        addRoom(home, "Kitchen")
        val (_, list) = openRoomList()
        // a tap that comes right after the list changed, before it is laid out again, does nothing
        val row = rooms(list).row(0)
        // notifyDataSetChanged invalidates every holder, so the held row's delete icon is tapped
        // while its adapter position is unknown.
        rooms(list).adapter!!.notifyDataSetChanged()
        row.findViewById<View>(R.id.ivDelete).performClick()
        // row(0) measures and lays out the list again, so this holder is current and its tap opens
        // the dialog that YES answers.
        rooms(list).row(0).findViewById<View>(R.id.ivDelete).performClick()
        pressDialog(YES)
        // Both the store and the adapter must be empty before the empty label is checked.
        waitUntil("room deleted") { server.store.rooms.isEmpty() && rooms(list).adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.tvNoRooms).visibility)
    }

    @Test
    fun awayPanelOfTheRoomList() {
        val (activity, list) = openRoomList()
        val title = list.findViewById<TextView>(R.id.tvAwayTitle)
        // A new zone starts occupied.
        waitUntil("occupied") { title.text == string(R.string.occupied) }
        // Each toggle of the vacancy icon asks for confirmation before it changes anything.
        list.findViewById<View>(R.id.ivVacancyStatus).performClick()
        pressDialog(YES)
        waitUntil("vacant") { title.text == string(R.string.vacant) }
        list.findViewById<View>(R.id.ivVacancyStatus).performClick()
        pressDialog(YES)
        // Going back to occupied must also leave the store with no current away record for the
        // zone, not just change the label.
        waitUntil("occupied again") { title.text == string(R.string.occupied) && server.store.currentAway(server.store.zones[0]) == null }
        list.findViewById<View>(R.id.ivVacancyScheduler).performClick()
        // The scheduler icon must pass the zone's uuid as zoneUid.
        assertEquals(home.uuid, VacancySchedulerFragmentArgs.fromBundle(activity.waitFor<VacancySchedulerFragment>().requireArguments()).zoneUid)
    }
}
