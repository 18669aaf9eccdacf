/*
 * Wraps the login, token-saving, activity-history and settings endpoints of RetrofitInstance.API,
 * each inside the inherited safeApiCall. Only login sends no AppConfig.authToken; the other three
 * read it when their call runs.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.LoginPostModel
import org.brasabex.brasabex.data.model.SaveTokenPostModel
import org.brasabex.brasabex.utils.AppConfig

class LoginRepository : BaseRepository() {

    suspend fun loginToServer(loginCredential: LoginPostModel) = safeApiCall {
        RetrofitInstance.API.login(loginCredential)
    }

    suspend fun saveToken(
        saveTokenPostModel: SaveTokenPostModel, url: String
    ) = safeApiCall {
        RetrofitInstance.API.saveToken(AppConfig.authToken,saveTokenPostModel,url)
    }
    suspend fun getActivityLog() = safeApiCall {
        val data = hashMapOf<String, String>()

        data["test"] = "test"

        // The request body is a one-entry map whose only key and value are both "test".
        RetrofitInstance.API.perceptionHistory(AppConfig.authToken,data)
    }
    suspend fun getSettingsApi() = safeApiCall {
        RetrofitInstance.API.getSettingsPage(AppConfig.authToken)
    }


}
