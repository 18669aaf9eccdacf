/*
 * Sends the new-password map with the stored auth token through safeApiCall, so errors come back
 * as RetrofitResource.Failure and are not thrown.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.utils.AppConfig

class ChangePasswordRepository : BaseRepository(){
    suspend fun changePassword(newPasswordMap: HashMap<String, String>) = safeApiCall {
        RetrofitInstance.API.changePassword(auth = AppConfig.authToken, newPasswordMap)
    }
}
