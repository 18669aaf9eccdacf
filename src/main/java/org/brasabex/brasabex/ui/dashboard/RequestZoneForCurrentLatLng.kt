package org.brasabex.brasabex.ui.dashboard

import com.google.android.gms.maps.model.LatLng

private fun DashboardFragment.requestZoneForCurrentLatLng() {
    // Does nothing until a location is known, then sends it as "lat" and "lon".
    currentLatLng?.apply {
        val currentLatLng = LatLng(latitude, longitude)
        val params = HashMap<String, Double>()
        params.put("lat", currentLatLng.latitude)
        params.put("lon", currentLatLng.longitude)
        this@requestZoneForCurrentLatLng.dashboardViewModel.getZoneForPos(params)
    }
}
