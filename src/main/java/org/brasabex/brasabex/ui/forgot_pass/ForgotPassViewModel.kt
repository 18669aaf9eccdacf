/*
 * Connects the screen to ForgotPassRepository. Each method creates its own MutableLiveData. If the
 * connectivity check passes, it starts a coroutine in viewModelScope that posts Loading and then
 * the repository's result. The fragment observes the returned LiveData. The coroutines are
 * cancelled when the ViewModel is cleared.
 */
package org.brasabex.brasabex.ui.forgot_pass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ChangePasswordPostModel
import org.brasabex.brasabex.data.model.ResponsePasswordModel
import org.brasabex.brasabex.data.respositories.ForgotPassRepository
import org.brasabex.brasabex.utils.AppConfig

/**
 * Each call returns a new LiveData, so an observer receives only the result of its own call.
 */
class ForgotPassViewModel : ViewModel() {
    /**
     * One repository instance is shared by both requests of this ViewModel.
     */
    private val forgotPassRepository = ForgotPassRepository()

    fun forgotPassword(email: String): LiveData<RetrofitResource<ResponsePasswordModel>> {
        val forgotPassResponse = MutableLiveData<RetrofitResource<ResponsePasswordModel>>()
        // When offline, nothing is launched and the returned LiveData stays without a value.
        if (AppConfig.isInternetAvailable())
            viewModelScope.launch {
                // postValue hands values to the main thread, so this is safe whatever thread the
                // coroutine runs on.
                forgotPassResponse.postValue(RetrofitResource.Loading)
                forgotPassResponse.postValue(forgotPassRepository.forgotPassword(email))
            }
        return forgotPassResponse
    }

    /**
     * Follows the same pattern as forgotPassword, but sends the ChangePasswordPostModel to the
     * repository's reset call.
     */
    fun resetPassword(changePasswordPostModel: ChangePasswordPostModel): LiveData<RetrofitResource<ResponsePasswordModel>> {
        val resetPassResponse = MutableLiveData<RetrofitResource<ResponsePasswordModel>>()
        if (AppConfig.isInternetAvailable())
            viewModelScope.launch {
                resetPassResponse.postValue(RetrofitResource.Loading)
                resetPassResponse.postValue(forgotPassRepository.resetPassword(changePasswordPostModel))
            }
        return resetPassResponse
    }
}
