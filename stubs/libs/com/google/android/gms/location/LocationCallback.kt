// Stand-in for Google Play services' LocationCallback: receives the fused client's fixes.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult?) {}
}
