/*
 * Drives the setback screens end to end under Robolectric against a stub backend: the weekly
 * schedule list, the per-day bar editor and the dialog that copies curves between days. Each test
 * starts from a fresh server and a logged-in user. It seeds rooms and setback curves through the
 * same Retrofit API the app uses, opens the schedule from Settings, acts on views found through
 * SettingSteps, and then checks both the charts and what the server stored. The view helpers look
 * the current fragment up again on each access, because turning to landscape recreates the
 * activity and its views.
 */
package org.brasabex.brasabex.setting

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.R
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.SetbackArray
import org.brasabex.brasabex.data.model.SetbackPostModel
import org.brasabex.brasabex.setting.SettingSteps.activity
import org.brasabex.brasabex.setting.SettingSteps.nav
import org.brasabex.brasabex.setting.SettingSteps.row
import org.brasabex.brasabex.setting.SettingSteps.screen
import org.brasabex.brasabex.setting.SettingSteps.turnAsRequested
import org.brasabex.brasabex.setting.SettingSteps.view
import org.brasabex.brasabex.ui.adjust_setback.AdjustSetbackFragment
import org.brasabex.brasabex.ui.dialogs.sync_setback.SyncSetbackDialog
import org.brasabex.brasabex.ui.setbacks.SetbacksFragment
import org.brasabex.brasabex.utils.AppConfig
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SetbacksTest {
    /**
     * Backend returned by TestSupport.freshBackend; one test stops it so that the editor's load
     * fails.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A fresh backend for each test, so rooms and curves seeded by one test never appear in
        // another.
        server = TestSupport.freshBackend()
        TestSupport.logIn("ola")
    }

    /** A zone with a living room (category 1, "Living spaces") and a bedroom (2, "Bedrooms"). */
    private fun seedRooms() {
        // Both rooms share one zone, so the schedule's category spinner lists two entries in
        // room-type order, which the first test checks.
        val zone = TestSupport.addZone("Home", 59.33, 18.06)
        TestSupport.addRoom(zone, "Living room", roomType = 1)
        TestSupport.addRoom(zone, "Bedroom", roomType = 2, default = false)
    }

    /** Saves [value] for 00:00-03:00 of a weekday (0 Monday) and category, as the editor does. */
    private fun seedSetback(category: Int, weekday: Int, value: Float) = runBlocking {
        // Only weekday 0 selects Monday and any other value selects Wednesday, so the tests pass 0
        // or 2. The single interval covers hours 0, 1 and 2, so at 1 h resolution the first three
        // bars carry the value and at 3 h resolution only the first bar does.
        RetrofitInstance.API.saveSetbacks(AppConfig.authToken, SetbackPostModel(category,
            listOf(SetbackArray("00:00", "03:00", value)), 60).apply { if (weekday == 0) monday = true else wednesday = true })
    }

    /** The curve the server keeps for a weekday at 3 h resolution. */
    private fun stored(category: Int, weekday: Int) = runBlocking {
        // Reads the curve back with resolution 180, which matches the editor's default 8-bar view.
        // It returns the setback of each slot of the first weekly entry, and the !! fails the test
        // if the server sent no list.
        RetrofitInstance.API.getSetbackForDayWithResolution(AppConfig.authToken, category, weekday, hashMapOf("resolution" to 180))
    }.weeklyDataList[0].setbackList!!.map { it.setback }

    /**
     * Y values of the first data set in bar order; for example, a day seeded with -1.5 reads
     * [-1.5, -1.5, -1.5, 0, ...] at 1 h resolution. chart.data!! throws if the chart has no data
     * yet.
     */
    private fun values(chart: BarChart) = chart.data!!.dataSets[0].let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }

    /**
     * These are getters rather than stored values: each access finds the view again in the current
     * screen, so it stays valid after the activity is recreated.
     */
    private val list get() = view<RecyclerView>(R.id.rvSetbacks)
    private val chart get() = view<BarChart>(R.id.barChartAdjustSetback)
    private val title get() = activity.findViewById<TextView>(R.id.tvHeaderTitle).text.toString()

    /** Settings → manage setbacks: the weekly schedule of the user's room categories. */
    private fun openSchedule() {
        SettingSteps.openSettings()
        view<View>(R.id.btnManageSetback).performClick()
        // All seven weekday rows must be in the adapter before rows are fetched by position.
        waitUntil("the week") { screen is SetbacksFragment && screen.view != null && list.adapter?.itemCount == 7 }
    }

    /** Waits for the editor (landscape) to show [bars] bars. */
    private fun awaitEditor(bars: Int) {
        waitUntil("editor") { screen is AdjustSetbackFragment }
        // The editor asks for landscape, and turnAsRequested recreates the activity in that
        // orientation, so the bar count is read only from the new view.
        turnAsRequested()
        waitUntil("$bars bars") { screen.view != null && chart.data?.entryCount == bars }
    }

    /** A finger on bar [bar] (of [shown]) above or below the chart's centre line, held [holdMs]. */
    private fun touch(bar: Int, above: Boolean, holdMs: Long = 0, shown: Int = 8) {
        // Captured once, so every event and the layout call go to the same chart instance.
        val chart = chart
        chart.getEntryByTouchPoint(0f, 0f) // lays the chart out
        val c = chart.viewPortHandler.contentRect
        // Centre of the bar's slot; for bar 1 of 8 the x is left + 1.5/8, which is 0.1875 of the
        // content width.
        val x = c.left + (bar + 0.5f) / shown * c.width()
        // A quarter of the height in from the top or bottom edge, well clear of the centre line in
        // either direction.
        val y = if (above) c.top + c.height() / 4 else c.bottom - c.height() / 4
        val down = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Advancing the main looper's clock by holdMs while the finger is down lets any timed
        // repeat run; 0 gives a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs))
        chart.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        // Half a second after release lets any pending work from the gesture finish before the
        // bars are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun weeklyScheduleShowsOneChartPerWeekdayForTheChosenCategory() {
        seedRooms()
        // Different values per category make the spinner switch visible: Monday reads -1.5 for
        // living spaces and 1 for bedrooms.
        seedSetback(1, 0, -1.5f)
        seedSetback(2, 0, 1f)
        openSchedule()

        val spinner = view<Spinner>(R.id.spRoomType)
        assertEquals(listOf("Living spaces", "Bedrooms"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        val monday = row(list, 0)
        assertEquals("Monday", monday.findViewById<TextView>(R.id.tvDay).text)
        val bars = values(monday.findViewById(R.id.barChartWeekdays))
        // There is one bar per hour, and the seeded 00:00-03:00 interval fills exactly the first
        // three.
        assertEquals(24, bars.size)
        assertEquals(listOf(-1.5f, -1.5f, -1.5f, 0f), bars.take(4))
        assertEquals("Sunday", row(list, 6).findViewById<TextView>(R.id.tvDay).text)

        spinner.setSelection(1)
        // Switching category reloads the rows, so the wait is on Monday's first bar changing from
        // -1.5 to the bedroom value 1.
        waitUntil("bedrooms") { values(row(list, 0).findViewById(R.id.barChartWeekdays))[0] == 1f }
    }

    @Test
    fun withNoRoomCategoryTheScheduleOffersToAddARoom() {
        // No rooms are seeded, so there is no category and a dialog offering to add a room appears
        // instead of the schedule.
        SettingSteps.openSettings()
        view<View>(R.id.btnManageSetback).performClick()
        val dialog = TestSupport.waitDialog(activity.getString(R.string.add_room))
        assertEquals(activity.getString(R.string.setback_not_defined_add_room), shadowOf(dialog).message)

        // The dialog's negative button leads back to Settings.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil("back to settings") { nav.currentDestination?.id == R.id.SettingFragment }
    }

    @Test
    fun adjustOneDayShowsItsValuesAtEachZoomResetsAndSaves() {
        seedRooms()
        seedSetback(1, 2, 1.5f)
        openSchedule()
        row(list, 2).performClick()
        // At the default zoom there are 8 bars of three hours each, so the seeded interval fills
        // bar 0 only.
        awaitEditor(8)
        assertEquals("Wednesday", title)
        assertEquals(listOf(1.5f, 0f), values(chart).take(2))

        view<Spinner>(R.id.spZoomLevel).setSelection(0) // 1h
        waitUntil("24 bars") { chart.data?.entryCount == 24 }
        // At 1 h the same interval spans three bars.
        assertEquals(listOf(1.5f, 1.5f, 1.5f, 0f), values(chart).take(4))

        view<View>(R.id.btnReset).performClick()
        // Reset zeroes every bar before anything is saved.
        assertTrue(values(chart).all { it == 0f })
        view<View>(R.id.btnSave).performClick()
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.success_message) }
        // The stored Wednesday curve for category 1 is all zeros, which shows that Save sent the
        // reset values.
        assertTrue(stored(1, 2).all { it == 0f })
        waitUntil("back to the week") { nav.currentDestination?.id == R.id.setbacksFragment }
    }

    @Test
    fun tapAboveTheCentreRaisesABarBelowLowersItAndLongPressRepeats() {
        seedRooms()
        openSchedule()
        row(list, 0).performClick()
        awaitEditor(8)

        // A single tap moves a bar by one step of 0.1: up when above the centre, down when below
        // it.
        touch(0, above = true)
        touch(1, above = false)
        assertEquals(0.1f, values(chart)[0], 1e-4f)
        assertEquals(-0.1f, values(chart)[1], 1e-4f)

        // Holding for a second repeats the step. The range allows for how many steps of 0.3 fit in
        // the hold, and the lowered bar must mirror the raised one exactly.
        touch(2, above = true, holdMs = 1000)
        touch(3, above = false, holdMs = 1000)
        val raised = values(chart)[2]
        assertTrue("repeated steps of 0.3: $raised", raised >= 0.6f - 1e-4f && raised < 1.3f)
        assertEquals(-raised, values(chart)[3], 1e-4f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(raised, values(chart)[2], 1e-4f) // the finger is up: no more steps
    }

    @Test
    fun copyTheMeanOfTwoDaysToBoth() {
        seedRooms()
        // Only Monday is seeded with -1 and Wednesday stays at 0, so the mean of the two is -0.5.
        seedSetback(1, 0, -1f)
        openSchedule()
        // A long click starts selection and a plain click then adds a row; selected rows get a
        // light gray chart background.
        row(list, 0).performLongClick()
        row(list, 2).performClick()
        val gray = ContextCompat.getColor(activity, R.color.lightGray)
        waitUntil("both selected") { listOf(0, 2).all { (row(list, it).findViewById<View>(R.id.barChartWeekdays).background as ColorDrawable).color == gray } }
        view<View>(R.id.btnSyncUpdate).performClick()

        // The dialog is found among the nav host's child fragments and needs its view before its
        // controls are read.
        waitUntil("sync dialog") { activity.navHostFragment.childFragmentManager.fragments.any { it is SyncSetbackDialog && it.view != null } }
        val dialog = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<SyncSetbackDialog>().single()
        val options = dialog.requireView().findViewById<RadioGroup>(R.id.radioGroup)
        val labels = (0 until options.childCount).map { (options.getChildAt(it) as RadioButton).text.toString() }
        // There is one option per selected day plus a mean option last, which is clicked at index
        // 2.
        assertEquals(listOf("Monday", "Wednesday", activity.getString(R.string.mean_selection)), labels)
        options.getChildAt(2).performClick()
        dialog.requireView().findViewById<View>(R.id.btnSubmit).performClick()

        awaitEditor(8)
        // The editor title joins the names of the days it edits.
        assertEquals("Monday, Wednesday", title)
        assertEquals(-0.5f, values(chart)[0], 1e-4f)
        view<View>(R.id.btnSave).performClick()
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.success_message) }
        // Saving writes the same mean curve to both days.
        assertEquals(-0.5f, stored(1, 0)[0], 1e-4f)
        assertEquals(-0.5f, stored(1, 2)[0], 1e-4f)
    }

    @Test
    fun copyingNeedsTwoSelectedDaysAndAChosenOption() {
        seedRooms()
        openSchedule()
        val sync = view<View>(R.id.btnSyncUpdate)
        // Copy is disabled with no selection and becomes enabled as soon as one day is selected.
        assertFalse(sync.isEnabled)
        row(list, 0).performLongClick()
        assertTrue(sync.isEnabled)
        sync.performClick()
        // With only one day selected, an alert says two are needed and navigation stays on the
        // list.
        assertEquals(activity.getString(R.string.two_days_at_least), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(R.id.setbacksFragment, nav.currentDestination?.id)

        // Tapping a second row while in selection mode adds that day instead of opening the
        // editor.
        row(list, 1).performClick() // while selecting, a tap adds a day
        sync.performClick()
        waitUntil("sync dialog") { nav.currentDestination?.id == R.id.syncSetbackDialog }
        val dialog = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<SyncSetbackDialog>().single()
        waitUntil("dialog view") { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        // Submitting with no option chosen shows a toast and keeps the dialog open.
        assertEquals(activity.getString(R.string.select_any), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.syncSetbackDialog, nav.currentDestination?.id)

        // an editor that could not load its days has nothing to reset or save
        dialog.requireView().findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0).performClick()
        // Stopping the server makes the editor's load fail after submit.
        server.stop()
        dialog.requireView().findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil("editor") { screen is AdjustSetbackFragment }
        turnAsRequested()
        waitUntil("no data") { screen.view != null && ShadowToast.getTextOfLatestToast() == Constants.SOMETHING_WENT_WRONG }
        view<View>(R.id.btnReset).performClick()
        view<View>(R.id.btnSave).performClick()
        // Reset and Save leave a chart without data untouched: the editor stays open and its data
        // remains null.
        assertTrue(screen is AdjustSetbackFragment && chart.data == null)
    }
}
