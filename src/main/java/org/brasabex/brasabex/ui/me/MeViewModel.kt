/*
 * Runs the repository's savings and recommendation calls in viewModelScope and publishes each
 * result through two observable events, so observers first receive Loading and then the
 * repository's result. Both loadRecommendations and updateRecommendations post to the same
 * recommendations event, so a screen observing it handles a fetch and an update reply in one
 * place.
 */
package org.brasabex.brasabex.ui.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Recommendation
import org.brasabex.brasabex.data.model.SavingsResponse
import org.brasabex.brasabex.data.respositories.MeRepository
import org.brasabex.brasabex.utils.SingleLiveEvent

class MeViewModel(private val meRepository: MeRepository) : ViewModel() {

    val savings = SingleLiveEvent<RetrofitResource<SavingsResponse>>()
    val recommendations = SingleLiveEvent<RetrofitResource<ArrayList<Recommendation>>>()

    /**
     * The returned Job lets a caller cancel or await the request, and the coroutine is also
     * cancelled when the ViewModel is cleared.
     */
    fun getSavingsUpdate(uid: String): Job = viewModelScope.launch {
        savings.postValue(RetrofitResource.Loading)
        val response = meRepository.getSavings(uid)
        savings.postValue(response)
    }


    fun loadRecommendations(): Job = viewModelScope.launch {
        recommendations.postValue(RetrofitResource.Loading)
        val response = meRepository.getRecommendations()
        recommendations.postValue(response)
    }

    fun updateRecommendations(id: Int): Job = viewModelScope.launch {
        recommendations.postValue(RetrofitResource.Loading)
        val response = meRepository.updateRecommendations(id)
        recommendations.postValue(response)
    }

}
