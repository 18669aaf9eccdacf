/*
 * Builds the navigation action from the zone list screen to the add-new-zone screen, carrying a
 * latitude, a longitude and a fragment name as strings. The outer constructor is private, so the
 * companion factory is the only way to get one. The action's Bundle is rebuilt on every read of
 * arguments.
 */
package org.brasabex.brasabex.ui.zones.zone_list

import android.os.Bundle
import androidx.navigation.NavDirections
import org.brasabex.brasabex.R

class ZoneListFragmentDirections private constructor() {
  private data class ActionZoneListFragmentToAddNewZoneFragment(
    public val latitude: String,
    public val longitude: String,
    public val fragmentName: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_zoneListFragment_to_addNewZoneFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("latitude", this.latitude)
        result.putString("longitude", this.longitude)
        result.putString("fragmentName", this.fragmentName)
        return result
      }
  }

  public companion object {
    public fun actionZoneListFragmentToAddNewZoneFragment(
      latitude: String,
      longitude: String,
      fragmentName: String
    ): NavDirections = ActionZoneListFragmentToAddNewZoneFragment(latitude, longitude, fragmentName)
  }
}
