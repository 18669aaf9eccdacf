package org.brasabex.brasabex.ui.dashboard

/**
 * Private to this file, so VacantDialogCancel repeats the tag text.
 */
private const val TAG = "DashboardFragment"
