/*
 * Sends a stay request for the zone named by zoneUid, together with AppConfig.authToken and a
 * caller-built map. The reply comes back as a UserForRoom wrapped in a RetrofitResource.
 */
package org.brasabex.brasabex.data.respositories

import java.util.HashMap

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.UserForRoom
import org.brasabex.brasabex.utils.AppConfig

class StayRepository : BaseRepository() {
    suspend fun saveStayApi(
        zoneUid: String,
        hashMap: HashMap<String, Any>
    ): RetrofitResource<UserForRoom> {
        return safeApiCall {
            RetrofitInstance.API.stayInRoom(AppConfig.authToken, zoneUid, hashMap)
        }
    }
}
