/*
 * Runs away-period requests for a zone through VacancyRepository inside viewModelScope and
 * publishes each outcome to LiveData for the UI to observe. Every call first sets Loading and then
 * replaces it with the repository's result, so observers see a progress state before the outcome.
 * Cancelling and updating both call the repository's update method but report to different
 * LiveData.
 */
package org.brasabex.brasabex.ui.vacancy_scheduler

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.data.respositories.VacancyRepository

class VacancySchedulerViewModel : ViewModel() {

    /**
     * Each ViewModel instance builds its own repository.
     */
    private val repository = VacancyRepository()

    val getAwayPeriodDetailsResponse: MutableLiveData<RetrofitResource<ArrayList<AwayPeriod>>> = MutableLiveData()
    val cancelAwayPeriodResponse: MutableLiveData<RetrofitResource<AwayPeriod>> = MutableLiveData()
    val saveAwayPeriodResponse: MutableLiveData<RetrofitResource<AwayPeriod>> = MutableLiveData()

    /**
     * Returns the launched Job so a caller can cancel or wait on the request.
     */
    fun getAwayPeriodDetails(zoneUid: String): Job = viewModelScope.launch{
        getAwayPeriodDetailsResponse.value = RetrofitResource.Loading
        getAwayPeriodDetailsResponse.value = repository.getAwayModeDetails(zoneUid)
    }

    /**
     * Cancellation goes through the update call, so the caller's map decides what the cancel does.
     */
    fun cancelPlannedAwayPeriod(awayPeriodMap: HashMap<String, Any> ,zoneUid: String): Job = viewModelScope.launch{
        cancelAwayPeriodResponse.value = RetrofitResource.Loading
        cancelAwayPeriodResponse.value = repository.updateAwayPeriod(awayPeriodMap, zoneUid)
    }
    fun saveAwayPeriod(awayPeriodMap: HashMap<String, Any> ,zoneUid: String): Job = viewModelScope.launch {
        saveAwayPeriodResponse.value = RetrofitResource.Loading
        saveAwayPeriodResponse.value = repository.saveAwayPeriod(awayPeriodMap, zoneUid)
    }

    // Updates are reported through the same LiveData as saves.
    fun updateAwayPeriod(awayPeriodMap: HashMap<String, Any> ,zoneUid: String): Job = viewModelScope.launch {
        saveAwayPeriodResponse.value = RetrofitResource.Loading
        saveAwayPeriodResponse.value = repository.updateAwayPeriod(awayPeriodMap, zoneUid)
    }
}
