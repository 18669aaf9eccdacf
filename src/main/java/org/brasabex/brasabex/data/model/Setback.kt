/*
 * Carries one setback period with an optional label between Android components through a Parcel;
 * writeToParcel and createFromParcel must handle the four fields in the same order.
 */
package org.brasabex.brasabex.data.model

import android.os.Parcel
import android.os.Parcelable

data class Setback(val start_ts: String, val end_ts: String, var setback: Float, var label: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start_ts)
        parcel.writeString(end_ts)
        parcel.writeFloat(setback)
        parcel.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<Setback> {
        override fun createFromParcel(parcel: Parcel): Setback {
            // The two timestamps are read with !!, so a parcel holding null there throws, while
            // label may be null.
            return Setback(parcel.readString()!!, parcel.readString()!!, parcel.readFloat(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Setback?> {
            return arrayOfNulls(size)
        }
    }

}
