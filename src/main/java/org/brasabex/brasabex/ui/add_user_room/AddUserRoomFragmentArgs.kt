/*
 * Converts the single required Room argument of AddUserRoomFragment between a navigation Bundle
 * and a typed object, under the key "room". toBundle stores the room as Parcelable if Room
 * implements that interface, otherwise as Serializable, and throws if it implements neither.
 * fromBundle reads the room back and throws IllegalArgumentException when the key is missing or
 * holds null.
 */
package org.brasabex.brasabex.ui.add_user_room

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import org.brasabex.brasabex.data.model.Room

data class AddUserRoomFragmentArgs(
    val room: Room
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Room that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
            result.putParcelable("room", this.room as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
            result.putSerializable("room", this.room as Serializable)
        } else {
            throw UnsupportedOperationException(Room::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddUserRoomFragmentArgs {
            // The bundle gets the app's class loader so it can unmarshal the Room class when the
            // value is read.
            bundle.setClassLoader(AddUserRoomFragmentArgs::class.java.classLoader)
            val __room : Room?
            if (bundle.containsKey("room")) {
                if (Parcelable::class.java.isAssignableFrom(Room::class.java) ||
                    Serializable::class.java.isAssignableFrom(Room::class.java)) {
                    __room = bundle.get("room") as Room?
                } else  {
                    throw UnsupportedOperationException(Room::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The property is non-null in Kotlin, so a stored null is rejected here rather
                // than failing later in the fragment.
                if (__room == null) {
                    throw IllegalArgumentException("Argument \"room\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"room\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return AddUserRoomFragmentArgs(__room)
        }
    }
}
