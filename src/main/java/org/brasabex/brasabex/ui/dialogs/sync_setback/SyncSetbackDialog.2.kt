package org.brasabex.brasabex.ui.dialogs.sync_setback

/**
 * Log tag used by log calls in this file.
 */
private const val TAG = "SyncSetbackFragment"
