/*
 * Fetches the data the splash screen needs: the latest app version, the adaptation list and the
 * activity log. Each function launches a coroutine in viewModelScope, posts Loading to its own
 * holder and then posts the RetrofitResource the repository returns. The three fetches share no
 * state, so they can run in any order or at the same time.
 */
package org.brasabex.brasabex.ui.activities.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ActivityLog
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.AppVersionResponse
import org.brasabex.brasabex.data.respositories.ActivityLogRepository
import org.brasabex.brasabex.data.respositories.DashBoardRepository
import org.brasabex.brasabex.data.respositories.SplashRepository
import org.brasabex.brasabex.utils.SingleLiveEvent

class SplashViewModel : ViewModel() {

    private val repository = SplashRepository()
    private val dashBoardRepository = DashBoardRepository()
    private val activityLogRepository = ActivityLogRepository()

    val activityLogResponse = MutableLiveData<RetrofitResource<ArrayList<ActivityLog>>>()
    /**
     * Unlike the other two holders, the version result is kept in a SingleLiveEvent.
     */
    val getAppLatestVersionResponse = SingleLiveEvent<RetrofitResource<AppVersionResponse>>()
    val adaptationResponse = MutableLiveData<RetrofitResource<ArrayList<AdaptationModel>>>()

    /**
     * Returns the launched Job, and the coroutine is cancelled when the ViewModel is cleared.
     */
    fun getAppLatestVersion() = viewModelScope.launch {
        getAppLatestVersionResponse.postValue(RetrofitResource.Loading)
        getAppLatestVersionResponse.postValue(repository.getAppLatestVersion())
    }

    fun getAdaptations() = viewModelScope.launch {
        adaptationResponse.postValue(RetrofitResource.Loading)
        adaptationResponse.postValue(dashBoardRepository.getAdaptations())
    }

    fun getActivityLog() = viewModelScope.launch {
        activityLogResponse.postValue(RetrofitResource.Loading)
        activityLogResponse.postValue(activityLogRepository.getActivityLog())
    }
}
