package org.brasabex.brasabex.ui.add_new_zone

/**
 * File-private, so other files in this package cannot see it.
 */
private const val TAG: String = "AddZoneFragment"
