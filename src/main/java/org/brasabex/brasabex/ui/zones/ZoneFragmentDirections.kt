/*
 * Builds the navigation actions that leave the zone screen. Each private data class pairs an
 * action id with its arguments and packs them into a Bundle only when arguments is read. The
 * companion functions are the only way to create these, since the outer constructor is private.
 */
package org.brasabex.brasabex.ui.zones

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

class ZoneFragmentDirections private constructor() {
  private data class ActionZoneFragmentToRoomListFragment(
    val zone: Zone?
  ) : NavDirections {
    override val actionId: Int = R.id.action_zoneFragment_to_roomListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Puts the zone as Parcelable if Zone implements it, otherwise as Serializable, otherwise
        // throws when the arguments are read. Because zone is nullable here, a null zone is still
        // stored under "zone".
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        } else {
          // The Zone type is checked, not the value, so this throws for null zones too when Zone
          // implements neither interface.
          throw UnsupportedOperationException(Zone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionZoneFragmentToAddNewZoneFragment(
    val latitude: String,
    val longitude: String,
    val fragmentName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_zoneFragment_to_addNewZoneFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Keys must match the argument names the destination reads, and the empty fragmentName
        // from ZoneFragment is stored as is.
        result.putString("latitude", this.latitude)
        result.putString("longitude", this.longitude)
        result.putString("fragmentName", this.fragmentName)
        return result
      }
  }

  private data class ActionZoneFragmentToAddUserZoneFragment(
    val zone: Zone
  ) : NavDirections {
    override val actionId: Int = R.id.action_zoneFragment_to_addUserZoneFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          // Same choice as the room-list action, but the cast is non-null because this action
          // requires a zone.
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
   * Each factory returns the plain NavDirections interface, so callers only see actionId and
   * arguments.
   */
  companion object {
    fun actionZoneFragmentToRoomListFragment(zone: Zone?): NavDirections =
        ActionZoneFragmentToRoomListFragment(zone)

    fun actionZoneFragmentToAddNewZoneFragment(
      latitude: String,
      longitude: String,
      fragmentName: String
    ): NavDirections = ActionZoneFragmentToAddNewZoneFragment(latitude, longitude, fragmentName)

    fun actionZoneFragmentToAddUserZoneFragment(zone: Zone): NavDirections =
        ActionZoneFragmentToAddUserZoneFragment(zone)
  }
}
