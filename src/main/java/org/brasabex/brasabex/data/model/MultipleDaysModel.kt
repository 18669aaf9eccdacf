/*
 * Holds one option code, a resolution value and a flag for each weekday, and makes them Parcelable
 * so Android can pass them between components. writeToParcel writes nine ints in a fixed order,
 * and CREATOR reads them back in that same order, so the two must always change together.
 */
package org.brasabex.brasabex.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Define the model for the multiple weekly days selection
 *
 * @param option: option selected
 * @param resolution: resolution of this multiple selection
 * @param monday..sunday: whether each day of the week is selected
 *
 **/
data class MultipleDaysModel(val option: Int,
                             var resolution: Int,
                             var monday: Boolean = false,
                             var tuesday: Boolean = false,
                             var wednesday: Boolean = false,
                             var thursday: Boolean = false,
                             var friday: Boolean = false,
                             var saturday: Boolean = false,
                             var sunday: Boolean = false
) : Parcelable {

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints, 1 for true and 0 for false, after option and resolution.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(option)
        out.writeInt(resolution)
        out.writeInt(if (monday) 1 else 0)
        out.writeInt(if (tuesday) 1 else 0)
        out.writeInt(if (wednesday) 1 else 0)
        out.writeInt(if (thursday) 1 else 0)
        out.writeInt(if (friday) 1 else 0)
        out.writeInt(if (saturday) 1 else 0)
        out.writeInt(if (sunday) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MultipleDaysModel> = object : Parcelable.Creator<MultipleDaysModel> {
            override fun createFromParcel(parcel: Parcel): MultipleDaysModel {
                // Named arguments are evaluated in source order, so each readInt matches the write
                // order: option, resolution, then Monday through Sunday. Any nonzero value reads
                // as true.
                return MultipleDaysModel(
                    option = parcel.readInt(),
                    resolution = parcel.readInt(),
                    monday = parcel.readInt() != 0,
                    tuesday = parcel.readInt() != 0,
                    wednesday = parcel.readInt() != 0,
                    thursday = parcel.readInt() != 0,
                    friday = parcel.readInt() != 0,
                    saturday = parcel.readInt() != 0,
                    sunday = parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int): Array<MultipleDaysModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
