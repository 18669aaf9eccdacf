/*
 * Fetches and updates the user's profile and profile picture through RetrofitInstance.api. Each
 * call runs inside safeApiCall and reads AppConfig.authToken at the moment it runs.
 */
package org.brasabex.brasabex.data.respositories

import java.util.HashMap

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.User
import org.brasabex.brasabex.utils.AppConfig

class ProfileRepository : BaseRepository() {
     suspend fun getProfile() =
        safeApiCall { RetrofitInstance.api.getProfile(AppConfig.authToken) }
    suspend fun getProfilePic() =
        safeApiCall { RetrofitInstance.api.getProfilePic(AppConfig.authToken) }
    /**
     * The image map goes to the api unchanged, after the token.
     */
    suspend fun uploadPic(imageMap: HashMap<String, String>) = safeApiCall {
        RetrofitInstance.api.uploadPic(AppConfig.authToken, imageMap)
    }

    /**
     * The whole User object is sent along with the token.
     */
    suspend fun updateProfile(user: User) = safeApiCall {
        RetrofitInstance.api.updateProfile(AppConfig.authToken,user)
    }
    }
