/*
 * Rebuilds the room detail screen's arguments from the Bundle that the zone detail action fills. A
 * missing or null "room" or "zone" throws IllegalArgumentException. A value of another type fails
 * the cast with ClassCastException.
 */
package org.brasabex.brasabex.ui.room_detail

import android.os.Bundle

import androidx.navigation.NavArgs

import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone

/** The room and its zone, as ZoneDetailFragmentDirections puts them under "room" and "zone". */
data class RoomDetailFragmentArgs(
    val room: Room,
    val zone: Zone
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoomDetailFragmentArgs {
            // The class loader is set before get so that the parcelled Room and Zone can be read
            // back as those classes.
            bundle.classLoader = RoomDetailFragmentArgs::class.java.classLoader
            val room = bundle.get("room") as Room?
                ?: throw IllegalArgumentException("Required argument \"room\" is missing or null")
            val zone = bundle.get("zone") as Zone?
                ?: throw IllegalArgumentException("Required argument \"zone\" is missing or null")
            return RoomDetailFragmentArgs(room, zone)
        }
    }
}
