package org.brasabex.brasabex.ui.activities.main

/**
 * Log tag for this file only, so it does not clash with other files' tags.
 */
private const val TAG = "MainActivity"
