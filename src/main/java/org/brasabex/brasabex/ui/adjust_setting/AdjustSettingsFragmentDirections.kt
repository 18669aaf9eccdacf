/*
 * Builds the navigation request from the adjust-settings screen to the setbacks screen. The
 * companion factory wraps an optional zone in a private NavDirections, whose action id and
 * argument bundle are computed on each access.
 */
package org.brasabex.brasabex.ui.adjust_setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

class AdjustSettingsFragmentDirections private constructor() {
  private data class ActionAdjustSettingFragmentToSetbacksFragment(
    val zone: Zone? = null
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_adjustSettingFragment_to_setbacksFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. Unlike AdjustSettingsFragmentArgs.toBundle, a
        // Zone that implements neither leaves the bundle empty instead of throwing.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionAdjustSettingFragmentToSetbacksFragment(zone: Zone? = null): NavDirections =
        ActionAdjustSettingFragmentToSetbacksFragment(zone)
  }
}
