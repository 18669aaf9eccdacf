/*
 * Wraps the setback and room-category endpoints of RetrofitInstance.API as suspend functions, each
 * running its request inside the inherited safeApiCall block. Every method passes
 * AppConfig.authToken as the first argument, read when the block runs, so whichever token is
 * current at that moment is sent.
 */
package org.brasabex.brasabex.data.respositories

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.MultipleDaysModel
import org.brasabex.brasabex.data.model.SetbackPostModel
import org.brasabex.brasabex.utils.AppConfig

class SetbackRepository : BaseRepository() {

    /**
     * Filters room categories by the given zone uid, unlike getRoomCategoriesForUser, which sends
     * only the token.
     */
    suspend fun getRoomCategoriesForSetback(zone_uid : String) = safeApiCall {
        RetrofitInstance.API.getRoomCategoriesForSetback(AppConfig.authToken, zone_uid)
    }

    suspend fun getRoomCategoriesForUser() = safeApiCall {
        RetrofitInstance.API.getRoomCategoriesForUser(AppConfig.authToken)
    }

    /**
     * The resolutionMap of string keys to integers goes to the API unchanged.
     */
    suspend fun getSetbacks(roomCategoryId: Int, resolutionMap: HashMap<String, Int>) = safeApiCall {
        RetrofitInstance.API.getSetbacks(AppConfig.authToken, roomCategoryId, resolutionMap)
    }

    suspend fun getSetbackForMultipleDays(roomCategoryId: Int, multipleDaysModel: MultipleDaysModel) = safeApiCall {
        RetrofitInstance.API.getSetbackForMultipleDays(AppConfig.authToken, roomCategoryId, multipleDaysModel)
    }

    suspend fun getSetbackForDay(roomCategoryId: Int, weekDay: Int) = safeApiCall {
        RetrofitInstance.API.getSetbackForDay(AppConfig.authToken, roomCategoryId, weekDay)
    }

    /**
     * Same request as getSetbackForDay plus the resolutionMap, passed through unchanged.
     */
    suspend fun getSetbackForDayWithResolution(roomCategoryId: Int, weekDay: Int, resolutionMap: HashMap<String, Int>) = safeApiCall {
        RetrofitInstance.API.getSetbackForDayWithResolution(AppConfig.authToken, roomCategoryId, weekDay, resolutionMap)
    }

    suspend fun saveSetbacks(setbackPostModel: SetbackPostModel) = safeApiCall {
        RetrofitInstance.API.saveSetbacks(AppConfig.authToken, setbackPostModel)
    }

    /**
     * Names the existing setback by setbackUid, while saveSetbacks sends only the model.
     */
    suspend fun updateSetbacks(setbackUid: String, setbackPostModel: SetbackPostModel) = safeApiCall {
        RetrofitInstance.API.updateSetbacks(AppConfig.authToken, setbackUid, setbackPostModel)
    }

}
