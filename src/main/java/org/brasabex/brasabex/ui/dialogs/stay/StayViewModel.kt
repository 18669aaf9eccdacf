/*
 * Sends a stay save for a zone through StayRepository and reports the progress through one
 * LiveData. Every call returns that same LiveData instance.
 */
package org.brasabex.brasabex.ui.dialogs.stay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.UserForRoom
import org.brasabex.brasabex.data.respositories.StayRepository
import org.brasabex.brasabex.utils.AppConfig

class StayViewModel : ViewModel() {

    private val stayRepository = StayRepository()
    private val saveStayLiveData = MutableLiveData<RetrofitResource<UserForRoom>>()

    fun saveStay(
            zoneUid: String,
            hashMap: HashMap<String, Any>
    ): MutableLiveData<RetrofitResource<UserForRoom>> {

        // Without a connection nothing is posted, and the LiveData keeps its earlier value.
        // Otherwise Loading is posted before the repository result; since postValue keeps only the
        // latest pending value, an observer may see just the result.
        viewModelScope.launch {
            if (AppConfig.isInternetAvailable()) {
                saveStayLiveData.postValue(RetrofitResource.Loading)

                saveStayLiveData.postValue(stayRepository.saveStayApi(zoneUid, hashMap))
            }
        }

        return saveStayLiveData

    }

}
