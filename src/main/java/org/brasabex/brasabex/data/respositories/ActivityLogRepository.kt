/*
 * Fetches the activity log through safeApiCall, sending the stored AppConfig.authToken and a
 * one-entry string map as the perceptionHistory body.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.utils.AppConfig

class ActivityLogRepository : BaseRepository(){

    suspend fun getActivityLog() = safeApiCall {
        val messageHashMap = HashMap<String, String>()
        messageHashMap["test"] = "test"
        RetrofitInstance.API.perceptionHistory(auth = AppConfig.authToken,
            messageHashMap
        )
    }
}
