package org.brasabex.brasabex.ui.add_room

/**
 * Log tag for this file; private, so it cannot clash with another file's TAG.
 */
private const val TAG = "AddRoomFragment"
