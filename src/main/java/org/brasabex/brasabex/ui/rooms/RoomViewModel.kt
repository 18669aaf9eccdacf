/*
 * Exposes a zone's room and away-mode operations to the UI as LiveData holding RetrofitResource
 * values. Each request launches a coroutine in viewModelScope that first emits Loading and then
 * the repository's result, so observers see a progress state before the outcome. Room requests go
 * through RoomRepository and are skipped when AppConfig reports no connection. Away-mode requests
 * go through DashBoardRepository without that check. Three away-period calls share one result
 * holder, so its observer can tell which call produced a value only by order.
 */
package org.brasabex.brasabex.ui.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AddRoomPostModel
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.RoomType
import org.brasabex.brasabex.data.model.SuccessResponseModel
import org.brasabex.brasabex.data.respositories.DashBoardRepository
import org.brasabex.brasabex.data.respositories.ZoneRepository
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.SingleLiveEvent

/**
 * Holds one LiveData per room request. Repeated calls reuse the same holder, so observers always
 * see the latest result of that request; makeRoomDefault answers each call on its own LiveData.
 */
class RoomViewModel : ViewModel() {

    private val roomRepository = RoomRepository()
    private val dashBoardRepository = DashBoardRepository()
    private val zoneRepository = ZoneRepository()

    /**
     * Filled by getRoomsByZoneId. A later call for another zone overwrites the previous zone's
     * list in this same holder.
     */
    private val roomsList = MutableLiveData<RetrofitResource<List<Room>>>()
    private val deleteResponse = MutableLiveData<RetrofitResource<Unit>>()

    private val roomTypeLiveData = MutableLiveData<RetrofitResource<ArrayList<RoomType>>>()
    private val addRoomLiveData = MutableLiveData<RetrofitResource<Room>>()
    private val updateRoomLiveData = MutableLiveData<RetrofitResource<Room>>()
    /**
     * This holder is public and mutable, so the UI observes it directly rather than through a
     * returned LiveData.
     */
    val getAwayModeDetailsResponse = MutableLiveData<RetrofitResource<ArrayList<AwayPeriod>>>()
    /**
     * activateAwayMode, updateAwayPeriod and deleteAwayPeriod all write here, so the value held
     * reflects whichever of them finished last.
     */
    val updateAwayPeriodResponse = SingleLiveEvent<RetrofitResource<AwayPeriod>>()




    fun getRoomsByZoneId(zoneId: String): LiveData<RetrofitResource<List<Room>>>{
        // Without a connection nothing is launched and the holder is returned as it is, so the
        // observer gets the last stored value or nothing.
        if (AppConfig.isInternetAvailable())
            viewModelScope.launch {
                roomsList.postValue(RetrofitResource.Loading)
                // postValue keeps only the newest pending value, so Loading can be replaced before
                // delivery if the result is ready first.
                roomsList.postValue(roomRepository.getRoomsByZoneId(zoneId))
        }

        return roomsList
    }


    /**
     * Like the other room requests, a second delete reuses this holder, and its Loading replaces
     * the first delete's result for observers.
     */
    fun deleteRoom(roomUid: String): LiveData<RetrofitResource<Unit>>{
        if (AppConfig.isInternetAvailable())

            viewModelScope.launch {
            deleteResponse.postValue(RetrofitResource.Loading)
            deleteResponse.postValue(roomRepository.deleteRoom(roomUid))
        }

        return deleteResponse
    }

    fun getRoomType(interiorType: Int): LiveData<RetrofitResource<ArrayList<RoomType>>>{
        if (AppConfig.isInternetAvailable())
            viewModelScope.launch {
                roomTypeLiveData.postValue(RetrofitResource.Loading)
                roomTypeLiveData.postValue(roomRepository.getRoomType(interiorType))
        }

        return roomTypeLiveData
    }

    fun addRoom(addRoomPostModel: AddRoomPostModel, zoneUid: String): LiveData<RetrofitResource<Room>> {
        if (AppConfig.isInternetAvailable())

            viewModelScope.launch {
                addRoomLiveData.postValue(RetrofitResource.Loading)
                addRoomLiveData.postValue(roomRepository.addRoom(addRoomPostModel, zoneUid))
        }

        return addRoomLiveData
    }

    fun updateRoom(addRoomPostModel: AddRoomPostModel, roomUid: String): LiveData<RetrofitResource<Room>> {
        if (AppConfig.isInternetAvailable())

            viewModelScope.launch {
                updateRoomLiveData.postValue(RetrofitResource.Loading)
                updateRoomLiveData.postValue(roomRepository.updateRoom(addRoomPostModel, roomUid))
        }

        return updateRoomLiveData
    }

    /**
     * A fresh holder per call means two quick calls never share results. The connectivity check
     * runs inside the coroutine, and when offline the returned holder stays empty.
     */
    fun makeRoomDefault(room_uid: String): MutableLiveData<RetrofitResource<SuccessResponseModel>>{
        val defaultRoomLiveData = MutableLiveData<RetrofitResource<SuccessResponseModel>>()
         viewModelScope.launch {

            if (AppConfig.isInternetAvailable()) {
                defaultRoomLiveData.postValue(RetrofitResource.Loading)
                defaultRoomLiveData.postValue(roomRepository.makeRoomDefault(room_uid))
            }

        }

        return defaultRoomLiveData
    }


    /**
     * Returns the launched Job. The value is set directly because viewModelScope runs on the main
     * thread, so Loading reaches active observers before the suspending repository call starts.
     */
    fun getAwayModeDetails(zoneUid: String) = viewModelScope.launch {
        getAwayModeDetailsResponse.value = RetrofitResource.Loading
        getAwayModeDetailsResponse.value = dashBoardRepository.getAwayModeDetails(zoneUid)
    }

    fun activateAwayMode(zoneUid: String) = viewModelScope.launch {
        updateAwayPeriodResponse.value = RetrofitResource.Loading
        updateAwayPeriodResponse.value = dashBoardRepository.activateAwayMode(zoneUid)
    }
    /**
     * The map is passed to the repository unchanged. Its keys and value types are whatever that
     * call expects.
     */
    fun updateAwayPeriod(awayPeriodMap: HashMap<String, Any>, zoneUid: String) = viewModelScope.launch{
        updateAwayPeriodResponse.value = RetrofitResource.Loading
        updateAwayPeriodResponse.value = dashBoardRepository.updateAwayPeriod(awayPeriodMap, zoneUid)
    }

    fun deleteAwayPeriod(zoneUid: String) = viewModelScope.launch{
        updateAwayPeriodResponse.value = RetrofitResource.Loading
        updateAwayPeriodResponse.value = dashBoardRepository.deleteAwayPeriod(zoneUid)
    }

}
