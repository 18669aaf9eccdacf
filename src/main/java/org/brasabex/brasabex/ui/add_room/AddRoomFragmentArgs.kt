/*
 * Holds an optional Zone, an optional Room and the calling screen's name as the add-room
 * destination's arguments, and converts them to and from a Bundle. toBundle stores each model
 * object as Parcelable or Serializable depending on which interface its class implements.
 * fromBundle reads each key back with a cast. Absent keys fall back to the constructor defaults:
 * null for zone and room, and "DashboardFragment" for fragmentName.
 */
package org.brasabex.brasabex.ui.add_room

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone

/**
 * Every parameter has a default, so AddRoomFragmentArgs() with no arguments describes an empty
 * form opened from the dashboard.
 */
data class AddRoomFragmentArgs (

        val zone: Zone? = null,
        val room: Room? = null,
        val fragmentName: String = "DashboardFragment"
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tried first, so a class implementing both interfaces is stored as
        // Parcelable; a null zone is written under the key rather than omitted.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
            bundle.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
            bundle.putSerializable("zone", this.zone as Serializable?)
        }

        // Room follows the same rule as zone, and is left out of the bundle if Room implements
        // neither interface.
        if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
            bundle.putParcelable("room", this.room as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
            bundle.putSerializable("room", this.room as Serializable?)
        }

        bundle.putString("fragmentName", this.fragmentName)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddRoomFragmentArgs {
            // Set before reading so any Parcelable values are unparcelled with this class's
            // loader.
            bundle.classLoader = AddRoomFragmentArgs::class.java.classLoader
            var zone: Zone? = null
            // If the key is absent, zone stays null; a key present with a null value also gives
            // null, because the cast targets the nullable type.
            if (bundle.containsKey("zone")) {
                // The type check runs only when the key exists and throws
                // UnsupportedOperationException if Zone implements neither interface.
                if (!Parcelable::class.java.isAssignableFrom(Zone::class.java) && !Serializable::class.java.isAssignableFrom(
                                Zone::class.java
                        )
                ) {
                    throw UnsupportedOperationException(Zone::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The untyped Bundle get returns the stored object as is, and the cast throws
                // ClassCastException if it is not a Zone.
                zone = bundle["zone"] as Zone?
            }

            var room: Room? = null
            if (bundle.containsKey("room")) {
                if (!Parcelable::class.java.isAssignableFrom(Room::class.java) && !Serializable::class.java.isAssignableFrom(
                                Room::class.java
                        )
                ) {
                    throw UnsupportedOperationException(Room::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                room = bundle["room"] as Room?
            }

            // Unlike zone and room, a fragmentName key that holds null is rejected rather than
            // defaulted; only an absent key gets "DashboardFragment".
            val fragmentName = if (bundle.containsKey("fragmentName")) {
                bundle.getString("fragmentName")
                        ?: throw IllegalArgumentException("Argument \"fragmentName\" is marked as non-null but was passed a null value.")
            } else {
                "DashboardFragment"
            }

            return AddRoomFragmentArgs(zone, room, fragmentName)
        }
    }
}
