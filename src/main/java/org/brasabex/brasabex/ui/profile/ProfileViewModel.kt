/*
 * Runs the profile and avatar requests through ProfileRepository on viewModelScope and publishes
 * each request's state as a RetrofitResource in its own LiveData. Each request posts Loading
 * first, then the repository's result. postValue hands both to the main thread, and if both arrive
 * before delivery, observers see only the result. The profile calls return their private LiveData,
 * while the two image streams are public fields that the fragment observes directly.
 */
package org.brasabex.brasabex.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.HashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ProfileImageResponse
import org.brasabex.brasabex.data.model.User
import org.brasabex.brasabex.data.respositories.ProfileRepository

class ProfileViewModel : ViewModel() {

  internal val profileRepository = ProfileRepository()

  private val profileResponse = MutableLiveData<RetrofitResource<User>>()
  private val updateProfileResponse = MutableLiveData<RetrofitResource<User>>()
  val getProfilePicResponse = MutableLiveData<RetrofitResource<ProfileImageResponse>>()
  val uploadPicResponse = MutableLiveData<RetrofitResource<ProfileImageResponse>>()

  /**
   * Each call starts a new fetch but returns the same LiveData, so observers added by earlier
   * calls also receive the new results.
   */
  fun getProfile(): LiveData<RetrofitResource<User>> {
    viewModelScope.launch {
      profileResponse.postValue(RetrofitResource.Loading)
      profileResponse.postValue(profileRepository.getProfile())
    }
    return profileResponse
  }

  fun updateProfile(user: User): LiveData<RetrofitResource<User>> {
    viewModelScope.launch {
      updateProfileResponse.postValue(RetrofitResource.Loading)
      updateProfileResponse.postValue(profileRepository.updateProfile(user))
    }
    return updateProfileResponse
  }

  fun getProfilePic(): Job = viewModelScope.launch {
    viewModelScope.launch {
      getProfilePicResponse.postValue(RetrofitResource.Loading)
      getProfilePicResponse.postValue(profileRepository.getProfilePic())
    }
  }

  fun uploadProfilePic(imageMap: HashMap<String, String>): Job = viewModelScope.launch {
    viewModelScope.launch {
      uploadPicResponse.postValue(RetrofitResource.Loading)
      uploadPicResponse.postValue(profileRepository.uploadPic(imageMap))
    }
  }

}
