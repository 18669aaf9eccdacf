/*
 * Exposes zone, interior-type and zone-user operations to the UI as LiveData of RetrofitResource,
 * each filled by a coroutine in viewModelScope. Every operation posts Loading first, then whatever
 * the ZoneRepository call returns. Most operations write into one shared LiveData, so repeated
 * calls reuse it and the latest reply wins. deleteZone instead creates a fresh LiveData per call.
 */
package org.brasabex.brasabex.ui.zones

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.InteriorType
import org.brasabex.brasabex.data.model.UpdateUserForZoneResponse
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.data.model.ZonePostModel
import org.brasabex.brasabex.data.respositories.ZoneRepository

class ZoneViewModel : ViewModel() {
    private val zoneRepository = ZoneRepository()
    val zones = MutableLiveData<RetrofitResource<List<Zone>>>()

    /**
     * Get All Zones.
     */
    fun getAllZones() =
        viewModelScope.launch {
            // postValue hands values to the main thread; if the repository returns before that
            // dispatch runs, LiveData delivers only the last value, so observers may never see
            // Loading.
            zones.postValue(RetrofitResource.Loading)
            zones.postValue(zoneRepository.getZones())
        }

    /**
     * Kept apart from zones so a map fetch does not replace the full list held there.
     */
    val zonesForMapResponse = MutableLiveData<RetrofitResource<List<Zone>>>()

    /**
     * Get All Zones for Map.
     */
    fun getZonesForMap(latLongMap: HashMap<String, Double>) =
        viewModelScope.launch {
            zonesForMapResponse.postValue(RetrofitResource.Loading)
            zonesForMapResponse.postValue(zoneRepository.zonesForMap(latLongMap))
        }

    private val zoneForSpinnerLiveData = MutableLiveData<RetrofitResource<List<Zone>>>()

    /**
     * Get All Zones for Spinner.
     */
    fun getZonesForSpinner(): LiveData<RetrofitResource<List<Zone>>> {
        // The fetch restarts on every call and the same LiveData is returned each time, so
        // observers from earlier calls also get the new result.
        viewModelScope.launch {
            zoneForSpinnerLiveData.postValue(RetrofitResource.Loading)
            zoneForSpinnerLiveData.postValue(zoneRepository.getZoneForSpinner())
        }

        return zoneForSpinnerLiveData
    }

    /**
     * Get All Interior Types.
     */
    val interiorTypeLiveData = MutableLiveData<RetrofitResource<ArrayList<InteriorType>>>()

    /**
     * An unfinished fetch is cancelled with viewModelScope when the ViewModel is cleared, and
     * nothing more is posted.
     */
    fun getInteriorType() =
        viewModelScope.launch {
            interiorTypeLiveData.postValue(RetrofitResource.Loading)
            interiorTypeLiveData.postValue(zoneRepository.getInteriorTypes())
        }

    /**
     * Add a new Zone.
     */
    val addZoneLiveData = MutableLiveData<RetrofitResource<Zone>>()

    fun addZone(zonePostModel: ZonePostModel) =
        viewModelScope.launch {
            addZoneLiveData.postValue(RetrofitResource.Loading)
            addZoneLiveData.postValue(zoneRepository.addZone(zonePostModel))
        }


    /**
     * Update previous Zone.
     */
    val updateZoneLiveData = MutableLiveData<RetrofitResource<Zone>>()

    /**
     * Overlapping updates post to the same LiveData, so whichever repository call finishes last
     * sets the final value.
     */
    fun updateZone(id: Int, zonePostModel: ZonePostModel) =
        viewModelScope.launch {
            updateZoneLiveData.postValue(RetrofitResource.Loading)
            updateZoneLiveData.postValue(zoneRepository.updateZone(id, zonePostModel))
        }

    /**
     * Delete previous Zone.
     */

    fun deleteZone(id: Int): MutableLiveData<RetrofitResource<Unit>> {
        val deleteZoneLiveData = MutableLiveData<RetrofitResource<Unit>>()
        viewModelScope.launch {
            deleteZoneLiveData.postValue(RetrofitResource.Loading)
            deleteZoneLiveData.postValue(zoneRepository.deleteZone(id))
        }

        // A new LiveData for each call, so each delete's reply reaches only its own observer.
        return deleteZoneLiveData
    }

    private val updateUserForZoneLiveData = MutableLiveData<RetrofitResource<UpdateUserForZoneResponse>>()

    /**
     * Update User For Zone.
     */

    fun updateUserForZone(
        zoneUid: String,
        invitationStatusMap: HashMap<String, Int>,
    ): LiveData<RetrofitResource<UpdateUserForZoneResponse>> {
        viewModelScope.launch {
            updateUserForZoneLiveData.postValue(RetrofitResource.Loading)
            updateUserForZoneLiveData.postValue(zoneRepository.updateUserForZone(zoneUid, invitationStatusMap))
        }

        // Unlike deleteZone, this returns one shared LiveData, so observers of earlier calls also
        // see later calls' values.
        return updateUserForZoneLiveData
    }
}
