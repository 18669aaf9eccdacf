/*
 * Shows the user's zones and pending invitations by observing the ZoneViewModel owned by the
 * parent ZoneFragment and feeding a reordered list to ZoneListAdapter. onViewCreated runs init
 * before getZones, because getZones uses the view model and adapter that init assigns. Each
 * network result drives the progress bar, the adapter data and the empty-state layout. Deletions
 * are confirmed in a dialog, run through the view model, then removed from the same list the
 * adapter holds. Row, accept and reject clicks are forwarded to ZoneFragment.
 */
package org.brasabex.brasabex.ui.zones.zone_list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentZoneListBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.zones.ZoneFragment
import org.brasabex.brasabex.ui.zones.ZoneViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

class ZoneListFragment : BaseFragment(R.layout.fragment_zone_list), ZoneListAdapter.ItemClickListener {

    private lateinit var binding: FragmentZoneListBinding
    private lateinit var zoneListAdapter: ZoneListAdapter
    private lateinit var zoneViewModel: ZoneViewModel
    
    /* arrayList of zones in which zone can either be a simple zone or an invitation */
    private var zoneList: ArrayList<Zone> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentZoneListBinding.bind(view)

        Utils.showLog("ZoneListFragment", "onViewCreated: called")
        init()
        viewClicks()
        getZones()

    }

    private fun init() {
        // The view model comes from the parent ZoneFragment, so this list shares its data and
        // requests with it.
        zoneViewModel = getZoneFragment().zoneViewModel

        zoneListAdapter = ZoneListAdapter(requireContext(), this)

        binding.rvZoneList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvZoneList.adapter = zoneListAdapter

    }

    private fun getZoneFragment(): ZoneFragment {
        val mainActivity = requireActivity() as MainActivity
        // This requires the nav host's first child fragment to exist and be a ZoneFragment;
        // otherwise the indexing or the cast throws.
        return mainActivity.navHostFragment.childFragmentManager.fragments[0] as ZoneFragment
    }

    private fun viewClicks() {
    }

    private fun getZones() {
        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and registered again on the next onViewCreated.
        zoneViewModel.zonesForMapResponse.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Success -> {
                    hideProgressBar()

                    if (it.data.isNotEmpty()) {
                        val withoutInvitation = ArrayList<Zone>()
                        val invitationList = ArrayList<Zone>()

                        // status 1 zones are listed after all others
                        for (zoneModel in it.data) {
                            // Only ACCEPTED_INVITATION counts as a membership, and every other
                            // status goes to invitationList; for example, data [A accepted, B
                            // invited, C accepted] becomes [B, A, C].
                            if (zoneModel.user_status4zone_id == Constants.ACCEPTED_INVITATION) {
                                withoutInvitation.add(zoneModel)
                            } else {
                                invitationList.add(zoneModel)
                            }

                        }

                        val list: ArrayList<Zone> = ArrayList()
                        list.addAll(invitationList)
                        list.addAll(withoutInvitation)

                        Utils.showLog("ZoneListFragment", "getZone: list size ${list.size}")
                        Utils.showLog("ZoneListFragment", "getZone: list $list")

                        // zoneList and the adapter now share this one list object, which
                        // deleteSelectedZone later changes in place.
                        zoneList = list
                        zoneListAdapter.setData(zoneList)

                        binding.noDataLayout.clNoDataLayout.visibility = View.GONE
                    } else {
                        // Clearing the list instead of reassigning it empties the object the
                        // adapter already holds.
                        zoneList.clear()
                        zoneListAdapter.setData(zoneList)
                        binding.noDataLayout.clNoDataLayout.visibility = View.VISIBLE
                    }

                }

                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()

                    handleApiError(it)
                }
            }
        }
    }

    private fun deleteSelectedZone(zone: Zone) {
        // Each call registers a new observer on the LiveData returned for that deletion, and it
        // lasts as long as the view.
        zoneViewModel.deleteZone(zone.id).observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Success -> {
                    hideProgressBar()

                    // deleteZone has no body, so its 204 reply arrives as Success and drops the zone
                    // from the list.
                    zoneList.remove(zone)
                    zoneListAdapter.setData(zoneList)
                    // The empty-state layout follows the remaining size; for example, deleting the
                    // only zone leaves 0 rows and shows it.
                    if (zoneList.isEmpty()) binding.noDataLayout.clNoDataLayout.show() else binding.noDataLayout.clNoDataLayout.hide()
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()

                    handleApiError(it)

                }

                is RetrofitResource.Loading -> {
                    showProgressBar()
                }
            }
        }
    }

    override fun onItemClick(zone: Zone) {
        // Opening a zone is left to ZoneFragment, and accept and reject below are forwarded the
        // same way.
        getZoneFragment().onZoneClick(zone)
    }

    override fun onDeleteClick(zone: Zone) {
        Utils.showLog("ZoneListFragment", "onDeleteClick: called")

        // Deletion starts only from the dialog's callback, whose two arguments are ignored; the
        // title is the delete string followed by the zone name.
        Utils.showDialog(
            requireContext(),
            "${getString(R.string.delete)} ${zone.zone_name}",
            getString(R.string.deletion_confirmation_question)
        ) { _, _ ->
            deleteSelectedZone(zone)
        }

    }

    override fun onAcceptClick(zone: Zone) {
        Utils.showLog("ZoneListFragment", "onAcceptClick: called")
        getZoneFragment().onAcceptClick(zone)
    }

    override fun onRejectClick(zone: Zone) {
        Utils.showLog("ZoneListFragment", "onRejectClick: called")
        getZoneFragment().onRejectClick(zone)
    }

}

private const val TAG = "ZoneListFragment"
