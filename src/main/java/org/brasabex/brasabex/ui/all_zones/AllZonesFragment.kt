/*
 * Shows every zone the view model returns in a RecyclerView, with accepted-invitation zones placed
 * ahead of the rest, and turns taps from the adapter into navigation or invitation updates.
 * onViewCreated must bind the layout and run init() before anything else, because init creates the
 * view model and adapter that the observer and click handlers use. Zone lists arrive through the
 * zones LiveData and are split and passed to the adapter. Accepting or rejecting an invitation
 * sends a status update and, on success, reloads the full list, whose result comes back through
 * that same zones observer.
 */
package org.brasabex.brasabex.ui.all_zones

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.UpdateUserForZoneResponse
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentAllZonesBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.zones.ZoneViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

private const val TAG = "AllZonesFragment"

class AllZonesFragment : BaseFragment(R.layout.fragment_all_zones),
    AllZonesAdapter.ItemClickListener {

    /**
     * Assigned in onViewCreated and init; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAllZonesBinding
    private lateinit var zoneViewModel: ZoneViewModel
    private lateinit var allZonesAdapter: AllZonesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAllZonesBinding.bind(view)
        showAddButtonOnToolbar()
        setTitleToToolbar(getString(R.string.zones))
        init()
        viewClicks()
        observeApiCalls()
        // Runs after observeApiCalls, so the observer is already attached when the request's
        // Loading and result states arrive.
        zoneViewModel.getAllZones()
    }

    private fun init() {
        Utils.showLog(TAG, "init: called")
        // ViewModelProvider(this) scopes the view model to the fragment rather than its view, so
        // it outlives view recreation while the fragment exists.
        zoneViewModel = ViewModelProvider(this)[ZoneViewModel::class.java]
        allZonesAdapter = AllZonesAdapter(requireContext(), this)
        binding.rvZoneList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvZoneList.adapter = allZonesAdapter
    }


    private fun observeApiCalls() {
        zoneViewModel.zones.observe(viewLifecycleOwner) { response ->
            when (response) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // A non-empty list goes through the sort; an empty one clears the adapter,
                    // which removes rows left from an earlier load, and shows the no-data layout.
                    if (response.data.isNotEmpty()) {
                        handleZoneListResponse(response)
                        binding.noDataLayout.clNoDataLayout.visibility = View.GONE
                    } else {
                        allZonesAdapter.setData(ArrayList())
                        binding.noDataLayout.clNoDataLayout.visibility = View.VISIBLE
                    }
                }
                is RetrofitResource.Failure -> {
                    // Failure only hides the progress bar and leaves the list as it was; no error
                    // is reported on this path.
                    hideProgressBar()
                }
            }
        }
    }

    /**
     * Stable split on user_status4zone_id: for zones A, B, C, D where only B and D are accepted,
     * the adapter gets B, D, A, C, with each group keeping the server's order.
     */
    private fun handleZoneListResponse(response: RetrofitResource.Success<List<Zone>>) {
        val acceptedZones = ArrayList<Zone>()
        val otherZones = ArrayList<Zone>()
        response.data.forEach { zone ->
            if (zone.user_status4zone_id == Constants.ACCEPTED_INVITATION) {
                acceptedZones.add(zone)
            } else {
                otherZones.add(zone)
            }
        }

        // Zones with user status 1 are listed first
        val combinedList = ArrayList<Zone>()
        combinedList.addAll(acceptedZones)
        combinedList.addAll(otherZones)


        Utils.showLog(TAG, "getZone: list size ${combinedList.size}")
        allZonesAdapter.setData(combinedList)
    }

    /**
     * Shared by the accept and reject observers. Success leaves the progress bar showing, because
     * the reload's own Success or Failure in the zones observer hides it.
     */
    private fun handleInvitationApiResponse(responseUpdateUserForZone: RetrofitResource<UpdateUserForZoneResponse>) {
        when (responseUpdateUserForZone) {
            is RetrofitResource.Loading -> {
                showProgressBar()
            }
            is RetrofitResource.Success -> {
                // Refresh the zones list after the invitation status changed
                zoneViewModel.getAllZones()
            }
            is RetrofitResource.Failure -> {
                hideProgressBar()
                handleApiError(responseUpdateUserForZone)
            }
        }
    }

    override fun onItemClick(zone: Zone) {
        val action = AllZonesFragmentDirections.actionAllZonesFragmentToZoneDetailFragment(zone)
        launchFragment(action)
    }

    override fun addUserClick(zone: Zone) {
        val action = AllZonesFragmentDirections.actionAllZonesFragmentToAddUserZoneFragment(zone)
        launchFragment(action)
    }

    override fun onAcceptClick(zone: Zone) {
        val statusParams = hashMapOf("status" to Constants.ACCEPTED_INVITATION)
        // Each tap adds a new observer to the LiveData returned by updateUserForZone. Tying it to
        // viewLifecycleOwner removes it when the view is destroyed.
        zoneViewModel.updateUserForZone(zone.uuid, statusParams)
            .observe(viewLifecycleOwner) { responseUpdateUserForZone ->
                handleInvitationApiResponse(responseUpdateUserForZone)
            }
    }

    override fun onRejectClick(zone: Zone) {
        val statusParams = hashMapOf("status" to Constants.REFUSED_INVITATION)
        zoneViewModel.updateUserForZone(zone.uuid, statusParams)
            .observe(viewLifecycleOwner) { responseUpdateUserForZone ->
                handleInvitationApiResponse(responseUpdateUserForZone)
            }
    }

    private fun viewClicks() {
        // The floating button only logs; adding a zone goes through the toolbar button below.
        binding.fabAddZone.setOnClickListener {
            Utils.showLog(TAG, "viewClicks: btnAddZone")
        }

        ivAddToolbar.setOnClickListener {
            Utils.showLog(TAG, "viewClicks: add clicked")
            // Stored position is read from tinyDB and passed on as strings, since the action's
            // arguments are strings; "allZoneFragment" identifies this screen to the destination.
            val currentLat = tinyDB.getDouble("currentLat")
            val currentLng = tinyDB.getDouble("currentLng")
            val action = AllZonesFragmentDirections.actionAllZonesFragmentToAddNewZoneFragment(
                currentLat.toString(), currentLng.toString(), "allZoneFragment"
            )
            launchFragment(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes showAddButtonOnToolbar from onViewCreated so the button does not stay visible on
        // the next screen.
        hideAddButtonOnToolbar()
    }
}
