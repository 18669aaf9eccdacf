/*
 * Carries the adjustment bottom sheet's navigation arguments to and from a Bundle. toBundle writes
 * each property under a key equal to its property name, and fromBundle reads the same keys back,
 * so both methods must change together when a property is added or renamed. fromBundle throws
 * IllegalArgumentException when a required key is absent. It falls back to the constructor
 * defaults for indoorTemperature, zone, lat and lon, and casts array elements back to Room and
 * AdaptationModel.
 */
package org.brasabex.brasabex.ui.dialogs.adjustment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone

/**
 * The Array properties are compared by reference in the generated equals and hashCode, so two
 * instances holding arrays with equal contents are not equal.
 */
data class AdjustmentBottomSheetArgs(
    val bottomSheetType: Int,
    val indoorTemperature: Float = 21F,
        val outdoorTemperature: Float,
    val zone: Zone? = null,
        val roomArray: Array<Room>,
    val selectedRoomId: Int,
        val adaptationArray: Array<AdaptationModel>,
    val lat: String? = null,
    val lon: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("bottomSheetType", this.bottomSheetType)
        result.putFloat("indoorTemperature", this.indoorTemperature)
        result.putFloat("outdoorTemperature", this.outdoorTemperature)
        // Zone's interfaces are checked at runtime and Parcelable wins over Serializable; if Zone
        // implements neither, nothing is stored under "zone" and fromBundle later yields null.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putSerializable("zone", this.zone as Serializable?)
        }
        // The arrays are stored as Parcelable arrays, so Room and AdaptationModel elements must be
        // Parcelable for the bundle to be written and read back.
        result.putParcelableArray("roomArray", this.roomArray as Array<Parcelable>)
        result.putInt("selectedRoomId", this.selectedRoomId)
        result.putParcelableArray("adaptationArray", this.adaptationArray as Array<Parcelable>)
        result.putString("lat", this.lat)
        result.putString("lon", this.lon)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdjustmentBottomSheetArgs {
            // The class loader is set so the bundle can resolve the app's own Parcelable classes,
            // such as Zone and Room, when it unparcels them.
            bundle.setClassLoader(AdjustmentBottomSheetArgs::class.java.classLoader)
            val bottomSheetType: Int
            if (bundle.containsKey("bottomSheetType")) {
                bottomSheetType = bundle.getInt("bottomSheetType")
            } else {
                throw IllegalArgumentException("Required argument \"bottomSheetType\" is missing and does not have an android:defaultValue")
            }
            // A missing key gives 21F, the same value as the constructor default.
            val indoorTemperature: Float =
                if (bundle.containsKey("indoorTemperature")) bundle.getFloat("indoorTemperature") else 21F
            val outdoorTemperature: Float
            if (bundle.containsKey("outdoorTemperature")) {
                outdoorTemperature = bundle.getFloat("outdoorTemperature")
            } else {
                throw IllegalArgumentException("Required argument \"outdoorTemperature\" is missing and does not have an android:defaultValue")
            }
            val zone: Zone?
            if (bundle.containsKey("zone")) {
                if (!Parcelable::class.java.isAssignableFrom(Zone::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Zone::class.java)) {
                    throw UnsupportedOperationException(Zone::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // bundle.get returns whichever form toBundle stored, and the nullable cast also
                // accepts a stored null.
                zone = bundle.get("zone") as Zone?
            } else {
                zone = null
            }
            val roomArray: Array<Room>
            if (bundle.containsKey("roomArray")) {
                // Each element is cast on its own because the runtime Parcelable array cannot be
                // cast to Array<Room> as a whole; a present key holding null throws, separately
                // from a missing key.
                roomArray = bundle.getParcelableArray("roomArray")?.map { it as Room }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"roomArray\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"roomArray\" is missing and does not have an android:defaultValue")
            }
            val selectedRoomId: Int
            if (bundle.containsKey("selectedRoomId")) {
                selectedRoomId = bundle.getInt("selectedRoomId")
            } else {
                throw IllegalArgumentException("Required argument \"selectedRoomId\" is missing and does not have an android:defaultValue")
            }
            val adaptationArray: Array<AdaptationModel>
            if (bundle.containsKey("adaptationArray")) {
                adaptationArray = bundle.getParcelableArray("adaptationArray")?.map { it as AdaptationModel }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"adaptationArray\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"adaptationArray\" is missing and does not have an android:defaultValue")
            }
            // For lat and lon, a missing key and a stored null both give null.
            return AdjustmentBottomSheetArgs(
                bottomSheetType,
                indoorTemperature,
                outdoorTemperature,
                zone,
                roomArray,
                selectedRoomId,
                adaptationArray,
                if (bundle.containsKey("lat")) bundle.getString("lat") else null,
                if (bundle.containsKey("lon")) bundle.getString("lon") else null)
        }
    }
}
