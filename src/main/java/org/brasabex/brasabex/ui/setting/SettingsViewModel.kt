package org.brasabex.brasabex.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ResponseSaveSettingsPage
import org.brasabex.brasabex.data.model.SettingsPageModel
import org.brasabex.brasabex.data.respositories.SettingsRepository
import org.brasabex.brasabex.utils.AppConfig

class SettingsViewModel : ViewModel() {
  private val settingsRepository = SettingsRepository()

  private val getSettingsLiveData = MutableLiveData<RetrofitResource<SettingsPageModel>>()
  /**
   * Every call returns the same LiveData but starts a new request. When offline nothing is posted,
   * so observers keep whatever value they last had.
   */
  fun getSettings() = getSettingsLiveData.apply {
    viewModelScope.launch {
      if (AppConfig.isInternetAvailable()) {
        // postValue is used so updates can come from any thread. Loading is posted before the
        // request so observers show progress first.
        getSettingsLiveData.postValue(RetrofitResource.Loading)
        val response = settingsRepository.getSettingsApi()
        getSettingsLiveData.postValue(response)
      }
    }
  }

  /**
   * Like getSettings, but each call returns a new LiveData, so a tap's observer gets only its own
   * reply. The map goes to the repository as given, and nothing is posted while offline.
   */
  fun saveSettings(hashMap: HashMap<String, Any>) = MutableLiveData<RetrofitResource<ResponseSaveSettingsPage>>().apply {
    viewModelScope.launch {
      if (AppConfig.isInternetAvailable()) {
        postValue(RetrofitResource.Loading)
        val response = settingsRepository.saveSettingsApi(hashMap)
        postValue(response)
      }
    }
  }
}
