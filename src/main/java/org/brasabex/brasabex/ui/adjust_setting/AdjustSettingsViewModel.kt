/*
 * Loads and saves adjustment settings through the repository: each call launches a coroutine in
 * viewModelScope and posts Loading, then the repository's result, to a LiveData that it returns to
 * the caller. getSettings reuses one shared LiveData across calls, while saveSettings creates a
 * fresh one per call. When AppConfig reports no internet, nothing is posted, so observers see no
 * change at all.
 */
package org.brasabex.brasabex.ui.adjust_setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.HashMap
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.SettingModel
import org.brasabex.brasabex.data.respositories.AdjustSettingsRepository
import org.brasabex.brasabex.utils.AppConfig

class AdjustSettingsViewModel : ViewModel() {

    private val adjustSettingsRepository = AdjustSettingsRepository()

    /**
     * Shared by every getSettings call, so repeated calls post to the same observers, and an
     * observer that attaches later receives the last value posted.
     */
    private val getSettingsLiveData = MutableLiveData<RetrofitResource<SettingModel>>()

    fun getSettings(): MutableLiveData<RetrofitResource<SettingModel>> {
        viewModelScope.launch {
            if (AppConfig.isInternetAvailable()) {
                getSettingsLiveData.postValue(RetrofitResource.Loading)
                getSettingsLiveData.postValue(adjustSettingsRepository.getSettingsApi())
            }
        }
        return getSettingsLiveData
    }

    /** Each save answers on its own LiveData, so a reply reaches only the observer of that save. */
    fun saveSettings(hashMap: HashMap<String, Float>): MutableLiveData<RetrofitResource<SettingModel>> {
        val saveSettingsLiveData = MutableLiveData<RetrofitResource<SettingModel>>()

        viewModelScope.launch {
            if (AppConfig.isInternetAvailable()) {
                saveSettingsLiveData.postValue(RetrofitResource.Loading)
                saveSettingsLiveData.postValue(adjustSettingsRepository.saveSettingsApi(hashMap))
            }
        }

        return saveSettingsLiveData
    }
}
