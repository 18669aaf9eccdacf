/*
 * Describes one room and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and createFromParcel reads them back in exactly that
 * order, so both must change together. Booleans travel as 0/1 ints, and the nullable conditioning
 * travels behind a presence marker.
 */
package org.brasabex.brasabex.data.model

import android.os.Parcel
import android.os.Parcelable

data class Room(
    val control_active: Boolean,
    val id: Int,
    val is_active: Boolean,
    var is_default: Boolean,
    val name: String,
    val negotiation: Float,
    val room_type_id: Int,
    val type: String,
    val uuid: String,
    val zone_id: Int,
    val manual_boost: Boolean,
    val conditioning: Int?,
    val symbol: String?,
    var color_code: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Room> {
        /**
         * Reads values by position, so a reordered or missing read shifts every later field; name,
         * type and uuid must be non-null or the !! throws.
         */
        override fun createFromParcel(parcel: Parcel): Room {
            // Any nonzero int decodes as true; a conditioning marker of 0 yields null without
            // reading a further int.
            return Room(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

        }

        /**
         * Allocates the typed array the framework needs when unparcelling collections; every slot
         * starts null.
         */
        override fun newArray(size: Int): Array<Room?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 0 reports no file descriptors inside the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.control_active) 1 else 0)
        parcel.writeInt(this.id)
        parcel.writeInt(if (this.is_active) 1 else 0)
        parcel.writeInt(if (this.is_default) 1 else 0)
        parcel.writeString(this.name)
        parcel.writeFloat(this.negotiation)
        parcel.writeInt(this.room_type_id)
        parcel.writeString(this.type)
        parcel.writeString(this.uuid)
        parcel.writeInt(this.zone_id)
        parcel.writeInt(if (this.manual_boost) 1 else 0)
        // A null conditioning is written as a single 0 marker, otherwise 1 followed by the value
        if (this.conditioning == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.conditioning)
        }
        // symbol and color_code may be null, which writeString accepts.
        parcel.writeString(this.symbol)
        parcel.writeString(this.color_code)
    }


}
