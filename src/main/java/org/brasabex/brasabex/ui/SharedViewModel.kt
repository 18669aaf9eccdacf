/*
 * Holds state shared between screens, where each setter writes one LiveData that other screens
 * observe. The MutableLiveData fields keep their last value and hand it to new observers, while
 * the SingleLiveEvent fields carry notifications. The setters assign through value, so they must
 * be called on the main thread.
 */
package org.brasabex.brasabex.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Calendar
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.utils.SingleLiveEvent

class SharedViewModel : ViewModel() {

    //mutable live data for zone
    private val selectedZone = MutableLiveData<Zone?>(null)

    //mutable live data for isRemoveBorder
    private val _isRemoveBorder = MutableLiveData<Boolean>()
    /**
     * This is a read-only view of the flag, and writes go through removeBorderFromSensation.
     */
    val isRemoveBorder: LiveData<Boolean> get() = _isRemoveBorder


    //mutable live data for adaptations
    val adaptationList = MutableLiveData<List<AdaptationModel>>()

    //mutable live data for selected adaptation
    val selectedAdaptationModel = MutableLiveData<AdaptationModel>()

    //mutable live data for manual boost adaptation
    val manualBoostAdaptationModel = MutableLiveData<AdaptationModel>()

    //single event for calendar: a pick reaches the screen that opened the picker once, not a later one
    val calendarPicked = SingleLiveEvent<Calendar>()

    /**
     * These use the same event type as calendarPicked, one carrying a room overview update flag
     * and the other the updated Zone.
     */
    val isRoomOverviewUpdated = SingleLiveEvent<Boolean>()
    val isRoomHotelUpdated = SingleLiveEvent<Zone>()
    /**
     * The offset, the apply-to-all-rooms flag, the end string and the duration are public and
     * mutable, so observers can write them directly as well as through the setters below.
     */
    val tempOffsetVal = MutableLiveData<Float>()
    val allRoomsFlag = MutableLiveData<Boolean>()

    val end_ts_string = MutableLiveData<String>()
    val duration_min = MutableLiveData<Int>()

    fun setSelectedZone(zone: Zone) {
        selectedZone.value = zone
    }

    fun removeBorderFromSensation(isRemove: Boolean) {
        _isRemoveBorder.value = isRemove
    }

    fun setTemperatureOffset(temp: Float){
        tempOffsetVal.value = temp
    }

    fun setallRoomsFlag(isApplied2AllRooms: Boolean) {
        allRoomsFlag.value = isApplied2AllRooms
    }

    fun setEndStr(temp: String){
        end_ts_string.value = temp
    }

    fun setDuration(temp: Int){
        duration_min.value = temp
    }

    /**
     * LiveData dispatches on every assignment, so setting an equal list again still notifies
     * observers.
     */
    fun setAdaptationList(adaptations: List<AdaptationModel>) {
        adaptationList.value = adaptations
    }

    /**
     * It accepts null, which clears the selection for observers.
     */
    fun setSelectedAdaptationModel(adaptationModel: AdaptationModel?) {
        selectedAdaptationModel.value = adaptationModel
    }

    fun setManualBoostAdaptation(adaptationModel: AdaptationModel) {
        manualBoostAdaptationModel.value = adaptationModel
    }

    fun setCalendarTime(calendar: Calendar) {
        calendarPicked.value = calendar
    }

    fun setRoomOverViewUpdated(isUpdated: Boolean){
        isRoomOverviewUpdated.value = isUpdated
    }

    fun setRoomHotelUpdated(zone: Zone){
        isRoomHotelUpdated.value = zone
    }
}
