// Stand-in for Google Play services' location settings API: LocationSettingsRequest (and Builder),
// SettingsClient, LocationSettingsResponse, LocationSettingsStates, LocationSettingsStatusCodes.
// The check passes while the GPS or network provider of Android's LocationManager is enabled; else
// it fails with a ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the system's
// location settings.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class LocationSettingsRequest internal constructor(val locationRequests: List<LocationRequest>) {
    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest): Builder {
            requests.add(request)
            return this
        }

        fun build(): LocationSettingsRequest = LocationSettingsRequest(requests.toList())
    }
}

class LocationSettingsStates internal constructor(
    /** The device has a GPS or network location provider. */
    val isLocationPresent: Boolean,
)

class LocationSettingsResponse internal constructor(val locationSettingsStates: LocationSettingsStates)

object LocationSettingsStatusCodes {
    const val RESOLUTION_REQUIRED = CommonStatusCodes.RESOLUTION_REQUIRED
    const val SETTINGS_CHANGE_UNAVAILABLE = 8502
}

class SettingsClient internal constructor(private val context: Context) {

    fun checkLocationSettings(request: LocationSettingsRequest?): Task<LocationSettingsResponse> {
        val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        if (providers.any { locationManager.isProviderEnabled(it) }) {
            val present = providers.any { it in locationManager.allProviders }
            return Tasks.forResult(LocationSettingsResponse(LocationSettingsStates(present)))
        }
        val settings = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
        )
        return Tasks.forException(
            ResolvableApiException(
                Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)
            )
        )
    }
}
