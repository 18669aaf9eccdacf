/*
 * Fetches community statistics, energy statistics and satisfaction data through a
 * CommunityRepository and exposes each result as a SingleLiveEvent. Each getter starts a coroutine
 * in viewModelScope, which posts Loading and then the repository's RetrofitResource. The getter
 * returns the event at once, so callers must observe it rather than read a value. Calling a getter
 * again reuses the same event, so an existing observer also sees the states of later requests.
 * Indoor and login satisfaction share one event.
 */
package org.brasabex.brasabex.ui.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.CommunityStatisticsModel
import org.brasabex.brasabex.data.model.EnergyStatisticsModel
import org.brasabex.brasabex.data.model.SatisfactionModel
import org.brasabex.brasabex.data.respositories.CommunityRepository
import org.brasabex.brasabex.utils.SingleLiveEvent

class CommunityViewModel : ViewModel() {

    /**
     * One repository per ViewModel, used by every request until the ViewModel is cleared.
     */
    private val communityRepository = CommunityRepository()

    private val responseEnergyStatistics: SingleLiveEvent<RetrofitResource<EnergyStatisticsModel>> = SingleLiveEvent()
    private val responseSatisfactionOutdoor: SingleLiveEvent<RetrofitResource<SatisfactionModel>> = SingleLiveEvent()
    private val responseSatisfactionIndoor: SingleLiveEvent<RetrofitResource<SatisfactionModel>> = SingleLiveEvent()
    private val responseCommunityStatistics: SingleLiveEvent<RetrofitResource<CommunityStatisticsModel>> = SingleLiveEvent()

    fun getCommunityStatistics(zoneUid: String) :
            MutableLiveData<RetrofitResource<CommunityStatisticsModel>> {
        viewModelScope.launch {
            // postValue hands the value to the main thread later; if the repository result is
            // posted before that happens, LiveData keeps only the last posted value, so observers
            // may never see Loading.
            responseCommunityStatistics.postValue(RetrofitResource.Loading)
            responseCommunityStatistics.postValue(communityRepository.getCommunityStatistics(zoneUid))
        }
        // Returned before the coroutine finishes, so at this point the event holds the previous
        // request's last value, or nothing on the first call.
        return responseCommunityStatistics
    }

    fun getEnergyStatistics(zoneUid: String) :
            MutableLiveData<RetrofitResource<EnergyStatisticsModel>> {
        try {
            viewModelScope.launch {
                responseEnergyStatistics.postValue(RetrofitResource.Loading)
                responseEnergyStatistics.postValue(communityRepository.getEnergyStatistics(zoneUid))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return responseEnergyStatistics
    }

    fun getSatisfactionForIndoor(zoneUid: String) :
            MutableLiveData<RetrofitResource<SatisfactionModel>> {
        viewModelScope.launch {
            responseSatisfactionIndoor.postValue(RetrofitResource.Loading)
            responseSatisfactionIndoor.postValue(
                communityRepository.getSatisfactionForIndoor(zoneUid)
            )
        }
        return responseSatisfactionIndoor
    }

    /**
     * This writes to the indoor event, so observers of getSatisfactionForIndoor also receive login
     * results, and the two requests can overwrite each other.
     */
    fun getSatisfactionForLogin(zoneUid: String) :
            MutableLiveData<RetrofitResource<SatisfactionModel>> {
        viewModelScope.launch {
            responseSatisfactionIndoor.postValue(RetrofitResource.Loading)
            responseSatisfactionIndoor.postValue(
                communityRepository.getSatisfactionForLogin(zoneUid)
            )
        }
        return responseSatisfactionIndoor
    }

    /**
     * The map is passed to the repository unchanged.
     */
    fun getSatisfactionForOutdoor(hashMap: HashMap<String, Double>) :
            MutableLiveData<RetrofitResource<SatisfactionModel>> {
        try {
            viewModelScope.launch {
                responseSatisfactionOutdoor.postValue(RetrofitResource.Loading)
                responseSatisfactionOutdoor.postValue(
                    communityRepository.getSatisfactionForOutdoor(hashMap)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return responseSatisfactionOutdoor
    }
}
