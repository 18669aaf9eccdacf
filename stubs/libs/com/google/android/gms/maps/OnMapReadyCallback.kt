// Stand-in for Google Maps' OnMapReadyCallback: receives the map of a SupportMapFragment.
package com.google.android.gms.maps

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
