/*
 * Covers the away-period scheduler opened from the dashboard: planning a period and its input
 * checks, editing one, and cancelling one. setUp moves the default time zone away from UTC and
 * restoreZone puts back the zone saved when the test object was built. Periods are created
 * directly through the API by plan, the screen is opened with openScheduler, and times are chosen
 * with pickDateTime using local Calendar values from at(). Results are compared with the stub
 * server's stored periods and the text of the list rows.
 */
package org.brasabex.brasabex.ui.vacancy_scheduler

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.addRoom
import org.brasabex.brasabex.TestSupport.addZone
import org.brasabex.brasabex.TestSupport.freshBackend
import org.brasabex.brasabex.TestSupport.logIn
import org.brasabex.brasabex.TestSupport.setPosition
import org.brasabex.brasabex.TestSupport.startMain
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.dashboard.destination
import org.brasabex.brasabex.ui.dashboard.pickDateTime
import org.brasabex.brasabex.ui.dashboard.screen
import org.brasabex.brasabex.ui.dashboard.snackbarText
import org.brasabex.brasabex.ui.dashboard.waitForZones
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/** Job B10: plan, edit and cancel away periods of the private zone (from the dashboard's away panel). */
@RunWith(RobolectricTestRunner::class)
class VacancySchedulerTest {
    private lateinit var server: StubServer
    private lateinit var home: Zone
    /**
     * Captured when the test object is built, before setUp changes the default.
     */
    private val deviceZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // Away from UTC, so that a time read or sent in the wrong zone shows.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Stockholm"))
        // The backend is reset after the time zone change.
        server = freshBackend()
        setPosition(59.33, 18.06)
        logIn("anna")
        home = addZone("Home", 59.33, 18.06)
        addRoom(home, "Kitchen")
    }

    @After
    fun restoreZone() = TimeZone.setDefault(deviceZone)

    /**
     * Start and end are sent as Instant.toString() values in UTC, with status 1, for the home
     * zone.
     */
    private fun plan(start: Instant, end: Instant) = runBlocking {
        RetrofitInstance.API.saveAwayPeriod(AppConfig.authToken, home.uuid,
            hashMapOf<String, Any>("start" to start.toString(), "end" to end.toString(), "status" to 1))
    }

    /**
     * For rows > 0 it also waits for the first row to be bound, so callers can read it at once.
     */
    private fun openScheduler(rows: Int): Pair<MainActivity, RecyclerView> {
        val main = startMain()
        main.waitForZones(1)
        main.findViewById<View>(R.id.ivVacancyScheduler).performClick()
        waitUntil("vacancy scheduler") { main.destination() == R.id.vacancySchedulerFragment && main.screen().view != null }
        val list = main.findViewById<RecyclerView>(R.id.rvPlannedAwayPeriods)
        waitUntil("$rows planned periods") { list.adapter!!.itemCount == rows && (rows == 0 || list.findViewHolderForAdapterPosition(0) != null) }
        return main to list
    }

    /**
     * Seconds and milliseconds keep their current values, so callers compare after truncating to
     * minutes; at(1, 10) is tomorrow at 10:00 plus the current seconds.
     */
    private fun at(daysAhead: Int, hour: Int, minute: Int = 0): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, daysAhead); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute)
    }

    /**
     * A different snackbar text never ends the wait, so the test fails by timeout.
     */
    private fun MainActivity.saveShows(message: Int) {
        findViewById<View>(R.id.btnSave).performClick()
        waitUntil("snackbar ${getString(message)}") { snackbarText() == getString(message) }
    }

    @Test
    fun planAPeriodOfAtLeastOneHour() {
        // A current away period with no end exists first; the final assertion checks it stays
        // without an end.
        runBlocking { RetrofitInstance.API.activateAwayMode(AppConfig.authToken, home.uuid) }
        // var because the activity and its list are replaced after recreate().
        var (main, list) = openScheduler(0)
        main.saveShows(R.string.select_start)
        main.findViewById<View>(R.id.ivStartTime).performClick()
        // the picker still picks when the activity is recreated (a turn of the device) while it is open
        waitUntil("date/time picker") { main.destination() == R.id.dateTimePickerFragment && main.screen().view?.isShown == true }
        main.recreate()
        // TestSupport.main holds the latest activity; comparing identity waits for the new
        // instance.
        waitUntil("recreated") { TestSupport.main.get() !== main }
        main = TestSupport.main.get()
        list = main.findViewById(R.id.rvPlannedAwayPeriods)
        main.pickDateTime(at(1, 10))
        // With only a start chosen, saving asks for an end.
        main.saveShows(R.string.select_end)
        main.findViewById<View>(R.id.ivEndTime).performClick()
        main.pickDateTime(at(1, 10, 59))
        // An end 59 minutes after the start is refused as shorter than an hour.
        main.saveShows(R.string.more1h)
        main.findViewById<View>(R.id.ivEndTime).performClick()
        main.pickDateTime(at(2, 18))
        main.findViewById<View>(R.id.btnSave).performClick()

        waitUntil("planned period listed") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        // last() because the first stored period is the one from activateAwayMode.
        val saved = server.store.awayPeriods.last()
        assertEquals(at(1, 10).toInstant().truncatedTo(ChronoUnit.MINUTES), saved.start.truncatedTo(ChronoUnit.MINUTES))
        assertEquals(at(2, 18).toInstant().truncatedTo(ChronoUnit.MINUTES), saved.end!!.truncatedTo(ChronoUnit.MINUTES))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Uses the default locale and the time zone set in setUp.
        assertEquals(SimpleDateFormat("dd MMM yyyy HH:mm").format(at(2, 18).time), row.findViewById<TextView>(R.id.tvToDate).text.toString())

        // Back on the dashboard (a while later), the times picked here do not become the end of the current away period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        @Suppress("DEPRECATION") main.onBackPressed()
        main.waitForZones(1)
        assertEquals(null, server.store.awayPeriods.first().end)
    }

    @Test
    fun editAPlannedPeriodKeepsItsStart() {
        // Truncated to minutes so the exact equality checked after the update can hold.
        val start = at(3, 8, 0).toInstant().truncatedTo(ChronoUnit.MINUTES)
        plan(start, start.plus(4, ChronoUnit.HOURS))
        val (main, list) = openScheduler(1)
        // Tapping a row loads it into the form in update mode, with its start shown.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(main.findViewById<View>(R.id.btnUpdate).isShown)
        assertEquals(SimpleDateFormat("dd MMM yyyy HH:mm").format(java.util.Date.from(start)),
            main.findViewById<TextView>(R.id.tvStartTimeStamp).text.toString())

        main.findViewById<View>(R.id.ivEndTime).performClick()
        // An end 30 minutes after the start is refused with the more-than-an-hour message.
        main.pickDateTime(at(3, 8, 30))
        main.findViewById<View>(R.id.btnUpdate).performClick()
        waitUntil("snackbar more1h") { main.snackbarText() == main.getString(R.string.more1h) }

        main.findViewById<View>(R.id.ivEndTime).performClick()
        main.pickDateTime(at(4, 20))
        main.findViewById<View>(R.id.btnUpdate).performClick()
        waitUntil("period changed") { server.store.awayPeriods.single().end!!.truncatedTo(ChronoUnit.MINUTES) == at(4, 20).toInstant().truncatedTo(ChronoUnit.MINUTES) }
        assertEquals(start, server.store.awayPeriods.single().start)
        // After a successful update the form goes back to save mode.
        waitUntil("save mode again") { main.findViewById<View>(R.id.btnSave).isShown }
    }

    @Test
    fun cancelAPlannedPeriodAndShowTheYearOfTheDate() {
        // 31 December belongs to the next year's first week (unless 1 January is a Sunday): the year shown must not.
        val year = generateSequence(Calendar.getInstance().get(Calendar.YEAR) + 1) { it + 1 }
            .first { Calendar.getInstance().apply { set(it + 1, Calendar.JANUARY, 1) }.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY }
        val newYearsEve = Calendar.getInstance().apply { set(year, Calendar.DECEMBER, 31, 12, 0, 0) }.toInstant()
        plan(newYearsEve, newYearsEve.plus(2, ChronoUnit.HOURS))
        // A second period starting a day later keeps two rows, with the 31 December one first.
        plan(newYearsEve.plus(1, ChronoUnit.DAYS), newYearsEve.plus(26, ChronoUnit.HOURS))
        val (_, list) = openScheduler(2)
        // The row must show the calendar year of 31 December.
        assertEquals("31 Dec $year 12:00", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvFromDate).text.toString())

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnCancel).performClick()
        waitUntil("one period left") { list.adapter!!.itemCount == 1 }
        // The cancelled period stays in the store with status 4 while the list drops it; first()
        // is that period since it was stored first.
        assertEquals(4, server.store.awayPeriods.first().status)
    }
}
