/*
 * Holds the login screen's state. Each request method launches in viewModelScope, asks
 * LoginRepository, and posts Loading and then the repository's result to its own LiveData for the
 * screen to observe. The four request streams are independent: no method calls another, so the
 * screen decides their order. Form checks run on the caller's thread and set loginFormState
 * directly.
 */
package org.brasabex.brasabex.ui.login

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ActivityLog
import org.brasabex.brasabex.data.model.LoginModel
import org.brasabex.brasabex.data.model.LoginPostModel
import org.brasabex.brasabex.data.model.SaveTokenPostModel
import org.brasabex.brasabex.data.model.SaveTokenResponse
import org.brasabex.brasabex.data.model.SettingsPageModel
import org.brasabex.brasabex.data.respositories.LoginRepository
import org.brasabex.brasabex.utils.AppConfig

class LoginViewModel(private val loginRepository: LoginRepository) : ViewModel() {

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResponse = MutableLiveData<RetrofitResource<LoginModel>>()
    val loginResponse: LiveData<RetrofitResource<LoginModel>> = _loginResponse

    private val _saveTokenResponse = MutableLiveData<RetrofitResource<SaveTokenResponse>>()
    val saveTokenResponse: LiveData<RetrofitResource<SaveTokenResponse>> = _saveTokenResponse

    private val _activityLogResponse = MutableLiveData<RetrofitResource<ArrayList<ActivityLog>>>()
    val activityLogResponse: LiveData<RetrofitResource<ArrayList<ActivityLog>>> = _activityLogResponse

    private val _getSettingsLiveData = MutableLiveData<RetrofitResource<SettingsPageModel>>()
    val getSettingsLiveData: LiveData<RetrofitResource<SettingsPageModel>> = _getSettingsLiveData

    fun login(username: String, password: String) {
        // Without a connection, login posts nothing. loginResponse keeps its last value, and
        // observers see no Loading or Failure for this attempt. The other three requests make no
        // such check.
        if (AppConfig.isInternetAvailable()) {
            viewModelScope.launch {
                // postValue queues each value for the main thread. If both values are posted
                // before the main thread runs, observers receive only the second one.
                _loginResponse.postValue(RetrofitResource.Loading)
                _loginResponse.postValue(loginRepository.loginToServer(LoginPostModel(username, password)))
            }
        }
    }

    /**
     * url goes to the repository unchanged next to the body.
     */
    fun saveToken(saveTokenPostModel: SaveTokenPostModel, url: String) {
        viewModelScope.launch {
            _saveTokenResponse.postValue(RetrofitResource.Loading)
            _saveTokenResponse.postValue(loginRepository.saveToken(saveTokenPostModel, url))
        }
    }

    fun getActivityLog() {
        viewModelScope.launch {
            _activityLogResponse.postValue(RetrofitResource.Loading)
            _activityLogResponse.postValue(loginRepository.getActivityLog())
        }
    }

    fun getSettings() {
        viewModelScope.launch {
            _getSettingsLiveData.postValue(RetrofitResource.Loading)
            _getSettingsLiveData.postValue(loginRepository.getSettingsApi())
        }
    }

    /**
     * The same rules as sign-up: a username that is not empty and a password of at least 6
     * characters. Only the first failing field gets its error.
     */
    fun loginDataChanged(username: String, password: String) {
        // Uses .value, so this must be called on the main thread. The username is checked first,
        // so an empty username hides any password error.
        if (TextUtils.isEmpty(username)) {
            _loginForm.value = LoginFormState(usernameError = R.string.name_cannot_empty)
        } else if (TextUtils.isEmpty(password) || password.length < 6) {
            _loginForm.value = LoginFormState(passwordError = R.string.password_length_error)
        } else {
            _loginForm.value = LoginFormState(isDataValid = true)
        }
    }
}
