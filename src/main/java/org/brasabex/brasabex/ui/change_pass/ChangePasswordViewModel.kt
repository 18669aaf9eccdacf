/*
 * Sends a new-password map to ChangePasswordRepository and reports the progress and outcome
 * through a LiveData created for each call. The request runs in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
package org.brasabex.brasabex.ui.change_pass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ResponsePasswordModel
import org.brasabex.brasabex.data.respositories.ChangePasswordRepository
import org.brasabex.brasabex.utils.AppConfig

class ChangePasswordViewModel : ViewModel() {
    /**
     * One repository instance is created per view model and reused for every call.
     */
    private val changePasswordRepository = ChangePasswordRepository()

    fun changePassword(newPasswordMap: HashMap<String, String>): LiveData<RetrofitResource<ResponsePasswordModel>> {
        val changePassResponse: MutableLiveData<RetrofitResource<ResponsePasswordModel>> =
            MutableLiveData()
        // When offline, nothing is posted, so the caller's observer never receives a value.
        if (AppConfig.isInternetAvailable()) {
            viewModelScope.launch {
                // postValue hands the value to the main thread. If the repository returns before
                // that hand-off runs, the later post replaces Loading and the observer may never
                // see it.
                changePassResponse.postValue(RetrofitResource.Loading)
                val response = changePasswordRepository.changePassword(newPasswordMap)
                changePassResponse.postValue(response)
            }
        }
        // A new LiveData for each call, so each tap's observer gets only its own reply.
        return changePassResponse
    }


}
