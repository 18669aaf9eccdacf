/*
 * Checks that a guest at a hotel zone is asked which room he stays in and that his answer becomes
 * a room listed on the dashboard. setUp creates the zone, with interior = 3, and its Lobby as one
 * user, then logs in as another, so the guest owns no zone there. The test fills the stay dialog,
 * submits it, and checks the toast, the stub server's rooms and the dashboard's room list.
 */
package org.brasabex.brasabex.ui.dialogs.stay

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.setPosition
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.ui.dashboard.destination
import org.brasabex.brasabex.ui.dashboard.screen
import org.brasabex.brasabex.ui.dashboard.waitForZones
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job B11: a guest of a hotel zone tells which room he stays in; the dashboard then shows it. */
@RunWith(RobolectricTestRunner::class)
class StayDialogTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = freshBackend()
        setPosition(59.33, 18.06)
        logIn("hotelier")
        addRoom(addZone("Grand Hotel", 59.33, 18.06, type = 1, interior = 3), "Lobby")
        logIn("guest")
    }

    @Test
    fun guestTellsHisRoomAndTheDashboardShowsIt() {
        val main = startMain()
        main.waitForZones(1)
        // The dialog opens by itself once the zone loads, without any click.
        waitUntil("stay dialog") { main.destination() == R.id.StayDialog && main.screen().view?.isShown == true }
        val dialog = main.screen().requireView()
        assertEquals("Grand Hotel", dialog.findViewById<TextView>(R.id.tvHotelName).text.toString())
        dialog.findViewById<EditText>(R.id.tiRoomName).setText("204")
        dialog.findViewById<TextView>(R.id.btnSubmit).performClick()

        waitUntil("dialog closed") { main.destination() == R.id.fragment_dashboard }
        // showedToast looks through all toasts shown, not only the latest.
        assertTrue(ShadowToast.showedToast(main.getString(R.string.success_message)))
        // The new room is the last one stored by the stub.
        assertEquals("204", server.store.rooms.last().name)
        val rooms = main.findViewById<RecyclerView>(R.id.rvRooms)
        // Two tiles: the Lobby and the guest's room 204.
        waitUntil("guest's room on the dashboard") { rooms.adapter!!.itemCount == 2 }
        assertEquals(R.id.fragment_dashboard, main.destination())
    }
}
