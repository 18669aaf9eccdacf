/*
 * Exposes sign-up to the UI as LiveData: registerUser posts a Loading state and then the
 * repository's result, both from a coroutine in the ViewModel's scope.
 */
package org.brasabex.brasabex.ui.sign_up

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.LoginModel
import org.brasabex.brasabex.data.model.SignUpModel
import org.brasabex.brasabex.data.respositories.SignUpRepository
import org.brasabex.brasabex.utils.AppConfig

class SignUpViewModel : ViewModel() {
    private val signUpRepository = SignUpRepository()
    private val signUpResponse = MutableLiveData<RetrofitResource<LoginModel>>()

    fun registerUser(signUpModel: SignUpModel): LiveData<RetrofitResource<LoginModel>> {
        // With no connection nothing is posted, so callers only see whatever value the LiveData
        // already holds.
        if (AppConfig.isInternetAvailable()) {
            //Launches coroutine
            viewModelScope.launch {
                //Getting the response from backend
                signUpResponse.postValue(RetrofitResource.Loading)
                signUpResponse.postValue(signUpRepository.registerUser(signUpModel))
            }
        }
        // The same LiveData instance is returned on every call, so observers that attached earlier
        // also receive the results of later calls.
        return signUpResponse
    }
}
