/*
 * Builds the navigation action from the change-password screen to the dashboard. The companion
 * factory wraps a fragment name and an optional Zone in a private NavDirections. That
 * NavDirections writes both values into a Bundle when navigation reads its arguments.
 */
package org.brasabex.brasabex.ui.change_pass

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

class ChangePassFragmentDirections private constructor() {
  /**
   * The fragmentName default is a two-character string of quote marks, not an empty string.
   */
  private data class ActionChangePassFragmentToNavigationDashboard(
    public val fragmentName: String = "\"\"",
    public val zone: Zone? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_changePassFragment_to_navigation_dashboard

    /**
     * Each cast runs only after the matching isAssignableFrom check, so the warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fragmentName", this.fragmentName)
        // Zone goes in as a Parcelable if it implements that interface, otherwise as a
        // Serializable. If it implements neither, the "zone" key is left out.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionChangePassFragmentToNavigationDashboard(fragmentName: String = "\"\"",
        zone: Zone? = null): NavDirections =
        ActionChangePassFragmentToNavigationDashboard(fragmentName, zone)
  }
}
