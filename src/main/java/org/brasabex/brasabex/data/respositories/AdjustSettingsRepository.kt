/*
 * Reads and saves settings through safeApiCall, and each call passes the stored
 * AppConfig.authToken.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.utils.AppConfig

class AdjustSettingsRepository : BaseRepository(){


    suspend fun getSettingsApi() = safeApiCall {
        RetrofitInstance.API.getSettings(auth = AppConfig.authToken)
    }

    /**
     * The float map goes to saveSettings as it is, and this method does not check its keys.
     */
    suspend fun saveSettingsApi(hashMap: HashMap<String, Float>) = safeApiCall {
        RetrofitInstance.API.saveSettings(
            AppConfig.authToken,
            hashMap
        )
    }

}
