/*
 * Wraps Retrofit calls for a zone's away periods (fetching the list, updating one and saving one),
 * each sending the shared AppConfig.authToken with the zone UID and returning the call's outcome
 * through the inherited safeApiCall as a RetrofitResource.
 */
package org.brasabex.brasabex.data.respositories

import java.util.ArrayList
import java.util.HashMap

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.utils.AppConfig

class VacancyRepository : BaseRepository() {

    suspend fun getAwayModeDetails(zoneUid: String) : RetrofitResource<ArrayList<AwayPeriod>> {
        return safeApiCall {
            RetrofitInstance.API.getAwayModeDetails(AppConfig.authToken, zoneUid)
        }
    }

    /**
     * The map goes as it stands to the API's cancelAwayPeriod call, together with the zone UID.
     */
    suspend fun updateAwayPeriod(awayPeriodMap: HashMap<String, Any>, zoneUid: String) : RetrofitResource<AwayPeriod> {
        return safeApiCall {
            RetrofitInstance.API.cancelAwayPeriod(AppConfig.authToken, zoneUid, awayPeriodMap)
        }
    }

    suspend fun saveAwayPeriod(awayPeriodMap: HashMap<String, Any>, zoneUid: String) : RetrofitResource<AwayPeriod> {
        return safeApiCall {
            RetrofitInstance.API.saveAwayPeriod(AppConfig.authToken, zoneUid, awayPeriodMap)
        }
    }
}
