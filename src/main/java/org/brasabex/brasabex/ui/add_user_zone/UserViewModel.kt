/*
 * Wraps UserRepository calls for zone and room users in coroutines on viewModelScope and hands
 * their results to the UI as LiveData. Each public method launches a coroutine, posts
 * RetrofitResource.Loading, then posts what the repository returns, and returns its LiveData at
 * once, before any result exists. All but userForZone first ask AppConfig.isInternetAvailable();
 * when that is false nothing is posted, so observers keep the stream's previous value or get none.
 * Because postValue defers delivery to the main thread, a result posted before Loading is
 * dispatched replaces it, and Loading is then never seen.
 */
package org.brasabex.brasabex.ui.add_user_zone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ResponseUserForZoneModel
import org.brasabex.brasabex.data.model.UserForRoom
import org.brasabex.brasabex.data.model.UserForZone
import org.brasabex.brasabex.data.model.userForZonePostModel
import org.brasabex.brasabex.data.respositories.UserRepository
import org.brasabex.brasabex.utils.AppConfig

/**
 * Each request kind has its own LiveData that is created once and reused for every call, so
 * observers of one stream see results from every call made on it. Adding a user to a zone and
 * updating a user of a room answer each call on a LiveData of its own.
 */
class UserViewModel : ViewModel() {

    /**
     * A single repository instance serves every request this ViewModel makes.
     */
    private val userRepository = UserRepository()
    private val responseAddUserRoom: MutableLiveData<RetrofitResource<UserForRoom>> = MutableLiveData()
    /**
     * Two separate streams carry the same zone-user list type: this one is fed only by
     * getUserForZone and the next only by userForZone, so observers of one never see results of
     * the other.
     */
    private val responseGetUserZone: MutableLiveData<RetrofitResource<ArrayList<UserForZone>>> = MutableLiveData()
    private val responseUserZone: MutableLiveData<RetrofitResource<ArrayList<UserForZone>>> =  MutableLiveData()
    private  val responseGetUserRoom: MutableLiveData<RetrofitResource<ArrayList<UserForRoom>>> = MutableLiveData()
    fun addUserForZone(zoneUid:String,userForZonePostModel: userForZonePostModel): LiveData<RetrofitResource<ResponseUserForZoneModel>>{
        // Created on each call, so whoever observes it receives only the result of this one add
        // request; with no internet it never gets a value.
        val responseAddUserZone: MutableLiveData<RetrofitResource<ResponseUserForZoneModel>> = MutableLiveData()
        viewModelScope.launch {
            if (AppConfig.isInternetAvailable()) {
                responseAddUserZone.postValue(RetrofitResource.Loading)
                responseAddUserZone.postValue(userRepository.addUserForZone(zoneUid, userForZonePostModel))
            }
        }
        return responseAddUserZone
    }

    fun getUserForZone(zoneUid:String, roomUid:String): LiveData<RetrofitResource<ArrayList<UserForZone>>>{
        viewModelScope.launch {
            if (AppConfig.isInternetAvailable()) {
                responseGetUserZone.postValue(RetrofitResource.Loading)
                responseGetUserZone.postValue(userRepository.getUserForZone(zoneUid, roomUid))
            }
        }
        return responseGetUserZone
    }
    //function to get a list of users of a zone
    fun userForZone(zoneUid:String): LiveData<RetrofitResource<ArrayList<UserForZone>>>{
        // This call posts without checking for internet, so Loading and the repository result are
        // posted even when offline.
        viewModelScope.launch {

                responseUserZone.postValue(RetrofitResource.Loading)
                responseUserZone.postValue(userRepository.userForZone(zoneUid))

        }
        return responseUserZone
    }

    /**
     * The map is handed to the repository unchanged; its keys and values are not checked here.
     */
    fun addUserForRoom(roomUid:String, emailUsernameMap:HashMap<String,String>): LiveData<RetrofitResource<UserForRoom>>{
        viewModelScope.launch {
            if (AppConfig.isInternetAvailable()) {
                responseAddUserRoom.postValue(RetrofitResource.Loading)
                responseAddUserRoom.postValue(userRepository.addUserForRoom(roomUid, emailUsernameMap))
            }
        }
        return responseAddUserRoom
    }

    /**
     * Returns the mutable type, so callers can also set values on this shared stream.
     */
    fun getUserForRoom(roomUid: String): MutableLiveData<RetrofitResource<ArrayList<UserForRoom>>> {
        viewModelScope.launch {
            if (AppConfig.isInternetAvailable()) {
                responseGetUserRoom.postValue(RetrofitResource.Loading)
                responseGetUserRoom.postValue(userRepository.getUserForRoom(roomUid))
            }
        }
        return responseGetUserRoom
    }


    fun updateUserForRoom(roomUid: String, isActiveMap: HashMap<String, Any>):  LiveData<RetrofitResource<UserForRoom>>{
        // Created on each call like the zone-add stream, so each update request is answered on its
        // own LiveData.
        val responseUpdateUserRoom: MutableLiveData<RetrofitResource<UserForRoom>> = MutableLiveData()
        viewModelScope.launch {
            if (AppConfig.isInternetAvailable()) {
                responseUpdateUserRoom.postValue(RetrofitResource.Loading)
                responseUpdateUserRoom.postValue(userRepository.updateUserForRoom(roomUid, isActiveMap))
            }
        }
        return responseUpdateUserRoom
    }
}
