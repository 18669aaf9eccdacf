/*
 * Shows zones in a two-page pager of map and list, switched by the tabs rather than by swiping,
 * and loads the zones near a position read from tinyDB under "currentLat" and "currentLng". That
 * position is kept in latLng and reused for the add-zone navigation and for the reload after an
 * invitation is accepted or refused. Navigation goes through ZoneFragmentDirections, and the
 * ViewModel and latLng are only set in init, so init must run before any click handler fires.
 */
package org.brasabex.brasabex.ui.zones

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayoutMediator

import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.UpdateUserForZoneResponse
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentZoneBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

private const val TAG = "ZoneFragment"

class ZoneFragment : BaseFragment(R.layout.fragment_zone) {
    private lateinit var binding : FragmentZoneBinding
    lateinit var zoneViewModel : ZoneViewModel
    /**
     * Set once in init and read by addNewZone and handleInvitationApiResponse, so neither may run
     * before init.
     */
    private lateinit var latLng: LatLng
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentZoneBinding.bind(view)
        setTitleToToolbar(getString(R.string.zones))
        showAddButtonOnToolbar()
        // Must follow the binding and run before viewClicks, because the add button calls
        // addNewZone, which reads latLng.
        init()
        viewClicks()
    }

    private fun init(){
        Utils.showLog(TAG, "init: called")
        zoneViewModel = ViewModelProvider(this)[ZoneViewModel::class.java]
        // Uses childFragmentManager and this fragment's lifecycle, so the map and list pages are
        // nested inside this fragment.
        val adapter = ZonePagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        // Turns off swiping between pages; tab taps still change the page through the mediator.
        binding.viewPager.isUserInputEnabled = false
        // Labels must match ZonePagerAdapter's order: position 0 is the map, and any other
        // position is the list.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 0) {
                tab.text = getString(R.string.map)
            } else {
                tab.text = getString(R.string.list_label)
            }
        }.attach()
        val currentLatitude = tinyDB.getDouble("currentLat")
        val currentLongitude =tinyDB.getDouble("currentLng")
        latLng = LatLng(currentLatitude, currentLongitude)
        // The request body uses the keys "lat" and "lon", the same keys the reload after an
        // invitation update sends.
        val map = hashMapOf<String, Double>()
        map["lat"] = latLng.latitude
        map["lon"] = latLng.longitude
        Utils.showLog(TAG, "init: call zoneForMap api")
        zoneViewModel.getZonesForMap(map)
    }

    private fun viewClicks(){
        ivAddToolbar.setOnClickListener { addNewZone() }
    }

    fun onZoneClick(zone: Zone){
        launchFragment(ZoneFragmentDirections.actionZoneFragmentToRoomListFragment(zone))
    }

    fun addNewZone(){
        // Coordinates are passed as strings, for example 48.85 becomes "48.85", with an empty
        // fragmentName.
        val action2Next = ZoneFragmentDirections.actionZoneFragmentToAddNewZoneFragment(latLng.latitude.toString(), latLng.longitude.toString(), "")
        launchFragment(action2Next)
    }

    fun onAcceptClick(zone: Zone){
        Utils.showLog(TAG, "onAcceptClick: called")
        val map = hashMapOf<String, Int>()
        map["status"] = Constants.ACCEPTED_INVITATION
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even if the
        // request is still running.
        zoneViewModel.updateUserForZone(zoneUid = zone.uuid, map).observe(viewLifecycleOwner){
            handleInvitationApiResponse(it)
        }
    }

    fun onRejectClick(zone: Zone){
        Utils.showLog(TAG, "onRejectClick: called")
        val map = hashMapOf<String, Int>()
        map["status"] = Constants.REFUSED_INVITATION
        zoneViewModel.updateUserForZone(zoneUid = zone.uuid, map).observe(viewLifecycleOwner){
            handleInvitationApiResponse(it)
        }
    }

    // Reloads the zones for the current position once the invitation status has been updated
    private fun handleInvitationApiResponse(responseUpdateUserForZone: RetrofitResource<UpdateUserForZoneResponse>){
        when(responseUpdateUserForZone){
            is RetrofitResource.Loading->{
                showProgressBar()
            }
            is RetrofitResource.Success->{
                val map = hashMapOf<String, Double>()
                map["lat"] = latLng.latitude
                map["lon"] = latLng.longitude
                // Reloads with the position captured in init, not a newly read one.
                zoneViewModel.getZonesForMap(map)
            }
            is RetrofitResource.Failure->{
                hideProgressBar()
                handleApiError(responseUpdateUserForZone)
            }
            else -> Unit
        }
    }

    fun addUserClick(zone: Zone){
    }

}
