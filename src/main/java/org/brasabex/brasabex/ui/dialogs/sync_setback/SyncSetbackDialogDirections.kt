/*
 * Builds the navigation step from the sync setback dialog to the adjust setback screen, carrying a
 * weekly data object, a multiple-days model and a room category. The companion factory is the only
 * way to create the private data class from outside. Each time the navigation component reads the
 * arguments, the getter builds a fresh Bundle and picks Parcelable or Serializable for each model
 * type at run time.
 */
package org.brasabex.brasabex.ui.dialogs.sync_setback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.MultipleDaysModel
import org.brasabex.brasabex.data.model.WeeklyData

class SyncSetbackDialogDirections private constructor() {
  private data class ActionSyncSetbackDialogToAdjustSetbackFragment(
    public val weeklyData: WeeklyData?,
    public val multipleDaysModel: MultipleDaysModel?,
    public val roomCategory: Int
  ) : NavDirections {
    /**
     * The id must match an action declared in the navigation graph.
     */
    public override val actionId: Int = R.id.action_syncSetbackDialog_to_adjustSetbackFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      // The check looks at the class, not the value, so a null weeklyData is still put under its
      // key as a null entry.
      if (Parcelable::class.java.isAssignableFrom(WeeklyData::class.java)) {
        result.putParcelable("weeklyData", this.weeklyData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(WeeklyData::class.java)) {
        result.putSerializable("weeklyData", this.weeklyData as Serializable?)
      } else {
        // This is thrown when the arguments are read, not when the directions object is created.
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
      // The category is passed through as given, with no range check.
      result.putInt("roomCategory", this.roomCategory)
      return result
    }
  }

  public companion object {
    public fun actionSyncSetbackDialogToAdjustSetbackFragment(
      weeklyData: WeeklyData?,
      multipleDaysModel: MultipleDaysModel?,
      roomCategory: Int
    ): NavDirections = ActionSyncSetbackDialogToAdjustSetbackFragment(weeklyData,
        multipleDaysModel, roomCategory)
  }
}
