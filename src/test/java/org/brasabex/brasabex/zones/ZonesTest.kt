/*
 * Tests the zones screens under Robolectric against a StubServer: the map and list pages of
 * ZoneFragment, the add and edit forms, deleting, answering invitations, and the all-zones screen.
 * setUp logs in one main user and keeps its token, so helpers such as invitation can create a zone
 * as another owner, invite the main user and switch back with use. Screens are reached by menu
 * clicks or toolbar icons and awaited with waitFor. Map markers are read through the GoogleMap
 * that mapOf obtains, and each is found by its tag, the zone's uuid. status reads an invitation's
 * status straight from the store, where the tests expect 1 after accepting and 3 after rejecting.
 */
package org.brasabex.brasabex.zones

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.app
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.setPosition
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.toastsOf
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.add_new_zone.AddZoneFragment
import org.brasabex.brasabex.ui.add_new_zone.AddZoneFragmentArgs
import org.brasabex.brasabex.ui.add_user_zone.AddUserZoneFragment
import org.brasabex.brasabex.ui.all_zones.AllZonesFragment
import org.brasabex.brasabex.ui.dashboard.DashboardFragment
import org.brasabex.brasabex.ui.rooms.RoomListFragment
import org.brasabex.brasabex.ui.zone_detail.ZoneDetailFragment
import org.brasabex.brasabex.ui.zones.ZoneFragment
import org.brasabex.brasabex.ui.zones.zone_list.ZoneListFragment
import org.brasabex.brasabex.ui.zones.zone_map.ZonesMapFragment
import org.brasabex.brasabex.utils.Utils
import org.brasabex.brasabex.zones.ZoneJobs.LAT
import org.brasabex.brasabex.zones.ZoneJobs.LON
import org.brasabex.brasabex.zones.ZoneJobs.NO
import org.brasabex.brasabex.zones.ZoneJobs.YES
import org.brasabex.brasabex.zones.ZoneJobs.invite
import org.brasabex.brasabex.zones.ZoneJobs.mapOf
import org.brasabex.brasabex.zones.ZoneJobs.pressDialog
import org.brasabex.brasabex.zones.ZoneJobs.row
import org.brasabex.brasabex.zones.ZoneJobs.screen
import org.brasabex.brasabex.zones.ZoneJobs.storePosition
import org.brasabex.brasabex.zones.ZoneJobs.string
import org.brasabex.brasabex.zones.ZoneJobs.texts
import org.brasabex.brasabex.zones.ZoneJobs.use
import org.brasabex.brasabex.zones.ZoneJobs.waitFor
import org.brasabex.brasabex.zones.ZoneJobs.waitToast
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Browse, add, edit and delete zones; answer invitations; all my zones (issue 7, jobs 1-6). */
@RunWith(RobolectricTestRunner::class)
class ZonesTest {
    private lateinit var server: StubServer
    /**
     * The main user's token, kept so helpers that log in other users can switch back with use.
     */
    private lateinit var alice: String

    @Before
    fun setUp() {
        server = freshBackend()
        storePosition()
        alice = logIn("alice")
    }

    /** Another user's private zone [name] at the position, with alice invited. */
    private fun invitation(name: String) = run {
        // Each invitation gets its own owner, named from the zone name, so "Cabin" logs in as
        // "cabinowner" and two invitations never share an owner.
        logIn(name.lowercase() + "owner")
        // also returns the created zone while inviting the main user and switching back, so the
        // main user is the one acting afterwards.
        addZone(name, LAT, LON).also { invite(it, "alice@example.org"); use(alice) }
    }

    private fun openZones(): Pair<MainActivity, ZoneFragment> {
        val activity = startMain()
        activity.waitFor<DashboardFragment>()
        shadowOf(activity).clickMenuItem(R.id.zoneFragment)
        // waitFor's type comes from the declared return type, ZoneFragment.
        return activity to activity.waitFor()
    }

    private fun listPage(zones: ZoneFragment): RecyclerView {
        // Tab 1 holds the list page, whose fragment gets its view only after selection, hence the
        // wait before first{}.
        zones.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitUntil("list page") { zones.childFragmentManager.fragments.any { it is ZoneListFragment && it.view != null } }
        return zones.childFragmentManager.fragments.first { it is ZoneListFragment }.requireView().findViewById(R.id.rvZoneList)
    }

    /**
     * first{} throws NoSuchElementException if no invitation links that zone and user.
     */
    private fun status(zoneName: String, user: String) =
        server.store.contacts.first { c -> server.store.zone(c.zoneId).name == zoneName && server.store.account(c.userId).profile.username == user }.status

