/*
 * Describes an adaptation, and can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in that same
 * order, so the two lists must change together.
 */
package org.brasabex.brasabex.data.model

import android.os.Parcel
import android.os.Parcelable

data class AdaptationModel(
    val adaptation4sensation: Int,
    val adaptation_text: String,
    val ecological: String,
    val has_manual_offset: Boolean,
    val inZone: Boolean,
    val outZone: Boolean,
    val pk: Int,
    val symbol: String,
    val text: String,
    val uuid: String,
    val offset_multiplier: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adaptation4sensation)
        parcel.writeString(adaptation_text)
        parcel.writeString(ecological)
        // A Parcel has no boolean write here, so true is stored as 1 and false as 0, and read back
        // with != 0.
        parcel.writeInt(if (has_manual_offset) 1 else 0)
        parcel.writeInt(if (inZone) 1 else 0)
        parcel.writeInt(if (outZone) 1 else 0)
        parcel.writeInt(pk)
        parcel.writeString(symbol)
        parcel.writeString(text)
        parcel.writeString(uuid)
        parcel.writeInt(offset_multiplier)
    }

    companion object CREATOR : Parcelable.Creator<AdaptationModel> {
        override fun createFromParcel(parcel: Parcel): AdaptationModel {
            // Each read is positional and matches the writes in writeToParcel. The string fields
            // use !!, so a null string in the parcel throws when read.
            return AdaptationModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * Array elements start as null until they are filled.
         */
        override fun newArray(size: Int): Array<AdaptationModel?> {
            return arrayOfNulls(size)
        }
    }
}
