// Stand-in for Google Play services' FusedLocationProviderClient: fixes come from Android's
// LocationManager (GPS and network providers). A request delivers the newest last known fix right
// away, then every fix the LocationManager reports, to the callback on the given Looper.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {

    // The application's LocationManager: the device's one position, whatever context (an activity
    // with its own configuration, say) asks.
    private val locationManager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The LocationManager listener standing for each registered callback. */
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** Needs the location permission, like the LocationManager calls it makes. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void?> {
        removeLocationUpdates(callback)
        val listener = LocationListener { location -> callback.onLocationResult(LocationResult(listOf(location))) }
        listeners[callback] = listener
        for (provider in PROVIDERS) {
            if (provider in locationManager.allProviders) {
                locationManager.requestLocationUpdates(
                    provider, request.interval, request.smallestDisplacement, listener, looper
                )
            }
        }
        val current = lastKnownLocation()
        if (current != null) {
            Handler(looper).post {
                // Not after removeLocationUpdates or a newer request for the same callback.
                if (listeners[callback] === listener) callback.onLocationResult(LocationResult(listOf(current)))
            }
        }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void?> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    /** Like the fused provider, none while location is off. */
    private fun lastKnownLocation(): Location? = PROVIDERS
        .filter { it in locationManager.allProviders && locationManager.isProviderEnabled(it) }
        .mapNotNull { locationManager.getLastKnownLocation(it) }
        .maxByOrNull { it.time }

    private companion object {
        val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
    }
}
