/*
 * Wraps each room call to RetrofitInstance.API in BaseRepository's safeApiCall, so callers get a
 * RetrofitResource rather than a raw response. Every method passes AppConfig.authToken as the
 * first argument, read inside the block each time it runs, so a changed token is used without
 * rebuilding the repository.
 */
package org.brasabex.brasabex.ui.rooms

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AddRoomPostModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.RoomType
import org.brasabex.brasabex.data.model.SuccessResponseModel
import org.brasabex.brasabex.data.respositories.BaseRepository
import org.brasabex.brasabex.utils.AppConfig

class RoomRepository : BaseRepository() {

    suspend fun getRoomsByZoneId(zoneId: String): RetrofitResource<ArrayList<Room>> {
        return safeApiCall {
            RetrofitInstance.API.getRoomsByZoneId(AppConfig.authToken, zoneId)
        }

    }

    /**
     * Typed Unit, so a successful delete carries no payload for callers to read.
     */
    suspend fun deleteRoom(roomUid: String): RetrofitResource<Unit> {
        return safeApiCall{
            RetrofitInstance.API.deleteRoom(AppConfig.authToken, roomUid)
        }
    }

    suspend fun getRoomType(interiorType: Int): RetrofitResource<ArrayList<RoomType>> {
        return safeApiCall{
            RetrofitInstance.API.getRoomType(AppConfig.authToken, interiorType)
        }
    }

    /**
     * addRoom and updateRoom send the same AddRoomPostModel body; the trailing uid names the
     * target zone when creating or the existing room when updating.
     */
    suspend fun addRoom(addRoomPostModel: AddRoomPostModel,zoneUid:String): RetrofitResource<Room> {
        return safeApiCall{
            RetrofitInstance.API.addRoom(AppConfig.authToken, addRoomPostModel,zoneUid)
        }
    }

    suspend fun updateRoom(addRoomPostModel: AddRoomPostModel, roomUid: String): RetrofitResource<Room> {
        return safeApiCall {
            RetrofitInstance.API.updateRoom(AppConfig.authToken, addRoomPostModel, roomUid)
        }
    }

    suspend fun makeRoomDefault(roomUid: String): RetrofitResource<SuccessResponseModel> {
        return safeApiCall {
            RetrofitInstance.API.makeRoomDefault(AppConfig.authToken, roomUid)
        }
    }

}
