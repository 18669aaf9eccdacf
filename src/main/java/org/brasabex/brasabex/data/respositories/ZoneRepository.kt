/*
 * Wraps each zone call on the shared Retrofit API in safeApiCall from BaseRepository, passing
 * AppConfig.authToken. Every method is a suspend function, so it must be called from a coroutine,
 * and the repository keeps no state of its own.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.ZonePostModel
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.Utils

class ZoneRepository : BaseRepository() {
    /**
     * The token is read inside the block when it runs, so a token set after this repository is
     * built is still sent.
     */
    suspend fun getZones() = safeApiCall {
        RetrofitInstance.api.getZones(AppConfig.authToken)
    }

    // Users who are not logged in request the map zones without a token
    suspend fun zonesForMap(latLongMap: HashMap<String, Double>) = safeApiCall {
        // Login is checked on every call, so logging in or out between calls changes which request
        // goes out.
        if (Utils.isUserLoggedIn())
        RetrofitInstance.api.zonesForMap(
            AppConfig.authToken,
            latLongMap
        )
        else RetrofitInstance.api.zonesForMap(null,latLongMap)
    }

    suspend fun getInteriorTypes() = safeApiCall {
        RetrofitInstance.api.getInteriorTypes(AppConfig.authToken)
    }

    suspend fun getZoneForSpinner() = safeApiCall {
        RetrofitInstance.api.getZoneForSpinner(
            AppConfig.authToken)
    }

    suspend fun addZone(zonePostModel: ZonePostModel) = safeApiCall {
        RetrofitInstance.api.addZone(
            AppConfig.authToken,
            zonePostModel
        )
    }

    suspend fun updateZone(id: Int, zonePostModel: ZonePostModel) = safeApiCall {
        RetrofitInstance.api.updateZone(
            AppConfig.authToken,
            id,
            zonePostModel
        )
    }

    suspend fun deleteZone(id: Int) = safeApiCall {
        RetrofitInstance.api.deleteZone(
            AppConfig.authToken,
            id
        )
    }

    /**
     * Zones here are named by a string zoneUid, not the Int id that updateZone and deleteZone
     * take.
     */
    suspend fun updateUserForZone(zoneUid: String, invitationStatusMap: HashMap<String, Int>) = safeApiCall{
        RetrofitInstance.api.updateUsersForZone(AppConfig.authToken, zoneUid, invitationStatusMap)
    }
}
