/*
 * Sends user-to-zone and user-to-room requests: each suspend method forwards its arguments,
 * preceded by AppConfig.authToken, to the matching RetrofitInstance.API endpoint inside
 * safeApiCall. The token is read when each call runs, so a changed token applies to later calls.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.ResponseUserForZoneModel
import org.brasabex.brasabex.data.model.UserForRoom
import org.brasabex.brasabex.data.model.UserForZone
import org.brasabex.brasabex.data.model.userForZonePostModel
import org.brasabex.brasabex.utils.AppConfig

class UserRepository : BaseRepository() {
    suspend fun addUserForZone(zoneUid: String, model: userForZonePostModel) =
        safeApiCall { RetrofitInstance.API.addUserForZone(AppConfig.authToken, zoneUid, model) }

    /**
     * Unlike userForZone, this also passes a roomUid and calls getUsersForZone rather than
     * usersForZone.
     */
    suspend fun getUserForZone(zoneUid: String, roomUid: String) =
        safeApiCall { RetrofitInstance.API.getUsersForZone(AppConfig.authToken, zoneUid, roomUid) }

    suspend fun userForZone(zoneUid: String) =
        safeApiCall { RetrofitInstance.API.usersForZone(AppConfig.authToken, zoneUid) }

    /**
     * The map goes to the endpoint together with a zone uid, not a room uid, and is not checked
     * here.
     */
    suspend fun addUserForRoom(zoneUid: String, emailUsernameMap: HashMap<String, String>) =
        safeApiCall {
            RetrofitInstance.API.addUserForRoom(
                AppConfig.authToken,
                zoneUid,
                emailUsernameMap
            )
        }

    suspend fun getUserForRoom(roomUid: String) =
        safeApiCall { RetrofitInstance.API.getUsersForRoom(AppConfig.authToken, roomUid) }

    /**
     * Keys and values are passed unchanged.
     */
    suspend fun updateUserForRoom(roomUid: String, map:HashMap<String,Any>) =
        safeApiCall {
            RetrofitInstance.API.updateUsersForRoom(AppConfig.authToken, roomUid, map)
        }
}
