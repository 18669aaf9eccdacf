/*
 * Holds a zone's location, ownership, type and installation flags together with its rooms, and
 * flattens it to and from an Android Parcel. writeToParcel writes the fields in declaration order,
 * and the private Parcel constructor reads them in that same order. Adding or reordering a field
 * means changing both. Rooms are nested by calling Room's own writeToParcel and Room.CREATOR.
 */
package org.brasabex.brasabex.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * This class will store the informations about a zone
 *
 */
data class Zone(
    val id: Int = 0,
    var lat: Double = 0.00,
    var lon: Double = 0.00,
    var location_id: Int = -1,
    var owner: String = "",
    var poly: String = "",
    var uuid: String = "",
    var zone_name: String = "",
    var zone_surface: Double = 0.0,
    var zone_type: Int = 0,
    var interior_type: Int = 0,
    var user_status4zone_id: Int = 0,
    var invited_by_email: String = "",

    var has_AC_installed: Boolean?,
    var has_Heating_installed: Boolean?,
    var control_active: Boolean?,
    var away: Boolean,
    var away_end: String?,

    val rooms: ArrayList<Room>

) :
    Parcelable {

    /**
     * this secondary constructor handles the CREATOR.createFromParcel(Parcel) call.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),

        arrayListOf<Room>().apply {
            repeat(parcel.readInt()) {
                add(Room.CREATOR.createFromParcel(parcel))
            }
        }
    )

    /**
     * this function is used to store Model properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeDouble(lat)
        dest.writeDouble(lon)
        dest.writeInt(location_id)
        dest.writeString(owner)
        dest.writeString(poly)
        dest.writeString(uuid)
        dest.writeString(zone_name)
        dest.writeDouble(zone_surface)
        dest.writeInt(zone_type)
        dest.writeInt(interior_type)
        dest.writeInt(user_status4zone_id)
        dest.writeString(invited_by_email)

        // Each nullable Boolean takes a presence int, then a value int. Null writes only 0, false
        // writes 1 then 0, and true writes 1 then 1. The constructor reverses this with its
        // readInt() == 0 checks.
        if (has_AC_installed == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (has_AC_installed!!) 1 else 0)
        }

        if (has_Heating_installed == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (has_Heating_installed!!) 1 else 0)
        }

        if (control_active == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (control_active!!) 1 else 0)
        }
        dest.writeInt(if (away) 1 else 0)
        // away_end may be null and is read back with a plain readString. The non-null strings
        // above are instead unwrapped with !! in the constructor.
        dest.writeString(away_end)
        // The room count comes before the rooms, so the constructor's repeat loop reads exactly as
        // many Room entries as were written.
        dest.writeInt(rooms.size)
        rooms.forEach { room -> room.writeToParcel(dest, flags) }

    }

    /**
     * Zero signals that the flattened form carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     *  this companion object implement reading & creating Parcelable objects.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = object : Parcelable.Creator<Zone> {
            override fun createFromParcel(parcel: Parcel): Zone {
                return Zone(parcel)
            }

            override fun newArray(size: Int): Array<Zone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
