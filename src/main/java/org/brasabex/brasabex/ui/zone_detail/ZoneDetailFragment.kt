/*
 * Shows one zone received as a navigation argument and lists its rooms. From here the user can
 * open a room, add a user to a room or to the zone, or choose the zone's default room.
 * onViewCreated first creates the view models and the adapter in init and only then calls getArgs,
 * which sets zone and starts the room request whose observer fills allRoomsAdapter. Each network
 * call returns LiveData of RetrofitResource, and the Loading, Success and Failure states toggle
 * the progress bar, with failures sent to handleApiError. A radio-button choice changes the shared
 * room objects locally and redraws the list before the default-room request is sent.
 */
package org.brasabex.brasabex.ui.zone_detail

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng

import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentZoneDetailBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.rooms.RoomViewModel
import org.brasabex.brasabex.ui.zones.ZoneViewModel
import org.brasabex.brasabex.utils.Utils

class ZoneDetailFragment : BaseFragment(R.layout.fragment_zone_detail), AllRoomsAdapter.ItemClickListener {
    private lateinit var binding: FragmentZoneDetailBinding
    private val TAG = "ZoneDetailFragment"

    private val args by navArgs<ZoneDetailFragmentArgs>()

    private lateinit var zone: Zone
    private var latLng: LatLng ?= null

    private lateinit var allRoomsAdapter: AllRoomsAdapter
    /**
     * This is the same list object given to the adapter, so changing is_default here changes what
     * the adapter binds.
     */
    private var roomList: List<Room> = mutableListOf()

    private lateinit var zoneViewModel: ZoneViewModel
    private lateinit var roomViewModel: RoomViewModel
    private var zoneType: Int ?= null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentZoneDetailBinding.bind(view)
        init()
        // The button handler reads zone only when tapped, which happens after getArgs below has
        // set it.
        viewClicks()
        getArgs()
    }

    private fun init() {
        Utils.showLog(TAG, "init: called")
        zoneViewModel = ViewModelProvider(this)[ZoneViewModel::class.java]
        roomViewModel = ViewModelProvider(this)[RoomViewModel::class.java]

        allRoomsAdapter = AllRoomsAdapter(this)
        binding.rvAllRooms.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = allRoomsAdapter
        }

    }

     private fun getArgs() {
        // zone is lateinit and every handler here reads it, so it has to be assigned before any
        // room request or click is handled.
        zone = args.zone
        latLng = LatLng(zone.lat, zone.lon)
        setTitleToToolbar(zone.zone_name)

        //get Available rooms
        getRoomsByZone()


    }

    private fun getRoomsByZone() {
        Utils.showLog(TAG, "getRoomsByZone: called")
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // adapter and binding are not touched after that.
        roomViewModel.getRoomsByZoneId(zone.uuid).observe(viewLifecycleOwner, {
            when(it){
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // An empty success changes nothing, so previously shown rooms stay in place
                    // and, on first load, the list simply stays empty.
                    if(it.data.isNotEmpty()) {
                        roomList = it.data
                        allRoomsAdapter.setData(roomList)

                    }
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        })
    }

    private fun makeRoomDefault(roomUid: String) {
        Utils.showLog(TAG, "makeRoomDefault: called ")
        roomViewModel.makeRoomDefault(roomUid).observe(viewLifecycleOwner, {
            when(it){
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // Success only confirms with a toast, because the list was already updated in
                    // onRadioButtonSelected.
                    Utils.showToast(requireContext(), getString(R.string.room_set_default))
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }

            }
        })
    }

    override fun onItemClick(room: Room) {
        Utils.showLog(TAG,"onItemClick: called")
        launchFragment(ZoneDetailFragmentDirections.actionZoneDetailFragmentToRoomDetailFragment(room, zone))

    }

    override fun onAddUserClick(room: Room) {
        Utils.showLog(TAG, "onAddUserClick: called")
        launchFragment(ZoneDetailFragmentDirections.actionZoneDetailFragmentToAddUserRoomFragment(room))
    }

    override fun onRadioButtonSelected(position: Int) {
        //Make previous default pos false
        roomList.map { it.is_default = false }

        //Then make the current item as default
        roomList[position].is_default = true
        allRoomsAdapter.notifyDataSetChanged()
        makeRoomDefault(roomList[position].uuid)
    }

    private fun viewClicks() {
        Utils.showLog(TAG, "viewClicks: called")
        binding.btnAddUserZone.setOnClickListener {
            launchFragment(ZoneDetailFragmentDirections.actionZoneDetailFragmentToAddUserZoneFragment(zone))
        }
    }

}
