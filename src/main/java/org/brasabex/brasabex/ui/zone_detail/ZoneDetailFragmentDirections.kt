/*
 * Builds the three navigation actions that leave the zone detail screen. Each companion function
 * wraps its arguments in a private NavDirections. That object's actionId names the nav-graph
 * action, and its arguments getter packs a new Bundle on every read. Room and Zone are cast to
 * Parcelable when the bundle is built, so a value that isn't Parcelable throws ClassCastException
 * there rather than when the action is created.
 */
package org.brasabex.brasabex.ui.zone_detail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone

/**
 * The private constructor leaves the companion functions as the only way to get these actions.
 */
class ZoneDetailFragmentDirections private constructor() {
  private data class ActionZoneDetailFragmentToRoomDetailFragment(
    val room: Room,
    val zone: Zone
  ) : NavDirections {
    override val actionId: Int = R.id.action_zoneDetailFragment_to_roomDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both keys must match RoomDetailFragmentArgs.fromBundle, which throws if either is
        // missing.
        result.putParcelable("room", this.room as Parcelable)
        result.putParcelable("zone", this.zone as Parcelable)
        return result
      }
  }

  private data class ActionZoneDetailFragmentToAddUserRoomFragment(
    val room: Room
  ) : NavDirections {
    override val actionId: Int = R.id.action_zoneDetailFragment_to_addUserRoomFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelable("room", this.room as Parcelable)
        return result
      }
  }

  private data class ActionZoneDetailFragmentToAddUserZoneFragment(
    val zone: Zone
  ) : NavDirections {
    override val actionId: Int = R.id.action_zoneDetailFragment_to_addUserZoneFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelable("zone", this.zone as Parcelable)
        return result
      }
  }

  companion object {
    /**
     * Returned as plain NavDirections, since the data classes are private.
     */
    fun actionZoneDetailFragmentToRoomDetailFragment(room: Room, zone: Zone): NavDirections =
        ActionZoneDetailFragmentToRoomDetailFragment(room, zone)

    fun actionZoneDetailFragmentToAddUserRoomFragment(room: Room): NavDirections =
        ActionZoneDetailFragmentToAddUserRoomFragment(room)

    fun actionZoneDetailFragmentToAddUserZoneFragment(zone: Zone): NavDirections =
        ActionZoneDetailFragmentToAddUserZoneFragment(zone)
  }
}
