/*
 * Wraps the savings and recommendation endpoints of RetrofitInstance.API in the inherited
 * safeApiCall, each sending AppConfig.authToken as read when the call runs.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.utils.AppConfig

class MeRepository : BaseRepository() {

    suspend fun getSavings(zoneUid: String) = safeApiCall {
        RetrofitInstance.API.getSavings(AppConfig.authToken, zoneUid)
    }

    suspend fun getRecommendations() = safeApiCall {
        RetrofitInstance.API.getRecommendations(AppConfig.authToken)
    }
    /**
     * The id is forwarded with no check on its value here.
     */
    suspend fun updateRecommendations(id:Int) = safeApiCall {
        RetrofitInstance.API.updateRecommendations(AppConfig.authToken, id)
    }

}
