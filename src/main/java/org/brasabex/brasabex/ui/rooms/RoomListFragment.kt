package org.brasabex.brasabex.ui.rooms

/**
 * Tag used for this file's log output.
 */
private const val TAG = "RoomListFragment"
