/*
 * Builds the navigation requests that leave the dashboard screen, each pairing an action resource
 * ID with the arguments its destination expects. Callers go through the companion factory
 * functions. These either wrap a fixed action in ActionOnlyNavDirections or construct one of the
 * private data classes holding the argument values. A navigation controller then reads actionId
 * and arguments from the returned NavDirections; arguments is a getter, so a new Bundle is
 * assembled from the stored fields on every read. Model objects are placed in the Bundle as
 * Parcelable or Serializable according to a runtime class check, and for required ones a failing
 * check only surfaces when arguments is read, not when the object is created.
 */
package org.brasabex.brasabex.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone

/**
 * The private constructor leaves the companion object as the only entry point, and instances of
 * the outer class are never created.
 */
class DashboardFragmentDirections private constructor() {
  /**
   * Carries a room, a zone and a boost flag; being a data class, two instances with equal fields
   * compare equal.
   */
  private data class ActionDashboardRoomsToRoomOverviewFragment(
    public val room: Room,
    public val manualBoost: Boolean = false,
    public val zone: Zone
  ) : NavDirections {
    public override val actionId: Int = R.id.actionDashboardRoomsToRoomOverviewFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the runtime value, so the same branch is
        // chosen on every call. Parcelable is tried first, so a class implementing both interfaces
        // is stored with putParcelable. An enum class falls to the Serializable branch because
        // Kotlin enums extend java.lang.Enum, which implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
          result.putParcelable("room", this.room as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
          result.putSerializable("room", this.room as Serializable)
        } else {
          // Reached only if Room implements neither interface. The exception is thrown each time
          // arguments is read, so creating the directions object succeeds and the failure appears
          // at navigation time.
          throw UnsupportedOperationException(Room::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // With the default, a call that omits manualBoost still writes the key, as false, so the
        // receiver always finds it.
        result.putBoolean("manual_boost", this.manualBoost)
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
   * All three strings are required and are written under keys matching the parameter names; no
   * format check is done on the coordinate strings.
   */
  private data class ActionNavigationDashboardToAddNewZoneFragment(
    public val latitude: String,
    public val longitude: String,
    public val fragmentName: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_dashboard_to_addNewZoneFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("latitude", this.latitude)
        result.putString("longitude", this.longitude)
        result.putString("fragmentName", this.fragmentName)
        return result
      }
  }

  /**
   * Every parameter has a default, so a bare call yields zone null, room null and fragmentName
   * "DashboardFragment". All three keys are still written, the first two with null values.
   */
  private data class ActionNavigationDashboardToAddRoomFragment(
    public val zone: Zone? = null,
    public val room: Room? = null,
    public val fragmentName: String = "DashboardFragment"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_navigation_dashboard_to_addRoomFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Unlike the required arguments, there is no else branch here: if the class implemented
        // neither interface, the key would simply be left out instead of raising an exception.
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
        result.putString("fragmentName", this.fragmentName)
        return result
      }
  }

  /**
   * Gathers the inputs for the adjustment sheet. indoorTemperature falls back to 21.0f when
   * omitted, while outdoorTemperature, both arrays and the selected room ID have no default.
   */
  private data class ActionFragmentDashboardToAdjustmentBottomSheet(
    public val bottomSheetType: Int,
    public val indoorTemperature: Float = 21.0f,
    public val outdoorTemperature: Float,
    public val zone: Zone? = null,
    public val roomArray: Array<Room>,
    public val selectedRoomId: Int,
    public val adaptationArray: Array<AdaptationModel>,
    public val lat: String? = null,
    public val lon: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragment_dashboard_to_adjustmentBottomSheet

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putInt("bottomSheetType", this.bottomSheetType)
        result.putFloat("indoorTemperature", this.indoorTemperature)
        result.putFloat("outdoorTemperature", this.outdoorTemperature)
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          result.putSerializable("zone", this.zone as Serializable?)
        }
        // Both arrays are handed straight to putParcelableArray, with none of the runtime type
        // checks applied to zone.
        result.putParcelableArray("roomArray", this.roomArray)
        result.putInt("selectedRoomId", this.selectedRoomId)
        result.putParcelableArray("adaptationArray", this.adaptationArray)
        // A null lat or lon is still stored under its key, so the receiver sees the key present
        // with a null value.
        result.putString("lat", this.lat)
        result.putString("lon", this.lon)
        return result
      }
  }

  /**
   * The zone is required here, so the else branch below throws instead of skipping the key.
   */
  private data class ActionFragmentDashboardToZoneDetailFragment(
    public val zone: Zone
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragment_dashboard_to_zoneDetailFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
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
   * Passes only the zone's identifier string, not the Zone object.
   */
  private data class ActionFragmentDashboardToVacancySchedulerFragment(
    public val zoneUid: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragment_dashboard_to_vacancySchedulerFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("zoneUid", this.zoneUid)
        return result
      }
  }

  /**
   * Same argument layout and error behaviour as the zone detail directions, with a different
   * action ID.
   */
  private data class ActionFragmentDashboardToStayDialog(
    public val zone: Zone
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragment_dashboard_to_StayDialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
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
   * Each factory function mirrors the matching constructor, including its defaults, so callers can
   * use named arguments and skip the optional ones.
   */
  public companion object {
    public fun actionDashboardRoomsToRoomOverviewFragment(
      room: Room,
      manualBoost: Boolean = false,
      zone: Zone
    ): NavDirections = ActionDashboardRoomsToRoomOverviewFragment(room, manualBoost, zone)

    public fun actionNavigationDashboardToAddNewZoneFragment(
      latitude: String,
      longitude: String,
      fragmentName: String
    ): NavDirections = ActionNavigationDashboardToAddNewZoneFragment(latitude, longitude,
        fragmentName)

    public fun actionNavigationDashboardToAddRoomFragment(
      zone: Zone? = null,
      room: Room? = null,
      fragmentName: String = "DashboardFragment"
    ): NavDirections = ActionNavigationDashboardToAddRoomFragment(zone, room, fragmentName)

    /**
     * Actions with no arguments use ActionOnlyNavDirections, whose arguments bundle is empty.
     */
    public fun actionNavigationDashboardToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigation_dashboard_to_loginFragment)

    /**
     * Positional order matters here: outdoorTemperature follows the defaulted indoorTemperature,
     * so a call that omits indoorTemperature must name outdoorTemperature and every later argument
     * it passes.
     */
    public fun actionFragmentDashboardToAdjustmentBottomSheet(
      bottomSheetType: Int,
      indoorTemperature: Float = 21.0f,
      outdoorTemperature: Float,
      zone: Zone? = null,
      roomArray: Array<Room>,
      selectedRoomId: Int,
      adaptationArray: Array<AdaptationModel>,
      lat: String? = null,
      lon: String? = null
    ): NavDirections =
        ActionFragmentDashboardToAdjustmentBottomSheet(bottomSheetType, indoorTemperature,
        outdoorTemperature, zone, roomArray, selectedRoomId, adaptationArray, lat, lon)

    public fun actionFragmentDashboardToZoneDetailFragment(zone: Zone): NavDirections =
        ActionFragmentDashboardToZoneDetailFragment(zone)

    public fun actionFragmentDashboardToActivityLogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_dashboard_to_activityLogFragment)

    public fun actionFragmentDashboardToBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_dashboard_to_bottomSheet)

    public fun actionFragmentDashboardToNewVacancyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_dashboard_to_newVacancyFragment)

    public fun actionFragmentDashboardToVacancySchedulerFragment(zoneUid: String): NavDirections =
        ActionFragmentDashboardToVacancySchedulerFragment(zoneUid)

    public fun actionFragmentDashboardToDateTimePickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_dashboard_to_dateTimePickerFragment)

    public fun actionFragmentDashboardToStayDialog(zone: Zone): NavDirections =
        ActionFragmentDashboardToStayDialog(zone)
  }
}
