/*
 * Builds the navigation action that leads from the adjustment bottom sheet to the dashboard
 * fragment. The companion factory wraps fragmentName and zone in a private NavDirections. Its
 * arguments bundle is rebuilt on every read, and its actionId names the action, so callers only
 * ever see the NavDirections interface.
 */
package org.brasabex.brasabex.ui.dialogs.adjustment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

/**
 * The private constructor means the class is used only through its companion factory.
 */
class AdjustmentBottomSheetDirections private constructor() {
    private data class ActionAdjustmentBottomSheetToFragmentDashboard(
        val fragmentName: String = "\"\"",
        val zone: Zone? = null
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("fragmentName", this.fragmentName)
            // This follows the same Parcelable-before-Serializable rule as
            // AdjustmentBottomSheetArgs.toBundle; a Zone implementing neither is left out of the
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
                result.putParcelable("zone", this.zone as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
                result.putSerializable("zone", this.zone as Serializable?)
            }
            return result
        }

        override val actionId: Int = R.id.action_adjustmentBottomSheet_to_fragment_dashboard
    }

    companion object {
        fun actionAdjustmentBottomSheetToFragmentDashboard(fragmentName: String = "\"\"",
                zone: Zone? = null): NavDirections = ActionAdjustmentBottomSheetToFragmentDashboard(fragmentName, zone)
    }
}
