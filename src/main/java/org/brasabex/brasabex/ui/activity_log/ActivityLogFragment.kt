/*
 * Shows the user's activity log. When the view is created, it builds the adapter and RecyclerView,
 * sets the toolbar title and asks ActivityLogViewModel for a fresh fetch. The returned LiveData is
 * observed for the view's lifetime, and each state switches the progress bar. Success fills the
 * adapter, stores the entry count and shows the no-data layout for an empty list; Failure goes to
 * handleApiError.
 */
package org.brasabex.brasabex.ui.activity_log

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.databinding.FragmentActivityLogBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.ui.BaseFragment

class ActivityLogFragment : BaseFragment(R.layout.fragment_activity_log) {

    private lateinit var activityLogAdapter: ActivityLogAdapter
    private lateinit var activityLogViewModel: ActivityLogViewModel
    private lateinit var binding: FragmentActivityLogBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentActivityLogBinding.bind(view)
        // binding must be set before init, and init must run before getActivityLogs, because each
        // step uses fields that the previous one assigns.
        init()
        setTitleToToolbar(getString(R.string.actvit_log_title))
        getActivityLogs()
    }

    // Initialize ViewModel and RecyclerView with the adapter
    private fun init() {
        // The ViewModel is scoped to this fragment, so it and its LiveData survive when the
        // fragment's view is recreated.
        activityLogViewModel = ViewModelProvider(this).get(ActivityLogViewModel::class.java)
        activityLogAdapter = ActivityLogAdapter(requireContext())
        binding.rvActivityLog.layoutManager = LinearLayoutManager(requireContext())
        binding.rvActivityLog.adapter = activityLogAdapter
    }

    // Get activity log data and observe it
    private fun getActivityLogs() {
        // Each call starts a new fetch. Observing with viewLifecycleOwner removes this observer
        // when the view is destroyed, so a recreated view does not stack observers.
        activityLogViewModel.getActivityLog().observe(viewLifecycleOwner) { response ->
            when (response) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // An empty log replaces the rows and the count too, so none from an earlier load
                    // stay under the no-data layout.
                    activityLogAdapter.setData(response.data)
                    // Stores the number of entries under "comfortExperienceCount", so an empty log
                    // writes 0.
                    tinyDB.putInt(
                        "comfortExperienceCount",
                        response.data.size
                    )
                    if (response.data.isNotEmpty()) {
                        binding.noDataLayout.clNoDataLayout.hide()
                    } else {
                        binding.noDataLayout.clNoDataLayout.show()
                    }
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(response)
                }
            }
        }
    }
}
