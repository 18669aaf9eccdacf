package org.brasabex.brasabex.ui.dialogs.stay

/**
 * Private to this file, so other files in the package can declare their own TAG.
 */
private const val TAG = "StayFragment"
