/*
 * Gives the setback screens room categories and setback schedules by launching one coroutine per
 * request that calls SetbackRepository and posts the outcome to a live data object kept for that
 * kind of request. Each request method returns its live data object right away, before the
 * coroutine runs, so callers observe it and then receive Loading followed by the repository
 * result. Repeated calls reuse the same object, and the two room-category loaders share one
 * object, as do save and update. Because postValue keeps only the latest pending value, a fast
 * result can replace Loading before the main thread delivers it.
 */
package org.brasabex.brasabex.ui.setbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.MultipleDaysModel
import org.brasabex.brasabex.data.model.RoomCategory
import org.brasabex.brasabex.data.model.SetbackGetResponse
import org.brasabex.brasabex.data.model.SetbackPostModel
import org.brasabex.brasabex.data.model.SetbackPostResponse
import org.brasabex.brasabex.data.respositories.SetbackRepository
import org.brasabex.brasabex.utils.SingleLiveEvent

class SetbackViewModel : ViewModel() {
    /**
     * One repository per view model instance, used by every request below.
     */
    private val setbackRepository = SetbackRepository()

    /**
     * -1 stands for no category chosen; this class only stores the value and leaves it to callers
     * to set and read.
     */
    var selectedRoomCategoryId: Int = -1

    /**
     * Only one room-category request's result is held at a time, so the later call's posts replace
     * the earlier one's.
     */
    private val roomCategoryForSetbackLiveData = SingleLiveEvent<RetrofitResource<ArrayList<RoomCategory>>>()

    fun getRoomCategoriesForSetback(zone_uid: String): SingleLiveEvent<RetrofitResource<ArrayList<RoomCategory>>> {
        viewModelScope.launch {
            // Loading is posted first so an observer can show progress while the suspending
            // repository call is in flight.
            roomCategoryForSetbackLiveData.postValue(RetrofitResource.Loading)
            roomCategoryForSetbackLiveData.postValue(setbackRepository.getRoomCategoriesForSetback(zone_uid))
        }
        // Returned before the coroutine posts anything, so the caller must observe it to get the
        // result.
        return roomCategoryForSetbackLiveData
    }

    // Shares the live data with getRoomCategoriesForSetback
    fun getRoomCategoriesForUser() : SingleLiveEvent<RetrofitResource<ArrayList<RoomCategory>>>{
        viewModelScope.launch {
            roomCategoryForSetbackLiveData.postValue(RetrofitResource.Loading)
            roomCategoryForSetbackLiveData.postValue(setbackRepository.getRoomCategoriesForUser())
        }
        return roomCategoryForSetbackLiveData
    }

    private var getSetbackLiveData =
        SingleLiveEvent<RetrofitResource<SetbackGetResponse>>()

    /**
     * The declared return type is MutableLiveData, so callers can also post into this object.
     */
    fun getSetbacks(roomCategoryId: Int, resolutionMap: HashMap<String, Int>): MutableLiveData<RetrofitResource<SetbackGetResponse>> {
        viewModelScope.launch {
            getSetbackLiveData.postValue(RetrofitResource.Loading)
            getSetbackLiveData.postValue(setbackRepository.getSetbacks(roomCategoryId,resolutionMap))
        }
        return getSetbackLiveData
    }

    private var getSetbackForMultipleDaysLiveData =
        SingleLiveEvent<RetrofitResource<SetbackGetResponse>>()

    fun getSetbacksForMultipleDays(roomCategoryId: Int,multipleDaysModel:MultipleDaysModel): SingleLiveEvent<RetrofitResource<SetbackGetResponse>> {
        viewModelScope.launch {
            getSetbackForMultipleDaysLiveData.postValue(RetrofitResource.Loading)
            getSetbackForMultipleDaysLiveData.postValue(setbackRepository.getSetbackForMultipleDays(roomCategoryId,multipleDaysModel))
        }
        return getSetbackForMultipleDaysLiveData
    }

    private var getSetbackForDayLiveData =
        SingleLiveEvent<RetrofitResource<SetbackGetResponse>>()


    /**
     * Same Loading-then-result flow as getSetbacks, but keyed by weekday instead of a resolution
     * map.
     */
    fun getSetbackForDay(roomCategoryId: Int, weekday:Int): SingleLiveEvent<RetrofitResource<SetbackGetResponse>> {
        viewModelScope.launch {
            getSetbackForDayLiveData.postValue(RetrofitResource.Loading)
            getSetbackForDayLiveData.postValue(setbackRepository.getSetbackForDay(roomCategoryId,weekday))
        }
        return getSetbackForDayLiveData
    }

    private var getSetbackForDayWithResolutionLiveData =
        SingleLiveEvent<RetrofitResource<SetbackGetResponse>>()


    fun getSetbackForDayWithResolution(roomCategoryId: Int, weekday:Int, resolutionMap:HashMap<String,Int>): SingleLiveEvent<RetrofitResource<SetbackGetResponse>> {
        viewModelScope.launch {
            getSetbackForDayWithResolutionLiveData.postValue(RetrofitResource.Loading)
            getSetbackForDayWithResolutionLiveData.postValue(setbackRepository.getSetbackForDayWithResolution(roomCategoryId,weekday,resolutionMap))
        }
        return getSetbackForDayWithResolutionLiveData
    }

    /**
     * Unlike the others this is a plain MutableLiveData, which keeps its last value, so a new
     * observer receives the most recent save or update result.
     */
    private var saveSetbackLiveData = MutableLiveData<RetrofitResource<SetbackPostResponse>>()

    fun saveSetback(setbackPostModel: SetbackPostModel): MutableLiveData<RetrofitResource<SetbackPostResponse>> {
        viewModelScope.launch {
            saveSetbackLiveData.postValue(RetrofitResource.Loading)
            saveSetbackLiveData.postValue(setbackRepository.saveSetbacks(setbackPostModel))
        }
        return saveSetbackLiveData
    }

    // Posts its result to the same live data as saveSetback
    fun updateSetback(setBackUid:String, setbackPostModel: SetbackPostModel) {
        // Returns nothing, so the outcome is only visible through the object returned by
        // saveSetback.
        viewModelScope.launch {
            saveSetbackLiveData.postValue(RetrofitResource.Loading)
            saveSetbackLiveData.postValue(setbackRepository.updateSetbacks(setBackUid,setbackPostModel))
        }
    }


}
