/*
 * Shows the recommendations that are not yet done on the current page of the Me screen. On view
 * creation it gets a MeViewModel, asks it to load recommendations and observes its recommendations
 * event. Each successful reply is filtered down to undone items, which are either given to
 * MeCurrentAdapter or replaced by a no-data message. Tapping a row's check icon sends that item's
 * id to updateRecommendations, whose reply arrives through the same observer and redraws the list.
 */
package org.brasabex.brasabex.ui.me_current

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Recommendation
import org.brasabex.brasabex.data.respositories.MeRepository
import org.brasabex.brasabex.databinding.FragmentMeCurrentBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.me.MeViewModel
import org.brasabex.brasabex.ui.me.MeViewModelFactory
import org.brasabex.brasabex.utils.Utils

private const val TAG = "MeCurrentFragment"

class MeCurrentFragment : BaseFragment(R.layout.fragment_me_current),
    MeCurrentAdapter.ItemClickListener {

    private lateinit var binding: FragmentMeCurrentBinding
    private lateinit var meViewModel: MeViewModel
    private lateinit var adapter: MeCurrentAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMeCurrentBinding.bind(view)
        Utils.showLog(TAG, "onViewCreated: called")
        showToolbar()
        showToolbarLogo()
        setTitleToToolbar("")
        showBottomNavigationView()

        // init must run first, because observerMethods reads the lateinit meViewModel and the
        // success branch calls adapter.setData, so both must be assigned before any result is
        // delivered.
        init()
        observerMethods()
    }

    private fun init() {
        Utils.showLog(TAG, "init: called")
        val meRepository = MeRepository()
        // ViewModelProvider scoped to this fragment returns an existing MeViewModel if one is
        // already stored, and in that case the new factory and repository are not used.
        meViewModel = ViewModelProvider(this, MeViewModelFactory(meRepository)).get(
            MeViewModel::class.java
        )

        // The load is requested on every onViewCreated, including when the view is recreated.
        meViewModel.loadRecommendations()

        binding.rvMeCurrent.layoutManager = LinearLayoutManager(requireContext())
        adapter = MeCurrentAdapter(requireContext(), this)
        binding.rvMeCurrent.adapter = adapter

    }

    private fun setDataToAdapter(recommendationList: ArrayList<Recommendation>) {

        Utils.showLog(TAG, "setDataToAdapter: recommendationList $recommendationList ")

        val dueRecommendationList: ArrayList<Recommendation> = ArrayList()

        // For example, three items with is_done true, false, false leave two rows. If all are
        // done, the list is empty and only the message is shown.
        recommendationList.forEach {
            if (!it.is_done) {
                dueRecommendationList.add(it)
            }
        }


        if (dueRecommendationList.isEmpty()) {
            binding.rvMeCurrent.hide()
            binding.tvNoData.show()
            binding.tvNoData.text = getString(R.string.no_current_recommendation_message)
        } else {
            binding.rvMeCurrent.show()
            binding.tvNoData.hide()
            adapter.setData(dueRecommendationList)
        }

    }

    private fun observerMethods() {

        Utils.showLog(TAG, "observerMethods: called")

        meViewModel.recommendations.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> {
                    Utils.showLog(TAG, "observerMethods: loading")
                }
                is RetrofitResource.Success -> {
                    Utils.showLog(TAG, "observerMethods: success")

                    val recommendationList = it.data

                    // An empty reply skips setDataToAdapter, so the list and the message keep
                    // whatever state they had.
                    if (recommendationList.isNotEmpty()) {
                        setDataToAdapter(recommendationList)
                        Utils.showLog(
                            TAG,
                            "observerMethods: recommendations " + recommendationList.size
                        )
                    }

                }
                is RetrofitResource.Failure -> {
                    Utils.showLog(TAG, "observerMethods: failure")
                    hideProgressWithBackground()
                    binding.tvNoData.text = getString(R.string.no_current_recommendation_message)
                    handleApiError(it)
                }
            }
        }
    }

    override fun onCheckButtonClick(recommendation: Recommendation) {
        meViewModel.updateRecommendations(recommendation.id)
    }

}
