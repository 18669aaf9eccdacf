/*
 * Builds the navigation directions for the actions leaving the community fragment. Each companion
 * function returns a NavDirections that pairs an action id with that action's argument bundle. The
 * two actions without arguments use ActionOnlyNavDirections. The two that carry a Zone use private
 * data classes whose arguments getter builds a new Bundle under the key "zone" on each read.
 */
package org.brasabex.brasabex.ui.community

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

public class CommunityFragmentDirections private constructor() {
  /**
   * The zone is nullable, so this action can be sent without a zone; a null is then stored under
   * "zone" as a null entry of the chosen type.
   */
  private data class ActionFragmentCommunityToAdjustSettingFragment(
    public val zone: Zone?,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_fragment_community_to_adjustSettingFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The storage call is chosen by checking at runtime which interface the Zone class
        // implements, and Parcelable is tried first, so a Zone implementing both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        } else {
          // This depends on the class, not the instance, so if Zone implements neither interface,
          // reading arguments fails for every zone, null or not.
          throw UnsupportedOperationException(Zone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same as the adjust-setting action except that the zone is non-null, so this destination always
   * receives a zone value.
   */
  private data class ActionFragmentCommunityToZoneDetailFragment(
    public val zone: Zone,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_fragment_community_to_zoneDetailFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable)
        } else {
          throw UnsupportedOperationException(Zone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionFragmentCommunityToAllZonesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_community_to_allZonesFragment)

    public fun actionFragmentCommunityToAdjustSettingFragment(zone: Zone?): NavDirections =
        ActionFragmentCommunityToAdjustSettingFragment(zone)

    public fun actionFragmentCommunityToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_community_to_loginFragment)

    public fun actionFragmentCommunityToZoneDetailFragment(zone: Zone): NavDirections =
        ActionFragmentCommunityToZoneDetailFragment(zone)
  }
}
