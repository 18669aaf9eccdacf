/*
 * Holds the zone passed to the room list screen and converts it to and from a Bundle under the key
 * "zone". Both directions check at runtime whether Zone implements Parcelable or Serializable to
 * choose how it is stored, and throw UnsupportedOperationException if it implements neither.
 */
package org.brasabex.brasabex.ui.rooms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.Zone

data class RoomListFragmentArgs(
    val zone: Zone?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putSerializable("zone", this.zone as Serializable?)
        } else {
            throw UnsupportedOperationException(Zone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoomListFragmentArgs {
            // Set before reading so that the Zone class can be resolved when the bundle is
            // unpacked.
            bundle.classLoader = RoomListFragmentArgs::class.java.classLoader
            val __zone : Zone?
            if (bundle.containsKey("zone")) {
                if (Parcelable::class.java.isAssignableFrom(Zone::class.java) ||
                        Serializable::class.java.isAssignableFrom(Zone::class.java)) {
                    __zone = bundle.get("zone") as Zone?
                } else {
                    throw UnsupportedOperationException(Zone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue")
            }
            return RoomListFragmentArgs(__zone)
        }
    }
}
