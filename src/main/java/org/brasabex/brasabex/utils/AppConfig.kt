/*
 * Holds process-wide mutable settings in one singleton, so all callers share the same values,
 * which nothing here persists.
 */
package org.brasabex.brasabex.utils

object AppConfig {
    private var internetAvailable = false
    fun isInternetAvailable() = internetAvailable
    fun setInternetAvailable(isAvailable: Boolean) {
        internetAvailable = isAvailable
    }
    var newRoomAdded = false
    var selectedRoomId: Int = -1
    var authToken: String = ""
    var language: String = "en"
    var offsetTemperature: Float= 1F
}
