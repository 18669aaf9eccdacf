/*
 * Carries the array of WeeklyData entries for the sync setback dialog between a navigation Bundle
 * and a typed object, using the "selectedWeekDayList" key in both directions.
 */
package org.brasabex.brasabex.ui.dialogs.sync_setback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.brasabex.brasabex.data.model.WeeklyData

data class SyncSetbackDialogArgs(

        val selectedWeekDayList: Array<WeeklyData>) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")

    fun toBundle(): Bundle {

        val result = Bundle()

        result.putParcelableArray("selectedWeekDayList", this.selectedWeekDayList)

        return result

    }



    companion object {

        @JvmStatic fun fromBundle(bundle: Bundle): SyncSetbackDialogArgs {

            bundle.classLoader = SyncSetbackDialogArgs::class.java.classLoader

            val __selectedWeekDayList : Array<WeeklyData>?

            if (bundle.containsKey("selectedWeekDayList")) {

                // Each element is cast back to WeeklyData, so a null element or a Parcelable of
                // another type makes the cast throw.
                val array: Array<Parcelable?>? = bundle.getParcelableArray("selectedWeekDayList")

                __selectedWeekDayList = array?.map{item -> item as WeeklyData}?.toTypedArray()

            } else {

                throw IllegalArgumentException("Required argument \"selectedWeekDayList\" is missing and does not have an android:defaultValue")

            }

            // A missing key and a stored null array both end in IllegalArgumentException, each
            // with its own message.
            return SyncSetbackDialogArgs(__selectedWeekDayList ?: throw java.lang.IllegalArgumentException("Argument \"selectedWeekDayList\" is marked as non-null but was passed a null value."))

        }

    }

}
