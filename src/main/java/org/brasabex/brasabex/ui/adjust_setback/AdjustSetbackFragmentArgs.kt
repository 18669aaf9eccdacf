/*
 * Packs the three navigation arguments of the setback-adjusting screen into a Bundle and reads
 * them back. toBundle stores each model as a Parcelable or Serializable, picking the kind at
 * runtime from the interface that the model class implements. It throws if the class implements
 * neither. fromBundle reverses this under the same three keys, so any key renamed in one method
 * must be renamed in the other.
 */
package org.brasabex.brasabex.ui.adjust_setback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.MultipleDaysModel
import org.brasabex.brasabex.data.model.WeeklyData

/**
 * Both models are nullable, and a null survives the round trip because its key is still written.
 */
data class AdjustSetbackFragmentArgs(
    val weeklyData: WeeklyData?,
    val multipleDaysModel: MultipleDaysModel?,
    val roomCategory: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check tests the class, not the value, so a null weeklyData is still put under its
        // key and later read back as null instead of being reported missing.
        if (Parcelable::class.java.isAssignableFrom(WeeklyData::class.java)) {
            result.putParcelable("weeklyData", this.weeklyData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WeeklyData::class.java)) {
            result.putSerializable("weeklyData", this.weeklyData as Serializable?)
        } else {
            throw UnsupportedOperationException(WeeklyData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MultipleDaysModel::class.java)) {
            result.putParcelable("multipleDaysModel", this.multipleDaysModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MultipleDaysModel::class.java)) {
            result.putSerializable("multipleDaysModel", this.multipleDaysModel as Serializable?)
        } else {
            throw UnsupportedOperationException(MultipleDaysModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // roomCategory is always written, so a default of 0 in the constructor call would still
        // reach fromBundle as present.
        result.putInt("roomCategory", this.roomCategory)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): AdjustSetbackFragmentArgs {
            // The Bundle needs the app's class loader set before get() so that it can rebuild the
            // app's own model classes when unmarshalling.
            bundle.classLoader = AdjustSetbackFragmentArgs::class.java.classLoader
            val __weeklyData : WeeklyData?
            if (bundle.containsKey("weeklyData")) {
                if (Parcelable::class.java.isAssignableFrom(WeeklyData::class.java) ||
                            Serializable::class.java.isAssignableFrom(WeeklyData::class.java)) {
                    // get() returns the stored object whichever way it was stored, and the
                    // nullable cast lets a stored null through.
                    __weeklyData = bundle.get("weeklyData") as WeeklyData?
                } else {
                    throw UnsupportedOperationException(WeeklyData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error, which is distinct from a key that is present with a
                // null value.
                throw IllegalArgumentException("Required argument \"weeklyData\" is missing and does not have an android:defaultValue")
            }
            val __multipleDaysModel : MultipleDaysModel?
            if (bundle.containsKey("multipleDaysModel")) {
                if (Parcelable::class.java.isAssignableFrom(MultipleDaysModel::class.java) ||
                            Serializable::class.java.isAssignableFrom(MultipleDaysModel::class.java)) {
                    __multipleDaysModel = bundle.get("multipleDaysModel") as MultipleDaysModel?
                } else {
                    throw UnsupportedOperationException(MultipleDaysModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"multipleDaysModel\" is missing and does not have an android:defaultValue")
            }
            val __roomCategory : Int
            // containsKey is needed because getInt would silently return 0 for a missing key.
            if (bundle.containsKey("roomCategory")) {
                __roomCategory = bundle.getInt("roomCategory")
            } else {
                throw IllegalArgumentException("Required argument \"roomCategory\" is missing and does not have an android:defaultValue")
            }
            return AdjustSetbackFragmentArgs(__weeklyData, __multipleDaysModel, __roomCategory)
        }
    }
}
