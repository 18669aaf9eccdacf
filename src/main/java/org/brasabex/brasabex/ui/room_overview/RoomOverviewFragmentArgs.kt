/*
 * Holds the room overview screen's navigation arguments and converts them to and from a Bundle
 * under the keys "room", "manual_boost" and "zone". toBundle and fromBundle decide between
 * Parcelable and Serializable storage by checking at run time which interface Room and Zone
 * implement, and they throw UnsupportedOperationException when a type implements neither. room and
 * zone are required and non-null. manual_boost falls back to false when absent, the same default
 * the constructor uses. RoomOverviewFragment gets an instance through navArgs.
 */
package org.brasabex.brasabex.ui.room_overview

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone

data class RoomOverviewFragmentArgs(
    val room: Room,
    val manualBoost: Boolean = false,
    val zone: Zone
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
            result.putParcelable("room", this.room as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
            result.putSerializable("room", this.room as Serializable)
        } else {
            throw UnsupportedOperationException(Room::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("manual_boost", this.manualBoost)
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putParcelable("zone", this.zone as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putSerializable("zone", this.zone as Serializable)
        } else {
            throw UnsupportedOperationException(Zone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoomOverviewFragmentArgs {
            // Sets the bundle's class loader to this class's loader so that the app's Room and
            // Zone classes can be unmarshalled.
            bundle.classLoader = RoomOverviewFragmentArgs::class.java.classLoader
            val __room : Room?
            if (bundle.containsKey("room")) {
                if (Parcelable::class.java.isAssignableFrom(Room::class.java) ||
                    Serializable::class.java.isAssignableFrom(Room::class.java)) {
                    // bundle.get returns the stored object whether it was put as Parcelable or
                    // Serializable, and the nullable cast lets null reach the check below.
                    __room = bundle.get("room") as Room?
                } else {
                    throw UnsupportedOperationException(Room::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__room == null) {
                    throw IllegalArgumentException("Argument \"room\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"room\" is missing and does not have an android:defaultValue")
            }
            val __manualBoost : Boolean
            // A missing key gives false, so a bundle without "manual_boost" still yields valid
            // arguments.
            if (bundle.containsKey("manual_boost")) {
                __manualBoost = bundle.getBoolean("manual_boost")
            } else {
                __manualBoost = false
            }
            val __zone : Zone?
            if (bundle.containsKey("zone")) {
                if (Parcelable::class.java.isAssignableFrom(Zone::class.java) ||
                    Serializable::class.java.isAssignableFrom(Zone::class.java)) {
                    __zone = bundle.get("zone") as Zone?
                } else {
                    throw UnsupportedOperationException(Zone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__zone == null) {
                    throw IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional in the constructor's order: room, manualBoost, zone.
            return RoomOverviewFragmentArgs(__room, __manualBoost, __zone)
        }
    }
}
