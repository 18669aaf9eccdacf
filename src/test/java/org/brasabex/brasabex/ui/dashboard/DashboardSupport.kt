/*
 * Extension helpers on MainActivity that the dashboard-area tests share: they read the current
 * fragment and navigation destination from the nav host, read snackbar text and view visibility,
 * and block through waitUntil until the zone spinner or the date/time picker reaches a given
 * state. pickDateTime builds on screen() and destination() and must be called when the picker is
 * open or opening.
 */
package org.brasabex.brasabex.ui.dashboard

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.ui.activities.main.MainActivity

/** Helpers the dashboard-area job tests share (issue 6). */
internal fun MainActivity.screen(): Fragment = navHostFragment.childFragmentManager.fragments.last()

/**
 * Null when the nav controller has no current destination, so comparing with an id is then simply
 * false.
 */
internal fun MainActivity.destination(): Int? = navHostFragment.navController.currentDestination?.id

/**
 * Null when no snackbar view is present, and also when its text is null.
 */
internal fun MainActivity.snackbarText(): String? =
    findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

internal fun MainActivity.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE

/** Waits until the dashboard's zone spinner lists [count] entries (the zones at the position). */
internal fun MainActivity.waitForZones(count: Int): Spinner {
    val spinner = findViewById<Spinner>(R.id.spZones)
    // Both the entry count and isShown must hold, so a filled but still hidden spinner does not
    // end the wait.
    waitUntil("$count zones on the dashboard") { spinner.adapter?.count == count && spinner.isShown }
    return spinner
}

/** Picks [at] (to the minute) in the open date/time picker dialog as a user does: date page, time page, confirm. */
internal fun MainActivity.pickDateTime(at: java.util.Calendar) {
    waitUntil("date/time picker") { destination() == R.id.dateTimePickerFragment && screen().view?.isShown == true }
    val dialog = screen().requireView()
    val datePicker = dialog.findViewById<android.widget.DatePicker>(R.id.datePicker)
    datePicker.updateDate(at.get(java.util.Calendar.YEAR), at.get(java.util.Calendar.MONTH), at.get(java.util.Calendar.DAY_OF_MONTH))
    // The second tab switches to the time page; its TimePicker may not exist until then, hence the
    // wait that follows.
    dialog.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
    waitUntil("time page") { dialog.findViewById<android.widget.TimePicker>(R.id.timePicker) != null }
    val timePicker = dialog.findViewById<android.widget.TimePicker>(R.id.timePicker)
    timePicker.hour = at.get(java.util.Calendar.HOUR_OF_DAY)
    timePicker.minute = at.get(java.util.Calendar.MINUTE)
    dialog.findViewById<View>(R.id.btnConfirm).performClick()
    // Returns only after navigation has left the picker, so callers can check the chosen time at
    // once.
    waitUntil("picker closed") { destination() != R.id.dateTimePickerFragment }
}