    private fun MainActivity.title() = findViewById<TextView>(R.id.tvHeaderTitle).text.toString()

    @Test
    fun browseZonesAroundMe() {
        // Three zones at one spot: another owner's zone with a pending invitation, the main user's
        // type 1 zone and its type 2 zone.
        val cabin = invitation("Cabin")
        val office = addZone("Office", LAT, LON, type = 1)
        val home = addZone("Home", LAT, LON, type = 2)
        val (activity, zones) = openZones()
        assertEquals(string(R.string.zones), activity.title())
        val map = mapOf(zones.childFragmentManager.fragments.first { it is ZonesMapFragment })
        // Markers arrive asynchronously, so their count is awaited.
        waitUntil("three markers") { map.markers.size == 3 }
        // each kind has its own marker image
        fun iconOf(uuid: String) = map.markers.first { it.tag == uuid }.icon!!.bitmap!!
        // Icons are compared pixel by pixel with sameAs against bitmaps built by the app's own
        // Utils helper.
        fun icon(id: Int) = Utils.bitmapDescriptorFromVector(app, id)!!.bitmap!!
        assertTrue(iconOf(office.uuid).sameAs(icon(R.drawable.ic_public_zone)))
        assertTrue(iconOf(home.uuid).sameAs(icon(R.drawable.ic_private_zone)))
        assertTrue(iconOf(cabin.uuid).sameAs(icon(R.drawable.ic_question_mark)))
        // This guards against every marker getting the same image.
        assertFalse(iconOf(home.uuid).sameAs(icon(R.drawable.ic_question_mark)))
        // the map menu's filters hide and show each kind of zone
        val menu = activity.findViewById<Toolbar>(R.id.main_toolbar).menu
        // Each filter item toggles: the first press of menuPublicZone hides the public zone, and
        // the third action shows it again.
        menu.performIdentifierAction(R.id.menuPublicZone, 0)
        assertEquals(setOf(home.uuid, cabin.uuid), map.markers.map { it.tag }.toSet())
        menu.performIdentifierAction(R.id.menuInvitedZone, 0)
        // With public and invited both hidden, only the private zone remains.
        assertEquals(listOf(home.uuid), map.markers.map { it.tag })
        menu.performIdentifierAction(R.id.menuPublicZone, 0)
        // After public is shown again, only the invited zone stays hidden.
        assertEquals(setOf(home.uuid, office.uuid), map.markers.map { it.tag }.toSet())
        // the list: pending invitations first, then memberships
        val list = listPage(zones)
        // Row 0 is the pending invitation under its own label, and row 1 starts the memberships.
        assertEquals("Cabin", list.row(0).findViewById<TextView>(R.id.tvInvitationZoneName).text)
        assertEquals(View.VISIBLE, list.row(0).findViewById<View>(R.id.tvLabelPendingInvitation).visibility)
        assertEquals(View.VISIBLE, list.row(1).findViewById<View>(R.id.tvLabelMemberships).visibility)
        // texts skips rows without a tvZoneName, so only membership rows are read.
        assertEquals(listOf("Office", "Home"), list.texts(R.id.tvZoneName))
        // Row 2 is Home, after the invitation at 0 and Office at 1, and it opens the room list
        // titled with its name.
        list.row(2).performClick()
        activity.waitFor<RoomListFragment>()
        assertEquals("Home", activity.title())
    }

    @Test
    fun addZoneFromTheDashboardComesBackShowingIt() {
        setPosition(LAT, LON)
        val activity = startMain()
        val offer = activity.findViewById<View>(R.id.btnAddZone)
        waitUntil("add-zone offer") { offer.isShown }
        offer.performClick()
        val add = activity.waitFor<AddZoneFragment>()
        val view = add.requireView()
        val map = mapOf(add)
        waitUntil("marker") { map.markers.size == 1 }
        // The stored position must be where the marker was dropped, 59.331 and 18.061, not where
        // it started.
        map.dragMarker(map.markers[0], LatLng(59.331, 18.061))
        val interior = view.findViewById<Spinner>(R.id.spInteriorType)
        // The spinner is awaited until it holds every interior type in the reference data.
        waitUntil("interior types") { interior.adapter?.count == server.store.reference.interior_types.size }
        // Selection 1 must be saved as interior type 2, as the assert below checks.
        interior.setSelection(1)
        view.findViewById<EditText>(R.id.etZoneName).setText("Summer house")
        view.findViewById<EditText>(R.id.etArea).setText("300")
        // The private choice must be saved as type 2.
        view.findViewById<View>(R.id.rbPrivate).performClick()
        view.findViewById<View>(R.id.btnSave).performClick()
        waitToast(string(R.string.zone_added))
        val zone = server.store.zones.single()
        assertEquals(listOf("Summer house", 59.331, 18.061, 300.0, 2, 2), listOf(zone.name, zone.lat, zone.lon, zone.surface, zone.type, zone.interiorType))
        activity.waitFor<DashboardFragment>()
        val zones = activity.findViewById<Spinner>(R.id.spZones)
        // Back on the dashboard, the zone spinner must show and select the new zone.
        waitUntil("the new zone on the dashboard") { zones.isShown && zones.selectedItem == "Summer house" }
    }

