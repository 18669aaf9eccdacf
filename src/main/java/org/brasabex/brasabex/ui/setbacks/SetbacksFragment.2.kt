package org.brasabex.brasabex.ui.setbacks

/**
 * Because it is file-private, it cannot clash with a TAG declared in other files.
 */
private const val TAG = "SetbacksFragment"
