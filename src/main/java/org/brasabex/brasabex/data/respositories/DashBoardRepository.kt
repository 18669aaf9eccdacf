/*
 * Gives the dashboard one suspend function per backend operation: zone lookup by position, indoor
 * and outdoor temperature, perception submission, adaptation list and away-mode periods. Each
 * function runs a single call on RetrofitInstance.API inside safeApiCall, inherited from
 * BaseRepository, so callers get a RetrofitResource rather than the raw response. Most calls send
 * AppConfig.authToken. It is read when the lambda runs, so the token current at that moment is
 * used. Outdoor temperature, adaptations and the no-auth perception save send no token.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.data.model.IndoorTempModel
import org.brasabex.brasabex.data.model.OutdoorTempModel
import org.brasabex.brasabex.data.model.PerceptionPostModel
import org.brasabex.brasabex.data.model.SuccessResponseModel
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.utils.AppConfig

class DashBoardRepository : BaseRepository() {
    /**
     * The coordinate map is passed on unchanged, so its keys must be the ones zoneForPos expects.
     */
    suspend fun getZoneForPos(latLongMap: HashMap<String, Double>): RetrofitResource<out ArrayList<Zone>> = safeApiCall {
        RetrofitInstance.API.zoneForPos(AppConfig.authToken, latLongMap)
    }

    suspend fun getIndoorTemperature(zoneUid: String, roomUid: String): RetrofitResource<IndoorTempModel> = safeApiCall {
        RetrofitInstance.API.getIndoorTemperature(AppConfig.authToken, zoneUid, roomUid)
    }

    suspend fun getOutdoorTemperature(hashMap: HashMap<String, Double>): RetrofitResource<OutdoorTempModel> = safeApiCall {
        RetrofitInstance.API.getOutdoorTemperature(hashMap)
    }

    suspend fun savePerception(perceptionPostModel: PerceptionPostModel): RetrofitResource<SuccessResponseModel> = safeApiCall {
        RetrofitInstance.API.savePerception(AppConfig.authToken, perceptionPostModel)
    }

    /**
     * Sends the same payload as savePerception, but the request carries no token.
     */
    suspend fun savePerceptionWithoutAuth(perceptionPostModel: PerceptionPostModel): RetrofitResource<SuccessResponseModel> = safeApiCall {
        RetrofitInstance.API.savePerceptionWithoutAuth(perceptionPostModel)
    }

    suspend fun getAdaptations(): RetrofitResource<out ArrayList<AdaptationModel>> = safeApiCall {
        RetrofitInstance.API.getAdaptations()
    }

    suspend fun getAwayModeDetails(zoneUid: String): RetrofitResource<out ArrayList<AwayPeriod>> = safeApiCall {
        RetrofitInstance.API.getAwayModeDetails(AppConfig.authToken, zoneUid)
    }

    suspend fun activateAwayMode(zoneUid: String): RetrofitResource<AwayPeriod> = safeApiCall {
        RetrofitInstance.API.activateAwayMode(AppConfig.authToken, zoneUid)
    }

    /**
     * The repository takes the map first, but the API call takes zoneUid before the map, so keep
     * the arguments in this order when changing either signature.
     */
    suspend fun updateAwayPeriod(deactivateAwayPeriodMap: HashMap<String, Any>, zoneUid: String): RetrofitResource<AwayPeriod> = safeApiCall {
        RetrofitInstance.API.updateAwayPeriod(AppConfig.authToken, zoneUid, deactivateAwayPeriodMap)
    }

    suspend fun deleteAwayPeriod(zoneUid: String): RetrofitResource<AwayPeriod> = safeApiCall {
        RetrofitInstance.API.deleteAwayPeriod(AppConfig.authToken, zoneUid)
    }
}
