package org.brasabex.brasabex.ui.room_overview

/**
 * File-private, so another file in this package can declare its own TAG without a clash.
 */
private const val TAG = "RoomOverviewFragment"
