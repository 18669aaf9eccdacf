/*
 * Holds the dashboard's network state for zones, indoor and outdoor temperature, adaptations and
 * away periods, all fetched through one DashBoardRepository. Each public method launches a
 * coroutine in viewModelScope, publishes RetrofitResource.Loading to its own observable holder and
 * then replaces it with the repository's result. A screen observes a holder and calls the matching
 * method to start a fetch. Repeated calls start independent requests that publish to the same
 * holder, and all of them are cancelled when the ViewModel is cleared.
 */
package org.brasabex.brasabex.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.data.model.IndoorTempModel
import org.brasabex.brasabex.data.model.OutdoorTempModel
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.data.respositories.DashBoardRepository
import org.brasabex.brasabex.utils.SingleLiveEvent

class DashboardViewModel : ViewModel() {

    /**
     * Created once per ViewModel instance, so every request below goes through this single
     * repository.
     */
    private val dashBoardRepository = DashBoardRepository()

    var isZoneForPosApiCalled: Boolean=false

    val zoneForPosResponse: SingleLiveEvent<RetrofitResource<ArrayList<Zone>>> =
        SingleLiveEvent()
    val indoorTemperatureLiveData: MutableLiveData<RetrofitResource<IndoorTempModel>> =
        MutableLiveData()
    val outdoorTemperatureLiveData: MutableLiveData<RetrofitResource<OutdoorTempModel>> =
        MutableLiveData()
    val activateAwayModeResponse: MutableLiveData<RetrofitResource<AwayPeriod>> = MutableLiveData()
    val updateAwayPeriodResponse: SingleLiveEvent<RetrofitResource<AwayPeriod>> =
        SingleLiveEvent()
    val deleteAwayPeriodResponse: SingleLiveEvent<RetrofitResource<AwayPeriod>> =
        SingleLiveEvent()


    /**
     * postValue hands values over to the main thread, so if both values are posted before it runs,
     * observers receive only the repository result.
     */
    fun getZoneForPos(hashMap: HashMap<String, Double>) = viewModelScope.launch {
        zoneForPosResponse.postValue(RetrofitResource.Loading)
        zoneForPosResponse.postValue(dashBoardRepository.getZoneForPos(hashMap))
    }

    fun getIndoorTemperature(zoneUid: String, roomUid: String) = viewModelScope.launch {
        indoorTemperatureLiveData.postValue(RetrofitResource.Loading)
        indoorTemperatureLiveData.postValue(
            dashBoardRepository.getIndoorTemperature(zoneUid, roomUid)
        )
    }

    fun getOutdoorTemperature(hashMap: HashMap<String, Double>) = viewModelScope.launch {
        outdoorTemperatureLiveData.postValue(RetrofitResource.Loading)
        // The request runs in a child of the outer coroutine, so the Job returned to the caller
        // completes only after it, and cancelling that Job cancels the request too.
        viewModelScope.launch {
            outdoorTemperatureLiveData.postValue(
                dashBoardRepository.getOutdoorTemperature(hashMap)
            )
        }
    }

    private val adaptationResponse: MutableLiveData<RetrofitResource<ArrayList<AdaptationModel>>> =
        MutableLiveData()

    /**
     * Each call starts a new fetch but returns the same adaptationResponse, so a caller observing
     * it also receives the results of later calls.
     */
    fun getAdaptations(): LiveData<RetrofitResource<ArrayList<AdaptationModel>>> {
        viewModelScope.launch {
            adaptationResponse.postValue(RetrofitResource.Loading)
            adaptationResponse.postValue(dashBoardRepository.getAdaptations())
        }
        return adaptationResponse
    }

    /**
     * viewModelScope runs on the main dispatcher, which allows value to be set directly here
     * instead of through postValue.
     */
    fun activateAwayMode(zoneUid: String) = viewModelScope.launch {
        activateAwayModeResponse.value = RetrofitResource.Loading
        activateAwayModeResponse.value = dashBoardRepository.activateAwayMode(zoneUid)
    }

    fun updateAwayPeriod(awayPeriodMap: HashMap<String, Any>, zoneUid: String) =
        viewModelScope.launch {
            updateAwayPeriodResponse.value =
                RetrofitResource.Loading
            updateAwayPeriodResponse.value = dashBoardRepository.updateAwayPeriod(
                awayPeriodMap, zoneUid
            )
        }

    fun deleteAwayPeriod(zoneUid: String) = viewModelScope.launch {
        deleteAwayPeriodResponse.value = RetrofitResource.Loading
        deleteAwayPeriodResponse.value = dashBoardRepository.deleteAwayPeriod(zoneUid)
    }

}
