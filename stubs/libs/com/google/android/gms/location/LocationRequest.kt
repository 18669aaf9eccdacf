// Stand-in for Google Play services' LocationRequest: the rates and accuracy asked for. The fused
// stand-in passes interval and smallestDisplacement on to the LocationManager; priority and
// fastestInterval are stored only.
package com.google.android.gms.location

class LocationRequest private constructor() {
    var priority = PRIORITY_HIGH_ACCURACY

    /** Milliseconds between updates. */
    var interval = 60_000L
    var fastestInterval = 10_000L

    /** Metres the device must move before the next update. */
    var smallestDisplacement = 0f

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
