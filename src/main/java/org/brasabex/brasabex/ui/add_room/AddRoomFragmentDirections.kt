/*
 * Describes the navigation actions that leave the add-room screen. Each one pairs a destination
 * action id with a Bundle of arguments. Callers get a NavDirections only through the companion
 * factory functions, because the outer constructor and every action class are private. Each read
 * of `arguments` builds a fresh Bundle. It picks putParcelable or putSerializable by checking at
 * runtime whether Zone or Room implements Parcelable, and tries Parcelable first. Because the
 * actions are data classes, two actions with equal arguments compare equal.
 */
package org.brasabex.brasabex.ui.add_room

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone

/**
 * The private constructor keeps this class a holder for the companion factories, and nothing here
 * instantiates it.
 */
class AddRoomFragmentDirections private constructor() {
  /**
   * Carries a fragmentName string and an optional zone to the dashboard. fragmentName defaults to
   * a string of two quote characters, not an empty string.
   */
  private data class ActionAddRoomFragmentToNavigationDashboard(
    val fragmentName: String = "\"\"",
    val zone: Zone? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_addRoomFragment_to_navigation_dashboard

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fragmentName", this.fragmentName)
        // There is no else branch here. If Zone is neither Parcelable nor Serializable, "zone" is
        // left out of the Bundle instead of throwing. A null zone is stored as a null value under
        // the key.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        }
        return result
      }
  }

  /**
   * The zone may be null. Unlike the dashboard action, an unsupported Zone type throws when the
   * arguments are read.
   */
  private data class ActionAddRoomFragmentToRoomListFragment(
    val zone: Zone?
  ) : NavDirections {
    override val actionId: Int = R.id.action_addRoomFragment_to_roomListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        } else {
          // This is thrown only when arguments are read, not when the action is constructed
          // through the factory.
          throw UnsupportedOperationException(Zone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Zone is non-null in the signature, so any Bundle built here holds a real zone. The nullable
   * cast only matches the put method's parameter type.
   */
  private data class ActionAddRoomFragmentToZoneDetailFragment(
    val zone: Zone
  ) : NavDirections {
    override val actionId: Int = R.id.action_addRoomFragment_to_zoneDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        } else {
          throw UnsupportedOperationException(Zone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Handles zone the same tolerant way as the dashboard action. The zone is optional, and an
   * unsupported Zone type yields an empty Bundle with no exception.
   */
  private data class ActionAddRoomFragmentToSetbacksFragment(
    val zone: Zone? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_addRoomFragment_to_setbacksFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        }
        return result
      }
  }

  /**
   * Passes the room under the "room" key to the add-sensor screen. Room must be Parcelable or
   * Serializable, or reading arguments throws.
   */
  private data class ActionAddRoomFragmentToFragmentAddSensor(
    val room: Room
  ) : NavDirections {
    override val actionId: Int = R.id.action_addRoomFragment_to_fragmentAddSensor

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
          result.putParcelable("room", this.room as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
          result.putSerializable("room", this.room as Serializable?)
        } else {
          throw UnsupportedOperationException(Room::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Mirrors the add-sensor action with the same "room" key but a different action id, so the two
   * differ only by destination.
   */
  private data class ActionAddRoomFragmentToFragmentAddThermostat(
    val room: Room
  ) : NavDirections {
    override val actionId: Int = R.id.action_addRoomFragment_to_fragmentAddThermostat

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
          result.putParcelable("room", this.room as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
          result.putSerializable("room", this.room as Serializable?)
        } else {
          throw UnsupportedOperationException(Room::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Holds one factory per action class, and each one wraps its parameters unchanged in the
   * matching private data class.
   */
  companion object {
    /**
     * The defaults match the action class. Calling this with no arguments navigates to the
     * dashboard with the quote-character name and no zone.
     */
    public fun actionAddRoomFragmentToNavigationDashboard(fragmentName: String = "\"\"", zone: Zone?
        = null): NavDirections = ActionAddRoomFragmentToNavigationDashboard(fragmentName, zone)

    public fun actionAddRoomFragmentToRoomListFragment(zone: Zone?): NavDirections =
        ActionAddRoomFragmentToRoomListFragment(zone)

    public fun actionAddRoomFragmentToZoneDetailFragment(zone: Zone): NavDirections =
        ActionAddRoomFragmentToZoneDetailFragment(zone)

    public fun actionAddRoomFragmentToSetbacksFragment(zone: Zone? = null): NavDirections =
        ActionAddRoomFragmentToSetbacksFragment(zone)

    public fun actionAddRoomFragmentToFragmentAddSensor(room: Room): NavDirections =
        ActionAddRoomFragmentToFragmentAddSensor(room)

    public fun actionAddRoomFragmentToFragmentAddThermostat(room: Room): NavDirections =
        ActionAddRoomFragmentToFragmentAddThermostat(room)
  }
}
