/*
 * Builds the navigation directions for the three actions that leave the all-zones screen. Each
 * private data class pairs an action id with a Bundle of its arguments. The outer constructor and
 * the action classes are private, so the companion functions are the only way to create them. A
 * new Bundle is built every time arguments is read.
 */
package org.brasabex.brasabex.ui.all_zones

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

class AllZonesFragmentDirections private constructor() {
  /**
   * The three strings go into the Bundle under keys that match their parameter names, and the
   * destination reads them back by those keys.
   */
  private data class ActionAllZonesFragmentToAddNewZoneFragment(
    public val latitude: String,
    public val longitude: String,
    public val fragmentName: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_allZonesFragment_to_addNewZoneFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("latitude", this.latitude)
        result.putString("longitude", this.longitude)
        result.putString("fragmentName", this.fragmentName)
        return result
      }
  }

  private data class ActionAllZonesFragmentToAddUserZoneFragment(
    public val zone: Zone,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_allZonesFragment_to_addUserZoneFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Zone's type is checked when the Bundle is built. Parcelable is tested first, so a class
        // that implements both is stored as a Parcelable. If Zone implements neither, the
        // exception is thrown when arguments is read during navigation, not when the action is
        // created.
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

  /**
   * Builds its Bundle the same way as the add-user action and differs only in the action id.
   */
  private data class ActionAllZonesFragmentToZoneDetailFragment(
    public val zone: Zone,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_allZonesFragment_to_zoneDetailFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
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

  /**
   * The functions return the plain NavDirections type. Because the classes are data classes, two
   * actions built from equal arguments compare as equal.
   */
  public companion object {
    public fun actionAllZonesFragmentToAddNewZoneFragment(
      latitude: String,
      longitude: String,
      fragmentName: String,
    ): NavDirections = ActionAllZonesFragmentToAddNewZoneFragment(latitude, longitude, fragmentName)

    public fun actionAllZonesFragmentToAddUserZoneFragment(zone: Zone): NavDirections =
        ActionAllZonesFragmentToAddUserZoneFragment(zone)

    public fun actionAllZonesFragmentToZoneDetailFragment(zone: Zone): NavDirections =
        ActionAllZonesFragmentToZoneDetailFragment(zone)
  }
}
