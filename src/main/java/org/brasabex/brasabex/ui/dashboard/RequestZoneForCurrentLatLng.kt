/*
 * Asks the view model for zones at the last known position; does nothing until a fix exists.
 */
package org.brasabex.brasabex.ui.dashboard

private fun DashboardFragment.requestZoneForCurrentLatLng() {
    currentLatLng?.apply {
        val params = HashMap<String, Double>()
        params.put("lat", latitude)
        params.put("lon", longitude)
        dashboardViewModel.getZoneForPos(params)
    }
}
