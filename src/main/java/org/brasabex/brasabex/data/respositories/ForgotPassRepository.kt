/*
 * Requests a password-reset email and submits a new password through the remote API, each call
 * wrapped in safeApiCall so results arrive as a RetrofitResource. Neither call sends the AppConfig
 * token.
 */
package org.brasabex.brasabex.data.respositories

import java.util.HashMap
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ChangePasswordPostModel
import org.brasabex.brasabex.data.model.ResponsePasswordModel

class ForgotPassRepository :BaseRepository() {

    suspend fun forgotPassword(email: String): RetrofitResource<ResponsePasswordModel> {
        return safeApiCall {
            // The body is a single-entry map keyed by email.
            val body = HashMap<String, String>()
            body["email"] = email
            RetrofitInstance.API.forgotPassword(body)
        }
    }

    suspend fun resetPassword(changePasswordPostModel: ChangePasswordPostModel): RetrofitResource<ResponsePasswordModel> {
        return safeApiCall {
            // The model is passed to the API as the request argument, with no changes.
            RetrofitInstance.API.resetPassword(changePasswordPostModel)
        }
    }

}
