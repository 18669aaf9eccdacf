/*
 * Builds the navigation actions that leave the room list screen; the class cannot be instantiated,
 * so callers use the companion factories. Each action pairs an action id with an arguments Bundle
 * built on each read. The add-room action carries zone, room and the caller's name, the vacancy
 * scheduler action carries the zone uuid as zoneUid, and the date-time picker action carries
 * nothing.
 */
package org.brasabex.brasabex.ui.rooms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone

class RoomListFragmentDirections private constructor() {
  private data class ActionRoomListFragmentToAddRoomFragment(
    val zone: Zone? = null,
    val room: Room? = null,
    val fragmentName: String = "DashboardFragment"
  ) : NavDirections {
    override val actionId: Int = R.id.action_roomListFragment_to_addRoomFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Unlike RoomListFragmentArgs, a Zone or Room that implements neither interface is left out
      // of the bundle instead of causing a throw.
      if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
        result.putParcelable("zone", this.zone as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
        result.putSerializable("zone", this.zone as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
        result.putParcelable("room", this.room as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
        result.putSerializable("room", this.room as Serializable?)
      }
      // Callers that omit fragmentName get "DashboardFragment"; the toolbar add button in
      // RoomListFragment passes "roomListFragment".
      result.putString("fragmentName", this.fragmentName)
      return result
    }
  }

  private data class ActionRoomListFragmentToVacancySchedulerFragment(
    val zoneUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_roomListFragment_to_vacancySchedulerFragment

    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putString("zoneUid", this.zoneUid)
      return result
    }
  }

  companion object {
    fun actionRoomListFragmentToAddRoomFragment(
      zone: Zone? = null,
      room: Room? = null,
      fragmentName: String = "DashboardFragment"
    ): NavDirections = ActionRoomListFragmentToAddRoomFragment(zone, room, fragmentName)

    fun actionRoomListFragmentToVacancySchedulerFragment(zoneUid: String): NavDirections =
        ActionRoomListFragmentToVacancySchedulerFragment(zoneUid)

    /**
     * ActionOnlyNavDirections supplies an empty arguments bundle.
     */
    fun actionRoomListFragmentToDateTimePickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_roomListFragment_to_dateTimePickerFragment)
  }
}
