/*
 * Sends a new user's SignUpModel to the register endpoint without an auth token, and returns the
 * LoginModel reply wrapped in a RetrofitResource by safeApiCall.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.LoginModel
import org.brasabex.brasabex.data.model.SignUpModel

class SignUpRepository : BaseRepository() {

    suspend fun registerUser(signUpModel : SignUpModel): RetrofitResource<LoginModel>{
        return safeApiCall {
            RetrofitInstance.API.register(signUpModel)
        }
    }

}
