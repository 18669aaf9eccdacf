/*
 * Runs the room overview's three network calls through RoomOverviewRepository in viewModelScope
 * and reports each through its own SingleLiveEvent field. Every method returns the same event
 * object each time it is called, posts Loading and then the repository's RetrofitResource, and
 * posts nothing when AppConfig reports no internet. postValue hands values to the main thread, so
 * a caller that observes right after the call still receives them.
 */
package org.brasabex.brasabex.ui.room_overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Boost
import org.brasabex.brasabex.data.model.Condition
import org.brasabex.brasabex.data.model.Data4Room
import org.brasabex.brasabex.data.respositories.RoomOverviewRepository
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.SingleLiveEvent

class RoomOverviewViewModel : ViewModel() {
    /**
     * Created directly by this ViewModel and lives as long as it does.
     */
    private val roomOverviewRepository: RoomOverviewRepository = RoomOverviewRepository()
    private val getRoomOverviewLiveData = SingleLiveEvent<RetrofitResource<Data4Room>>()
    private val cancelManualOffsetResponse = SingleLiveEvent<RetrofitResource<Boost>>()
    private val provideIndoorTemperatureResponse = SingleLiveEvent<RetrofitResource<Condition>>()

    fun getData4RoomApi(roomUid:String): MutableLiveData<RetrofitResource<Data4Room>> {
        viewModelScope.launch {
            // The connectivity check runs inside the coroutine here but before launching in the
            // other two methods. Either way nothing is posted while offline.
            if (AppConfig.isInternetAvailable()) {
                // postValue keeps only the latest pending value, so Loading is delivered only if
                // the main thread dispatches it before the result is posted.
                getRoomOverviewLiveData.postValue(RetrofitResource.Loading)
                getRoomOverviewLiveData.postValue(roomOverviewRepository.getData4RoomApi(roomUid))
            }
        }
        return getRoomOverviewLiveData
    }

    fun cancelManualOffset(
        roomUid:String
    ): LiveData<RetrofitResource<Boost>> {
        // Offline, the caller gets the event object back with no new value posted.
        if (AppConfig.isInternetAvailable()) {
            viewModelScope.launch {
                cancelManualOffsetResponse.postValue(RetrofitResource.Loading)
                cancelManualOffsetResponse.postValue(
                    roomOverviewRepository.cancelManualOffset(
                        roomUid)
                )
            }
        }
        return cancelManualOffsetResponse
    }

    fun provideIndoorTemperature(
        temperatureMap:HashMap<String, Float> ,
        roomUid:String
    ): LiveData<RetrofitResource<Condition>> {
        if (AppConfig.isInternetAvailable()) {
            viewModelScope.launch {
                // The repository receives the map and room uid unchanged, and its RetrofitResource
                // is posted as it is.
                provideIndoorTemperatureResponse.postValue(RetrofitResource.Loading)
                provideIndoorTemperatureResponse.postValue(
                    roomOverviewRepository.provideIndoorTemperature(
                        temperatureMap, roomUid)
                )
            }
        }
        return provideIndoorTemperatureResponse
    }

}
