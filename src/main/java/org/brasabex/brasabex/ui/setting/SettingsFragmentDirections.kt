/*
 * Builds the navigation action from the settings screen to the setbacks screen, packing an
 * optional Zone into the argument Bundle under the key "zone". The class constructor and the
 * action type are private, so callers get these directions only through the companion factory.
 */
package org.brasabex.brasabex.ui.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

class SettingsFragmentDirections private constructor() {
  private data class ActionSettingFragmentToSetbacksFragment(
    val zone: Zone? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_SettingFragment_to_setbacksFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, and if Zone is neither, the Bundle stays empty
        // and no zone is passed.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionSettingFragmentToSetbacksFragment(zone: Zone? = null): NavDirections =
        ActionSettingFragmentToSetbacksFragment(zone)
  }
}
