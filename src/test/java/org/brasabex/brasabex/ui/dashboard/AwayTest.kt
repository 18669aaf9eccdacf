/*
 * Drives the dashboard's away panel under Robolectric against a fresh stub backend: going away
 * now, setting when the away period ends, ending it, declining to go away, and the date/time
 * picker's limits. Each test starts the main activity, waits for the single zone, clicks the
 * vacancy icon and answers the confirmation dialog through answerDialog. Setup puts the device at
 * the zone's coordinates and logs in before the zone and its room are added, so the dashboard
 * lists exactly one zone. Results are checked in the views and in the stub server's stored away
 * periods.
 */
package org.brasabex.brasabex.ui.dashboard

import android.content.DialogInterface
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import java.time.temporal.ChronoUnit
import java.util.Calendar
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.setPosition
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Job B9 on the dashboard: away now, change the end, end away (the private zone's away panel). */
@RunWith(RobolectricTestRunner::class)
class AwayTest {
    /**
     * Set by setUp from freshBackend; tests read server.store.awayPeriods to see what the app
     * sent.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = freshBackend()
        // Set before the zone is added at the same coordinates, so startMain finds that zone at
        // the device position.
        setPosition(59.33, 18.06)
        logIn("anna")
        addRoom(addZone("Home", 59.33, 18.06), "Kitchen")
    }

    /**
     * Looks the view up on each call so that waitUntil conditions see the current title.
     */
    private fun MainActivity.awayTitle() = findViewById<TextView>(R.id.tvAwayTitle).text.toString()

    /**
     * Waits for an alert dialog to show and asserts that its message equals message before
     * clicking button, so a wrong dialog fails the test instead of being answered; button is a
     * DialogInterface button constant.
     */
    private fun answerDialog(button: Int, message: String) {
        waitUntil("dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(message, (ShadowAlertDialog.getShownDialogs().last() as android.app.AlertDialog).let { org.robolectric.Shadows.shadowOf(it).message.toString() })
        dialog.getButton(button).performClick()
    }

    @Test
    fun awayNowChangeTheEndAndComeBack() {
        val main = startMain()
        main.waitForZones(1)
        // Before any click the panel reads as occupied.
        assertEquals(main.getString(R.string.occupied), main.awayTitle())

        main.findViewById<View>(R.id.ivVacancyStatus).performClick()
        answerDialog(DialogInterface.BUTTON_POSITIVE, main.getString(R.string.suitcase_dialog_title))
        waitUntil("vacant") { main.awayTitle() == main.getString(R.string.vacant) }
        // Going away without a chosen end shows the unknown text in place of an end time.
        assertEquals(main.getString(R.string.unknown), main.findViewById<TextView>(R.id.tvAwayEnd).text.toString())

        // Two days ahead at 18:30 local time; seconds and milliseconds keep their current values,
        // which is why the checks below truncate to minutes.
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2); set(Calendar.HOUR_OF_DAY, 18); set(Calendar.MINUTE, 30) }
        main.findViewById<View>(R.id.viewVacantEditClick).performClick()
        main.pickDateTime(end)
        // single() also fails if the click created a second away period instead of changing the
        // first.
        waitUntil("new end") { server.store.awayPeriods.single().end != null }
        // The picker sets only the date, hour and minute, so both sides are cut to minutes; for
        // example 18:30:42.517 and 18:30:00 both become 18:30.
        assertEquals(end.toInstant().truncatedTo(ChronoUnit.MINUTES), server.store.awayPeriods.single().end!!.truncatedTo(ChronoUnit.MINUTES))
        // Formatted in the default locale and time zone, giving the short day name followed by
        // 18:30.
        val shown = java.text.SimpleDateFormat("EEE HH:mm").format(end.time)
        waitUntil("end shown") { main.findViewById<TextView>(R.id.tvAwayEnd).text.toString() == shown }

        // The same icon, now with the zone away, opens the cancel dialog instead of the suitcase
        // one.
        main.findViewById<View>(R.id.ivVacancyStatus).performClick()
        answerDialog(DialogInterface.BUTTON_POSITIVE, main.getString(R.string.cancel_vavancy))
        waitUntil("occupied again") { main.awayTitle() == main.getString(R.string.occupied) }
        // Ending away keeps the period and sets its endReal rather than deleting it.
        assertTrue(server.store.awayPeriods.single().endReal != null)
    }

    @Test
    fun answeringNoLeavesTheZoneOccupied() {
        val main = startMain()
        main.waitForZones(1)
        main.findViewById<View>(R.id.ivVacancyStatus).performClick()
        answerDialog(DialogInterface.BUTTON_NEGATIVE, main.getString(R.string.suitcase_dialog_title))
        // Answering negative closes the dialog and leaves the stub with no away period.
        waitUntil("dialog closed") { !ShadowAlertDialog.getLatestAlertDialog().isShowing }
        assertTrue(server.store.awayPeriods.isEmpty())
    }

    @Test
    fun pickerRefusesPastDatesAndWantsATime() {
        val main = startMain()
        main.waitForZones(1)
        main.findViewById<View>(R.id.ivVacancyStatus).performClick()
        answerDialog(DialogInterface.BUTTON_POSITIVE, main.getString(R.string.suitcase_dialog_title))
        waitUntil("vacant") { main.awayTitle() == main.getString(R.string.vacant) }

        main.findViewById<View>(R.id.viewVacantEditClick).performClick()
        // The picker's views are read only once its destination is current and its view is shown.
        waitUntil("date/time picker") { main.destination() == R.id.dateTimePickerFragment && main.screen().view?.isShown == true }
        val dialog = main.screen().requireView()
        val datePicker = dialog.findViewById<DatePicker>(R.id.datePicker)
        // A date in the past; the year assertion shows that the picker keeps the current year
        // instead of taking it.
        datePicker.updateDate(2000, 0, 1)
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), datePicker.year)
        // Confirming without visiting the time page shows the select-time toast and leaves the
        // picker as the destination.
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(main.getString(R.string.select_time), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.dateTimePickerFragment, main.destination())
    }
}
