/*
 * Lets the user create a room in a zone or edit an existing one. onViewCreated reads the
 * navigation arguments: the zone is required, and a room, if present, switches the screen to edit
 * mode. It then requests the room types for the zone's interior type; once they arrive, the
 * spinner is filled and any existing room's values are put into the form. The comfort seek bar
 * copies its value into a text view, which the save button reads back together with the name and
 * the selected type, validates, and sends as an add or an update. After a successful save the
 * screen navigates away; the thermostat and sensor buttons hand the room on to their own screens.
 */
package org.brasabex.brasabex.ui.add_room

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AddRoomPostModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.RoomType
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentAddRoomBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.rooms.RoomViewModel
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.Utils

class AddRoomFragment : BaseFragment(R.layout.fragment_add_room) {

    private lateinit var binding: FragmentAddRoomBinding
    private lateinit var roomViewModel: RoomViewModel
    private lateinit var zone: Zone
    private val args: AddRoomFragmentArgs by navArgs()
    private var roomTypeList: List<RoomType> = ArrayList()
    /**
     * -1 means no type is chosen, and validate blocks saving while it stays -1.
     */
    private var selectedRoomTypeId: Int = -1
    private var room: Room? = null
    /**
     * Chooses between updateRoom and addRoom when saving. It is true exactly when a room argument
     * was passed.
     */
    private var isEditMode = false
    /**
     * Decides which screen a successful add returns to. Any value not matched in addRoom falls
     * back to the dashboard.
     */
    private var fragmentName = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddRoomBinding.bind(view)
        hideAddButtonOnToolbar()
        setTitleToToolbar(getString(R.string.add_room))
        // The order matters: init creates roomViewModel and getArgsData sets zone, and getRoomType
        // needs both.
        init()
        getArgsData()
        getRoomType()
        setSeekBarListener()
        viewClicks()
    }

    private fun init(){
        roomViewModel = ViewModelProvider(this)[RoomViewModel::class.java]
    }

    private fun getArgsData(){
        // The screen cannot work without a zone, and the `!!` throws if the argument is null.
        zone = args.zone!!
        room = args.room
        isEditMode = room != null
        // Preselecting the room's own type lets an edit pass validation even if the spinner never
        // reports a selection.
        room?.let { selectedRoomTypeId = it.room_type_id }
        fragmentName = args.fragmentName
        Utils.showLog("AddRoomFragment", "getArgsData: zone $zone")
        Utils.showLog("AddRoomFragment", "getArgsData: room $room")
    }

    private fun setDataIfExist(){
        room?.let {
            isEditMode = true
            var pos = -1
            // Scans the whole list, so the last matching type wins. If no type matches, pos stays
            // -1.
            for(i in roomTypeList.indices){
                if(roomTypeList[i].id == it.room_type_id)
                    pos = i
            }
            Utils.showLog("AddRoomFragment", "setDataIfExist: spinner pos $pos")
            binding.spRoomType.setSelection(pos)
            binding.etRoomName.setText(it.name)
            // The stored value is truncated to fit the seek bar's 0..10 integer range, so 4.7
            // becomes 4. Setting progress fires onProgressChanged, which copies the value into the
            // text view that save reads.
            binding.seekbarComfort.progress = it.negotiation.toInt()
            binding.btnSave.text = getString(R.string.update)
            setTitleToToolbar(getString(R.string.configure))
            // These buttons appear only for an existing room, because they pass the room itself
            // onward.
            binding.btnAddSensor.visibility = View.VISIBLE
            binding.btnAddThermostat.visibility = View.VISIBLE
        }
    }

    private fun getRoomType(){
        // Observing with viewLifecycleOwner ties delivery to the view, so results stop arriving
        // once the view is destroyed.
        roomViewModel.getRoomType(zone.interior_type).observe(viewLifecycleOwner){
            when(it){
                is RetrofitResource.Loading ->{
                    showProgressWithBackground()
                }
                is RetrofitResource.Success -> {
                    hideProgressWithBackground()
                    // A null or empty result leaves roomTypeList empty and the spinner without an
                    // adapter. For a new room the type then stays -1, so validate blocks saving.
                    if(!it.data.isNullOrEmpty()){
                        Utils.showLog("AddRoomFragment", roomTypeList.toString())
                        roomTypeList = it.data
                        setSpinnerData()
                    }
                }
                is RetrofitResource.Failure -> {
                    hideProgressWithBackground()
                    handleApiError(it)
                }
            }
        }
    }

    private fun setSpinnerData(){
        binding.spRoomType.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, roomTypeList.map { it.name })
        binding.spRoomType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner reports its initial selection once the adapter is set, so this
                // usually holds the first type's id even if the user never touches it. Until then
                // it holds the edited room's type, or -1 for a new room.
                selectedRoomTypeId = roomTypeList[position].id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // The room's fields are filled in only here, after the room types have loaded and the
        // adapter exists, so the room's type can be selected. If the room-type call fails or
        // returns an empty list, this never runs, but a passed room still saves its own type
        // through updateRoom.
        setDataIfExist()
    }

    private fun setSeekBarListener(){
        // Starts at "0" to match the seek bar's initial progress, so a new room saved without
        // moving it sends 0.0.
        binding.tvSeekBarValue.text = "0"
        // The bar ranges from 0 to 10 in steps of 1.
        binding.seekbarComfort.max = 10
        binding.seekbarComfort.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This text, not the seek bar, is what the save button reads as the comfort value.
                binding.tvSeekBarValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * An empty name or no room type shows a toast and blocks the save.
     */
    private fun validate(roomName: String, roomTypeId: Int, comfort: CharSequence) : Boolean{
        // Only an empty string fails this check, so a name of spaces passes. The comfort argument
        // is not checked at all.
        if(TextUtils.isEmpty(roomName)){
            Utils.showToast(requireContext(), getString(R.string.nameentry))
            return false
        }
        if(roomTypeId == -1){
            Utils.showToast(requireContext(), getString(R.string.select_type))
            return false
        }
        return true
    }

    private fun addRoom(addRoomPostModel: AddRoomPostModel){
        // The new room is created under the zone identified by its uuid.
        roomViewModel.addRoom(addRoomPostModel, zone.uuid).observe(viewLifecycleOwner){
            when(it){
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    Utils.showLog("AddRoomFragment", "room adding success")
                    Utils.showToast(requireContext(), getString(R.string.room_added))
                    Utils.showLog("AddRoomFragment", "updateRoom: zoneName ${zone.zone_name}")
                    // Set only after a successful add, never after an update.
                    AppConfig.newRoomAdded = true
                    // Each branch pops back to and including the target screen before opening it
                    // again. For example, coming from roomListFragment, the old list is removed
                    // and a fresh one opens with the zone, so the back stack does not grow two
                    // copies.
                    when(fragmentName){
                        "setbackFragment" ->{
                            val options = NavOptions.Builder()
                                .setPopUpTo(R.id.setbacksFragment, true)
                                .build()
                            launchFragment(AddRoomFragmentDirections.actionAddRoomFragmentToSetbacksFragment(zone), options)
                        }
                        "zoneDetailFragment" -> {
                            val options = NavOptions.Builder()
                                .setPopUpTo(R.id.zoneDetailFragment, true)
                                .build()
                            launchFragment(AddRoomFragmentDirections.actionAddRoomFragmentToZoneDetailFragment(zone), options)
                        }
                        "roomListFragment" ->{
                            val options = NavOptions.Builder()
                                .setPopUpTo(R.id.roomListFragment, true)
                                .build()
                            launchFragment(AddRoomFragmentDirections.actionAddRoomFragmentToRoomListFragment(zone), options)
                        }
                        else -> {
                            val options = NavOptions.Builder()
                                .setPopUpTo(R.id.fragment_dashboard, true)
                                .build()
                            // The dashboard receives "addRoomFragment" so it can tell where it was
                            // reached from.
                            launchFragment(AddRoomFragmentDirections.actionAddRoomFragmentToNavigationDashboard("addRoomFragment"), options)
                        }

                    }

                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }
    }

    private fun updateRoom(addRoomPostModel: AddRoomPostModel){
        // Safe to dereference here only because updateRoom runs solely in edit mode, which
        // requires a non-null room.
        val roomUid = room!!.uuid
        Utils.showLog("AddRoomFragment", "updateRoom: roomUid $roomUid")
        roomViewModel.updateRoom(addRoomPostModel, roomUid).observe(viewLifecycleOwner){
            when(it) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    Utils.showLog("AddRoomFragment", "room Updated successfully")
                    Utils.showToast(requireContext(), getString(R.string.room_update_success))
                    // After an update the screen always returns to the room list, whatever
                    // fragmentName holds.
                    val options = NavOptions.Builder()
                        .setPopUpTo(R.id.roomListFragment, true)
                        .build()
                    launchFragment(AddRoomFragmentDirections.actionAddRoomFragmentToRoomListFragment(zone), options)
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }
    }

    private fun viewClicks(){
        binding.btnSave.setOnClickListener {
            val roomName = binding.etRoomName.text.toString()
            // Comfort comes from the label text, for example "7", which becomes 7.0 below; the
            // label only ever holds digits written by the seek bar code.
            val comfort = binding.tvSeekBarValue.text.toString()
            Utils.showLog("AddRoomFragment", "btnSave: roomTypeId $selectedRoomTypeId")
            if(validate(roomName, selectedRoomTypeId, comfort)){
                val addRoomPostModel = AddRoomPostModel(roomName, selectedRoomTypeId, comfort.toDouble(), false, true, false)
                // The same post model serves both calls: an update is addressed by the room's
                // uuid, an add by the zone's uuid.
                if(isEditMode)
                    updateRoom(addRoomPostModel)
                else
                    addRoom(addRoomPostModel)
            }
        }

        binding.btnAddThermostat.setOnClickListener {
            Utils.showLog("AddRoomFragment", "btnAddThermostat: clicked")
            val bundle = Bundle()
            // In add mode room is null and these buttons are hidden, so the toast only covers the
            // case where a click still reaches this code.
            if(room != null) {
                bundle.putParcelable("room", room)
                // The destination receives the room under the key "room".
                findNavController().navigate(R.id.fragmentAddThermostat, bundle)
            }
            else
                Utils.showToast(requireContext(), getString(R.string.error))
        }

        binding.btnAddSensor.setOnClickListener {
            Utils.showLog("AddRoomFragment", "btnAddSensor: clicked")
            val bundle = Bundle()
            if(room != null) {
                bundle.putParcelable("room", room)
                findNavController().navigate(R.id.fragmentAddSensor, bundle)
            }
            else
                Utils.showToast(requireContext(), getString(R.string.error))
        }
    }
}

private const val TAG = "AddRoomFragment"
