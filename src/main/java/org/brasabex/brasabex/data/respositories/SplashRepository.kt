/*
 * Asks the API for the latest app version, without an auth token, and returns the
 * AppVersionResponse wrapped in a RetrofitResource by safeApiCall.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AppVersionResponse

class SplashRepository : BaseRepository() {

    suspend fun getAppLatestVersion() : RetrofitResource<AppVersionResponse> {
        return safeApiCall {
            RetrofitInstance.API.getAppLatestVersion()
        }
    }

}
