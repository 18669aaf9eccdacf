/*
 * Shows a log of the recommendations the user has already completed. After the view is created, it
 * builds the view model and the list adapter, then subscribes to the view model's recommendations.
 * Each resume asks the view model to reload, and the observer receives the result. A successful,
 * non-empty result is filtered down to done items; these fill the list, or a no-data message
 * appears if none remain. A failure hides the progress overlay and passes the error to the shared
 * API error handler.
 */
package org.brasabex.brasabex.ui.me_log

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Recommendation
import org.brasabex.brasabex.data.respositories.MeRepository
import org.brasabex.brasabex.databinding.FragmentMeLogBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.me.MeViewModel
import org.brasabex.brasabex.ui.me.MeViewModelFactory
import org.brasabex.brasabex.utils.Utils

class MeLogFragment : BaseFragment(R.layout.fragment_me_log) {

    private lateinit var binding: FragmentMeLogBinding
    private lateinit var meViewModel: MeViewModel
    private lateinit var adapter: MeLogAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMeLogBinding.bind(view)

        showToolbar()
        showToolbarLogo()
        setTitleToToolbar("")
        showBottomNavigationView()

        // init must run before observerMethods, because the observer reads the lateinit
        // meViewModel and fills the adapter that init creates.
        init()
        observerMethods()
    }

    private fun init() {
        val repository = MeRepository()
        val viewModelProviderFactory = MeViewModelFactory(repository)
        this.meViewModel =
            ViewModelProvider(this, viewModelProviderFactory).get(MeViewModel::class.java)

        binding.rvMeLog.layoutManager = LinearLayoutManager(requireContext())
        adapter = MeLogAdapter(requireContext())
        binding.rvMeLog.adapter = adapter
    }

    // Loaded each time the log tab comes to the front, so what was marked done on the current tab
    // shows up here.
    override fun onResume() {
        super.onResume()
        meViewModel.loadRecommendations()
    }

    private fun setDataToAdapter(recommendationList: ArrayList<Recommendation>) {

        // Only recommendations already marked as done belong in the log
        val doneRecommendations = ArrayList<Recommendation>()
        for (recommendation in recommendationList) {
            if (recommendation.is_done) {
                doneRecommendations.add(recommendation)
            }
        }

        // For example, three loaded items with one marked done give one row, while three with none
        // done hide the list and show the message.
        if (doneRecommendations.isEmpty()) {
            binding.rvMeLog.hide()
            binding.tvNoData.show()
            binding.tvNoData.text = getString(R.string.no_log_recommendation_message)
        } else {
            binding.rvMeLog.show()
            binding.tvNoData.hide()
            adapter.setData(doneRecommendations)
        }
    }

    private fun observerMethods() {
        Utils.showLog(TAG, "observerMethods: called")
        meViewModel.recommendations.observe(viewLifecycleOwner, { response ->
            when (response) {
                is RetrofitResource.Loading -> {
                    Utils.showLog(TAG, "observerMethods: loading")
                }
                is RetrofitResource.Success -> {
                    Utils.showLog(TAG, "observerMethods: success")
                    // An empty result skips setDataToAdapter, so whatever list or message is
                    // already on screen stays as it was.
                    if (response.data.isNotEmpty()) {
                        setDataToAdapter(response.data)
                    }
                }
                is RetrofitResource.Failure -> {
                    Utils.showLog(TAG, "observerMethods: failure")
                    hideProgressWithBackground()
                    binding.tvNoData.text = getString(R.string.no_log_recommendation_message)
                    handleApiError(response)
                }
            }
        })
    }
}

/**
 * File-level tag used by this fragment's log calls. Inside MeLogAdapter, that class's own private
 * TAG takes precedence over this one.
 */
internal const val TAG = "MeLogFragment"
