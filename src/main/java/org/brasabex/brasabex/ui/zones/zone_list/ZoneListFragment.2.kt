package org.brasabex.brasabex.ui.zones.zone_list

/**
 * File-private, so it never clashes with other TAGs in the package.
 */
private const val TAG = "ZoneListFragment"
