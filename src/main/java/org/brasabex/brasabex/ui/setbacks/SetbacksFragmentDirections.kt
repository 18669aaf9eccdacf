/*
 * Builds the navigation requests that leave the setbacks screen, going to the add-room screen, the
 * setback adjustment screen or the sync dialog. Callers reach them only through the companion
 * factory functions, which return private data classes typed as NavDirections. Each class pairs a
 * fixed action id with an arguments Bundle that is built anew on every read of arguments.
 */
package org.brasabex.brasabex.ui.setbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.MultipleDaysModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.WeeklyData
import org.brasabex.brasabex.data.model.Zone

/**
 * The private constructor blocks instances, so only the companion functions are used.
 */
class SetbacksFragmentDirections private constructor() {
    /**
     * A null zone or room is still stored, as a null value under its key, and fragmentName falls
     * back to "DashboardFragment" when omitted.
     */
    private data class ActionSetbacksFragmentToAddRoomFragment(
        public val zone: Zone? = null,
        public val room: Room? = null,
        public val fragmentName: String = "DashboardFragment"
    ) : NavDirections {
        public override val actionId: Int = R.id.action_setbacksFragment_to_addRoomFragment

        /**
         * Unlike the adjust-setback action, a Zone or Room type that is neither Parcelable nor
         * Serializable is skipped here without an error.
         */
        public override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
                result.putParcelable("zone", this.zone as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
                result.putSerializable("zone", this.zone as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
                result.putParcelable("room", this.room as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
                result.putSerializable("room", this.room as Serializable?)
            }
            result.putString("fragmentName", this.fragmentName)
            return result
        }
    }

    /**
     * Both models must be passed explicitly but may be null, and roomCategory is stored as a plain
     * Int without any range check.
     */
    private data class ActionSetbacksFragmentToAdjustSetbackFragment(
        public val weeklyData: WeeklyData?,
        public val multipleDaysModel: MultipleDaysModel?,
        public val roomCategory: Int
    ) : NavDirections {
        public override val actionId: Int =
                R.id.action_setbacksFragment_to_adjustSetbackFragment

        public override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(WeeklyData::class.java)) {
                result.putParcelable("weeklyData", this.weeklyData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(WeeklyData::class.java)) {
                result.putSerializable("weeklyData", this.weeklyData as Serializable?)
            } else {
                // This throws when arguments is read, not when the action object is created.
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
            result.putInt("roomCategory", this.roomCategory)
            return result
        }
    }

    /**
     * With an array property, data-class equals compares the array by reference, so two actions
     * holding equal-content arrays are not equal.
     */
    private data class ActionSetbacksFragmentToSyncSetbackDialog(
        public val selectedWeekDayList: Array<WeeklyData>
    ) : NavDirections {
        public override val actionId: Int = R.id.action_setbacksFragment_to_syncSetbackDialog

        /**
         * The array cast succeeds only if WeeklyData implements Parcelable, because a WeeklyData
         * array is then also a Parcelable array; otherwise reading arguments throws
         * ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        public override val arguments: Bundle get() {
            val result = Bundle()
            result.putParcelableArray("selectedWeekDayList",
                    this.selectedWeekDayList as Array<Parcelable>)
            return result
        }
    }

    public companion object {
        public
                /**
                 * The defaults mirror the data class, so any argument can be omitted.
                 */
                fun actionSetbacksFragmentToAddRoomFragment(zone: Zone? = null,
                        room: Room? = null, fragmentName: String = "DashboardFragment"): NavDirections
                = ActionSetbacksFragmentToAddRoomFragment(zone, room, fragmentName)

        public
                /**
                 * The concrete class stays hidden behind NavDirections, and the model types are
                 * only checked once the navigator builds the Bundle.
                 */
                fun actionSetbacksFragmentToAdjustSetbackFragment(weeklyData: WeeklyData?,
                        multipleDaysModel: MultipleDaysModel?, roomCategory: Int): NavDirections =
                ActionSetbacksFragmentToAdjustSetbackFragment(weeklyData, multipleDaysModel,
                roomCategory)

        public
                /**
                 * The array is kept as given, so later changes to it before navigation show up in
                 * the Bundle.
                 */
                fun actionSetbacksFragmentToSyncSetbackDialog(selectedWeekDayList: Array<WeeklyData>):
                NavDirections = ActionSetbacksFragmentToSyncSetbackDialog(selectedWeekDayList)
    }
}
