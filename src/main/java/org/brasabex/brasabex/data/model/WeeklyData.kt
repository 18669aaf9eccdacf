/*
 * Carries one weekly schedule entry (weekday numbers, their name, a resolution, a selection flag
 * and optional setbacks) and flattens it to and from an Android Parcel. writeToParcel and the
 * private Parcel constructor must handle fields in the same order, and CREATOR hands the Parcel to
 * that constructor when the platform rebuilds an instance.
 */
package org.brasabex.brasabex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This class will store the Weekly Settings
 *
 */

data class WeeklyData(
    val contact: Int,

    val room_category: Int,

    val weekday: ArrayList<Int>,

    val weekday_name: String,

    val resolution: Int,

    var isSelected: Boolean,

    @SerializedName("setback")
    var setbackList: List<Setback>?

) :

    Parcelable {
    /**
     * this secondary constructor handles the CREATOR.createFromParcel(Parcel) call.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        ArrayList(
            (1..parcel.readInt()
            ).map { parcel.readInt() }
        ),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else {
            // This branch runs only when the presence flag is 1. The next int is the setback
            // count, and each setback is rebuilt by Setback.CREATOR in the order writeToParcel
            // wrote it.
            val setbacks = mutableListOf<Setback>()
            repeat(parcel.readInt()) {
                setbacks.add(Setback.CREATOR.createFromParcel(parcel))
            }
            setbacks
        }
    )

    /**
     * this function is used to store Model properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contact)
        dest.writeInt(room_category)
        // The weekday list is preceded by its size, so the reader's 1..count range reads exactly
        // that many ints. An empty list writes 0, and the range 1..0 reads nothing, giving an
        // empty list back.
        dest.writeInt(weekday.size)
        weekday.forEach { num -> dest.writeInt(num) }
        dest.writeString(weekday_name)
        dest.writeInt(resolution)
        dest.writeInt(if (isSelected) 1 else 0)
        // A leading 0 marks a null setbackList, while 1 followed by the size marks a present one,
        // so null and an empty list come back as different values.
        if (setbackList == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(setbackList!!.size)
            setbackList!!.forEach { setback -> setback.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     *  this companion object implement reading & creating Parcelable objects.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeeklyData> = object : Parcelable.Creator<WeeklyData> {
            override fun createFromParcel(parcel: Parcel): WeeklyData {
                return WeeklyData(parcel)
            }

            override fun newArray(size: Int): Array<WeeklyData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
