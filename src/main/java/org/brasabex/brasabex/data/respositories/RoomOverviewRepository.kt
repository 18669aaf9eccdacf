/*
 * Loads a room's data, cancels its manual offset and reports its indoor temperature through
 * RetrofitInstance.api. Each method suspends inside safeApiCall and returns a RetrofitResource
 * typed to Data4Room, Boost or Condition. Every call reads AppConfig.authToken when it runs and
 * passes roomUid to pick the room.
 */
package org.brasabex.brasabex.data.respositories

import java.util.HashMap

import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Boost
import org.brasabex.brasabex.data.model.Condition
import org.brasabex.brasabex.data.model.Data4Room
import org.brasabex.brasabex.utils.AppConfig

class RoomOverviewRepository : BaseRepository() {
     suspend fun getData4RoomApi(roomUid: String): RetrofitResource<Data4Room> =
        safeApiCall { RetrofitInstance.api.getData4RoomApi(AppConfig.authToken, roomUid) }

     suspend fun cancelManualOffset(roomUid: String):RetrofitResource<Boost> =
        safeApiCall { RetrofitInstance.api.cancelManualOffset(AppConfig.authToken, roomUid) }

     /**
      * Here the temperature map comes first and roomUid second, but the api call takes roomUid
      * before the map.
      */
     suspend fun provideIndoorTemperature(temperatureMap: HashMap<String, Float>, roomUid: String): RetrofitResource<Condition> =
        safeApiCall { RetrofitInstance.api.provideIndoorTemperature(AppConfig.authToken, roomUid, temperatureMap) }
    }
