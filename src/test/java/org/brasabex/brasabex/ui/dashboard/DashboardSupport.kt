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

internal fun MainActivity.destination(): Int? = navHostFragment.navController.currentDestination?.id

internal fun MainActivity.snackbarText(): String? =
    findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

internal fun MainActivity.shown(id: Int): Boolean = findViewById<View>(id).visibility == View.VISIBLE

/** Waits until the dashboard's zone spinner lists [count] entries (the zones at the position). */
internal fun MainActivity.waitForZones(count: Int): Spinner {
    val spinner = findViewById<Spinner>(R.id.spZones)
    waitUntil("$count zones on the dashboard") { spinner.adapter?.count == count && spinner.isShown }
    return spinner
}
