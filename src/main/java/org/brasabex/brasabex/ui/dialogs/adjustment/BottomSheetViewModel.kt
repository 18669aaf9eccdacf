/*
 * Holds the state for the adjustment bottom sheet, fetching indoor and outdoor temperatures and
 * adaptations and saving perceptions through a DashBoardRepository. Each operation posts
 * RetrofitResource.Loading to its own LiveData, then launches a coroutine in viewModelScope that
 * posts the repository result to that same LiveData. The coroutines are cancelled when the
 * ViewModel is cleared. Because every LiveData is reused across calls, an observer keeps receiving
 * the results of later calls too.
 */
package org.brasabex.brasabex.ui.dialogs.adjustment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.IndoorTempModel
import org.brasabex.brasabex.data.model.OutdoorTempModel
import org.brasabex.brasabex.data.model.PerceptionPostModel
import org.brasabex.brasabex.data.model.SuccessResponseModel
import org.brasabex.brasabex.data.respositories.DashBoardRepository

class BottomSheetViewModel : ViewModel() {
    private val dashBoardRepository = DashBoardRepository()
    /**
     * Public so the sheet can observe it directly, since getOutdoorTemperature returns a Job
     * rather than this LiveData.
     */
    val outdoorTemperatureLiveData: MutableLiveData<RetrofitResource<OutdoorTempModel>> =
        MutableLiveData()
    private val indoorTemperatureLiveData: MutableLiveData<RetrofitResource<IndoorTempModel>> =
        MutableLiveData()
    private val savePerceptionLiveData: MutableLiveData<RetrofitResource<SuccessResponseModel>> =
        MutableLiveData()
    val adaptationResponse: MutableLiveData<RetrofitResource<ArrayList<AdaptationModel>>> =
        MutableLiveData()
    private val savePerceptionWithoutAuthLiveData: MutableLiveData<RetrofitResource<SuccessResponseModel>> =
        MutableLiveData()

    fun getIndoorTemperature(
        zoneUid: String,
        roomUid: String,
    ): LiveData<RetrofitResource<IndoorTempModel>> {
        // Loading is posted before the launch, so observers see it ahead of the result from the
        // same call.
        indoorTemperatureLiveData.postValue(RetrofitResource.Loading)
        viewModelScope.launch {
            indoorTemperatureLiveData.postValue(
                dashBoardRepository.getIndoorTemperature(
                    zoneUid,
                    roomUid,
                )
            )
        }

        // The same instance is returned on every call, so observing it once is enough for later
        // requests.
        return indoorTemperatureLiveData
    }

    /**
     * The returned Job completes only after the nested launch finishes, because a parent coroutine
     * waits for its children.
     */
    fun getOutdoorTemperature(hashMap: HashMap<String, Double>) = viewModelScope.launch {
        outdoorTemperatureLiveData.postValue(RetrofitResource.Loading)
        viewModelScope.launch {
            outdoorTemperatureLiveData.postValue(
                dashBoardRepository.getOutdoorTemperature(
                    hashMap
                )
            )
        }
    }

    fun savePerception(
        perceptionPostModel: PerceptionPostModel,
    ): LiveData<RetrofitResource<SuccessResponseModel>> {
        savePerceptionLiveData.postValue(RetrofitResource.Loading)
        viewModelScope.launch {
            savePerceptionLiveData.postValue(
                dashBoardRepository.savePerception(
                    perceptionPostModel,
                )
            )
        }

        return savePerceptionLiveData
    }

    fun savePerceptionWithoutAuth(
        perceptionPostModel: PerceptionPostModel,
    ): LiveData<RetrofitResource<SuccessResponseModel>> {
        // This LiveData is kept apart from savePerceptionLiveData, so the authenticated and
        // unauthenticated save results reach separate observers.
        savePerceptionWithoutAuthLiveData.postValue(RetrofitResource.Loading)
        viewModelScope.launch {
            savePerceptionWithoutAuthLiveData.postValue(
                dashBoardRepository.savePerceptionWithoutAuth(
                    perceptionPostModel,
                )
            )
        }

        return savePerceptionWithoutAuthLiveData
    }


    /**
     * Callers read the result from adaptationResponse, because this returns the launched Job.
     */
    fun getAdaptations() = viewModelScope.launch {
        viewModelScope.launch {
            adaptationResponse.postValue(RetrofitResource.Loading)
            adaptationResponse.postValue(dashBoardRepository.getAdaptations())
        }
    }


}
