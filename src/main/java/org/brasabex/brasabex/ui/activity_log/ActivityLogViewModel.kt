/*
 * Fetches the activity log in viewModelScope and publishes Loading, then the repository's
 * RetrofitResource, through one private LiveData.
 */
package org.brasabex.brasabex.ui.activity_log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ActivityLog
import org.brasabex.brasabex.data.respositories.ActivityLogRepository

class ActivityLogViewModel : ViewModel() {

    private val activityLogRepository = ActivityLogRepository()

    private val activityLogResponse = MutableLiveData<RetrofitResource<ArrayList<ActivityLog>>>()

    // Function to fetch activity log data from the repository
    fun getActivityLog(): MutableLiveData<RetrofitResource<ArrayList<ActivityLog>>> {
        // Every call launches a new fetch but returns the same LiveData. So all callers observe
        // one stream, and a new observer may first get the previous result.
        viewModelScope.launch {
            activityLogResponse.postValue(RetrofitResource.Loading)
            activityLogResponse.postValue(activityLogRepository.getActivityLog())
        }

        return activityLogResponse
    }
}