    @Test
    fun addZoneChecksNameRadiusAndType() {
        val (activity, zones) = openZones()
        activity.findViewById<View>(R.id.ivAddToolbar).performClick()
        val view = activity.waitFor<AddZoneFragment>().requireView()
        val save = view.findViewById<View>(R.id.btnSave)
        // Fields are checked in a fixed order of name, area and type, and each save shows only the
        // first missing item's prompt.
        save.performClick()
        waitToast(string(R.string.enter_zone_name))
        view.findViewById<EditText>(R.id.etZoneName).setText("Garage")
        save.performClick()
        waitToast(string(R.string.enter_zone_radius))
        view.findViewById<EditText>(R.id.etArea).setText("50")
        save.performClick()
        waitToast(string(R.string.select_zone_type))
        view.findViewById<View>(R.id.rbPublic).performClick()
        save.performClick()
        waitToast(string(R.string.zone_added))
        // Started from the zones screen, the form returns there.
        activity.waitFor<ZoneFragment>()
        // The public choice is saved as type 1.
        assertEquals(listOf("Garage" to 1), server.store.zones.map { it.name to it.type })
    }

    @Test
    fun editZoneAndSeeItsRooms() {
        val home = addZone("Home", LAT, LON, type = 2)
        addRoom(home, "Kitchen")
        val (activity, zones) = openZones()
        // Row 0 is Home, whose room list also holds the zone's edit fields.
        listPage(zones).row(0).performClick()
        val view = activity.waitFor<RoomListFragment>().requireView()
        val rooms = view.findViewById<RecyclerView>(R.id.rvRoomsList)
        waitUntil("rooms") { rooms.adapter?.itemCount == 1 }
        assertEquals(listOf("Kitchen"), rooms.texts(R.id.tvRoomName))
        val name = view.findViewById<EditText>(R.id.etZoneName)
        assertEquals("Home", name.text.toString())
        // A zone of type 2 shows with the private button checked.
        assertTrue(view.findViewById<android.widget.RadioButton>(R.id.rbPrivate).isChecked)
        // An empty name must be refused before the update is sent.
        name.setText("")
        view.findViewById<View>(R.id.btnUpdate).performClick()
        waitToast(string(R.string.enter_zone_name))
        name.setText("Home sweet home")
        view.findViewById<View>(R.id.rbPublic).performClick()
        view.findViewById<View>(R.id.btnUpdate).performClick()
        waitToast(string(R.string.success_message))
        // After a successful update the app returns to the zones screen.
        activity.waitFor<ZoneFragment>()
        assertEquals(listOf("Home sweet home" to 1), server.store.zones.map { it.name to it.type })
    }

