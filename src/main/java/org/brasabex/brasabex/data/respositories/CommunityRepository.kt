/*
 * Fetches satisfaction, energy and community statistics for a zone from the remote API. Each call
 * is wrapped in the inherited safeApiCall, so callers receive a RetrofitResource rather than the
 * raw response. Four of the five calls send AppConfig.authToken, read at the moment of the call
 * rather than stored in the repository.
 */
package org.brasabex.brasabex.data.respositories

import java.util.HashMap
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.CommunityStatisticsModel
import org.brasabex.brasabex.data.model.EnergyStatisticsModel
import org.brasabex.brasabex.data.model.SatisfactionModel
import org.brasabex.brasabex.utils.AppConfig

class CommunityRepository : BaseRepository() {


    suspend fun getSatisfactionForLogin(zoneUid:String): RetrofitResource<SatisfactionModel> {
        return safeApiCall {
            // The body holds one fixed entry, testId set to "test". Its values are typed nullable,
            // though only a non-null string is ever put in.
            val body = HashMap<String, String?>()
            body["testId"] = "test"
            RetrofitInstance.API.getSatisfactionForLogin(AppConfig.authToken, zoneUid,body)
        }
    }

    suspend fun getSatisfactionForIndoor(zoneUid:String): RetrofitResource<SatisfactionModel> {
        return safeApiCall {
            // This body is the same fixed map as in the login request, but this call passes no
            // auth token.
            val body = HashMap<String, String>()
            body["testId"] = "test"
            RetrofitInstance.API.getSatisfactionForIndoor(zoneUid, body)
        }
    }

    suspend fun getEnergyStatistics(zoneUid:String): RetrofitResource<EnergyStatisticsModel> {
        return safeApiCall {
            RetrofitInstance.API.getEnergyStatistics(AppConfig.authToken,zoneUid)
        }
    }

    suspend fun getCommunityStatistics(zoneUid:String): RetrofitResource<CommunityStatisticsModel> {
        return safeApiCall {
            RetrofitInstance.API.getCommunityStatistics(AppConfig.authToken,zoneUid)
        }
    }

    /**
     * The caller builds the whole body, and the map goes to the API as given.
     */
    suspend fun getSatisfactionForOutdoor(hashMap: HashMap<String, Double>): RetrofitResource<SatisfactionModel> {
        return safeApiCall {
            RetrofitInstance.API.getSatisfactionForOutdoor(AppConfig.authToken,hashMap)
        }
    }


}
