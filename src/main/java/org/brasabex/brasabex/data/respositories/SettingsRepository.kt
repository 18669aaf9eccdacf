/*
 * Fetches and saves the settings page through the shared Retrofit API, sending AppConfig.authToken
 * with both calls. safeApiCall wraps each result in a RetrofitResource for the caller.
 */
package org.brasabex.brasabex.data.respositories

import java.util.HashMap

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ResponseSaveSettingsPage
import org.brasabex.brasabex.data.model.SettingsPageModel
import org.brasabex.brasabex.utils.AppConfig

class SettingsRepository: BaseRepository() {

    suspend fun getSettingsApi(): RetrofitResource<SettingsPageModel> {
        return safeApiCall {
            RetrofitInstance.API.getSettingsPage(AppConfig.authToken)
        }
    }

    /**
     * The map is forwarded as given, so its keys and values alone decide what the save request
     * carries.
     */
    suspend fun saveSettingsApi(hashMap: HashMap<String,Any>): RetrofitResource<ResponseSaveSettingsPage> {
        return safeApiCall {
            RetrofitInstance.API.saveSettingsPage(AppConfig.authToken,hashMap)
        }
    }

}