    @Test
    fun deleteZoneFromTheList() {
        logIn("bob")
        // Another user's public zone, so it is listed for the main user, but the server refuses to
        // delete it.
        addZone("Library", LAT, LON, type = 1)
        use(alice)
        addZone("Home", LAT, LON)
        val (_, zones) = openZones()
        val list = listPage(zones)
        // The other user's zone is listed before the main user's own zone.
        waitUntil("zones") { list.texts(R.id.tvZoneName) == listOf("Library", "Home") }
        list.row(1).findViewById<View>(R.id.ivDelete).performClick()
        // The confirmation dialog's title must name the zone.
        assertEquals("${string(R.string.delete)} Home", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        pressDialog(YES)
        waitUntil("zone deleted") { server.store.zones.map { it.name } == listOf("Library") && list.adapter!!.itemCount == 1 }
        // another user's public zone: the server refuses, the row stays and the refusal shows once
        list.row(0).findViewById<View>(R.id.ivDelete).performClick()
        assertEquals(1, toastsOf("Not found.") { pressDialog(YES) })
        // The refused zone must stay listed.
        assertEquals(listOf("Library"), list.texts(R.id.tvZoneName))
    }

    @Test
    fun rejectingTheOnlyInvitationEmptiesTheList() {
        invitation("Cabin")
        val (_, zones) = openZones()
        val list = listPage(zones)
        // Rejecting the only row leaves neither an invitation nor a membership header.
        list.row(0).findViewById<View>(R.id.ivRejectInvitation).performClick()
        val page = zones.childFragmentManager.fragments.first { it is ZoneListFragment }.requireView()
        // All three must hold together: status 3 in the store, no rows, and the empty layout
        // visible.
        waitUntil("rejected, list empty") { status("Cabin", "alice") == 3 && list.adapter!!.itemCount == 0 &&
            page.findViewById<View>(R.id.noDataLayout).visibility == View.VISIBLE }
    }

    @Test
    fun acceptOrRejectInvitations() {
        val cabin = invitation("Cabin")
        val lodge = invitation("Lodge")
        // The main user's own zone, which is private by default, as the menuPrivateZone filter
        // below shows.
        addZone("Home", LAT, LON)
        val (activity, zones) = openZones()
        // the map's invitation dialog: reject; the map drawn again still hides the private zones unchecked in the menu
        val map = mapOf(zones.childFragmentManager.fragments.first { it is ZonesMapFragment })
        waitUntil("markers") { map.markers.size == 3 }
        // Unchecking private hides Home; Lodge is an invitation, so its marker stays and can be
        // clicked.
        activity.findViewById<Toolbar>(R.id.main_toolbar).menu.performIdentifierAction(R.id.menuPrivateZone, 0)
        // A marker click on an invited zone opens a dialog naming that zone.
        map.clickMarker(map.markers.first { it.tag == lodge.uuid })
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("Lodge"))
        // NO answers the invitation dialog as a rejection.
        pressDialog(NO)
        // After the reload only Cabin remains: Lodge is rejected and Home is still filtered out.
        waitUntil("rejected") { status("Lodge", "alice") == 3 && map.markers.map { it.tag } == listOf(cabin.uuid) }
        // the list: accept; the reloaded list heads its memberships again
        val list = listPage(zones)
        // Row 0 is now Cabin's invitation, since Lodge was rejected.
        list.row(0).findViewById<View>(R.id.ivAcceptInvitation).performClick()
        // Once accepted, Cabin moves to the memberships, ahead of Home.
        waitUntil("accepted") { status("Cabin", "alice") == 1 && list.texts(R.id.tvZoneName) == listOf("Cabin", "Home") }
        // Only the first membership row carries the header.
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { list.row(it).findViewById<View>(R.id.tvLabelMemberships).visibility })
    }

    @Test
    fun allMyZones() {
        invitation("Cabin")
        addZone("Home", LAT, LON)
        val activity = startMain()
        activity.waitFor<DashboardFragment>()
        shadowOf(activity).clickMenuItem(R.id.allZonesFragment)
        val list = activity.waitFor<AllZonesFragment>().requireView().findViewById<RecyclerView>(R.id.rvZoneList)
        // The list loads on open with no other action, holding the membership Home and the
        // invitation Cabin.
        waitUntil("list loaded on open") { list.adapter!!.itemCount == 2 }
        // Here the membership comes first and the invitation second.
        assertEquals("Home", list.row(0).findViewById<TextView>(R.id.tvZoneName).text)
        list.row(1).findViewById<View>(R.id.ivAcceptInvitation).performClick()
        // After accepting, Cabin is listed before Home, so Home moves to row 1.
        waitUntil("accepted") { status("Cabin", "alice") == 1 && list.texts(R.id.tvZoneName) == listOf("Cabin", "Home") }
        // Row 1 is Home at this point.
        list.row(1).performClick()
        activity.waitFor<ZoneDetailFragment>()
        assertEquals("Home", activity.title())
        activity.onBackPressed()
        val again = activity.waitFor<AllZonesFragment>().requireView().findViewById<RecyclerView>(R.id.rvZoneList)
        // Row 1 is still Home; its add-user icon opens the zone invite form.
        again.row(1).findViewById<View>(R.id.ivAddUserToZone).performClick()
        activity.waitFor<AddUserZoneFragment>()
        activity.onBackPressed()
        activity.waitFor<AllZonesFragment>()
        // From the all-zones screen, the toolbar add icon must pass the stored position as strings
        // and "allZoneFragment" as the origin.
        activity.findViewById<View>(R.id.ivAddToolbar).performClick()
        val args = AddZoneFragmentArgs.fromBundle(activity.waitFor<AddZoneFragment>().requireArguments())
        // LAT.toString() gives "59.33", so the arguments must match the stored position as text.
        assertEquals(listOf(LAT.toString(), LON.toString(), "allZoneFragment"), listOf(args.latitude, args.longitude, args.fragmentName))
    }
}
