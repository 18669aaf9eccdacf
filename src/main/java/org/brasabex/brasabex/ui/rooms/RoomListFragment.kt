/*
 * Edits one zone and lists its rooms. The zone comes from the navigation arguments; its name, area
 * and public/private type fill the form, and its rooms load into a RoomListAdapter, where tapping
 * a row opens the add-room screen and tapping delete asks to remove the room. Private zones also
 * get an away (vacancy) panel. Its icon either asks to cancel the current away period or to start
 * away mode, and a date picked through the shared activity view model becomes the away end time.
 * After an away period is updated, the zones around the stored current location are reloaded, and
 * the matching zone replaces the held one so the panel redraws.
 */
package org.brasabex.brasabex.ui.rooms

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng

import java.util.Date

import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.data.model.ZonePostModel
import org.brasabex.brasabex.databinding.FragmentRoomListBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.iso8601
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.ui.zones.ZoneViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.DateUtils
import org.brasabex.brasabex.utils.Utils

class RoomListFragment : BaseFragment(R.layout.fragment_room_list), RoomListAdapter.ItemClickListener {
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var binding: FragmentRoomListBinding
    private lateinit var roomViewModel: RoomViewModel
    private lateinit var zoneViewModel: ZoneViewModel
    private lateinit var roomListAdapter: RoomListAdapter
    /**
     * Set only by getArgsData when the zone argument is non-null, and later replaced by the
     * server's copy in zonesForMapResponse; handleAwayFeatures and the away-mode request read it,
     * so it must be set before they run.
     */
    private lateinit var zone: Zone
    /**
     * Null until a radio button is checked; validate rejects the update while it is null, which
     * the zoneType!! in viewClicks depends on.
     */
    private var zoneType: Int? = null
    private val args: RoomListFragmentArgs by navArgs()
    /**
     * Fragment-owned list of rooms; the adapter is handed this same list object, so clear, addAll
     * and remove here change what the adapter shows.
     */
    private val roomList = mutableListOf<Room>()
    /**
     * Holds the first away period returned by getAwayModeDetails, or the one returned after an
     * update; showVacantDialog only deletes when it is non-null.
     */
    private var awayPeriod: AwayPeriod? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRoomListBinding.bind(view)
        showAddButtonOnToolbar()
        // init must run before observerMethod and getArgsData, because it creates the view models
        // they use and the radio listener that turns the button checked in setDataToViews into
        // zoneType.
        init()
        observerMethod()
        getArgsData()
        viewClicks()
        // handleAwayFeatures reads zone, so it has to follow getArgsData.
        handleAwayFeatures()
        // Get Away Mode Details
        roomViewModel.getAwayModeDetails(zone.uuid)
    }

    private fun init() {
        roomViewModel = ViewModelProvider(this)[RoomViewModel::class.java]
        zoneViewModel = ViewModelProvider(this)[ZoneViewModel::class.java]
        roomListAdapter = RoomListAdapter(this)
        binding.rvRoomsList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRoomsList.adapter = roomListAdapter
        // 2 = private zone, 1 = public zone
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            zoneType = if (checkedId == binding.rbPrivate.id) {
                Constants.PRIVATE_ZONE
            } else {
                // Any checked id other than the private button's maps to PUBLIC_ZONE.
                Constants.PUBLIC_ZONE
            }
        }
    }

    private fun handleAwayFeatures() {
        Utils.showLog("RoomListFragment", "handleAwayFeatures: zone $zone")
        // Only private zones get the away panel; for public zones the whole panel is hidden.
        if (zone.zone_type == Constants.PRIVATE_ZONE) {
            binding.awayLayout.clAwayFeature.show()
            binding.awayLayout.tvAwayEdit.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.blueTextColor)
            )
            // away is nullable, and null is treated like false, which shows the occupied state.
            if (zone.away == true) {
                binding.awayLayout.tvAwayTitle.text = requireContext().getString(R.string.vacant)
                // An away period without an end date shows the unknown text instead of a formatted
                // date.
                if (zone.away_end == null) {
                    binding.awayLayout.tvAwayEnd.text = getString(R.string.unknown)
                } else {
                    binding.awayLayout.tvAwayEnd.text = DateUtils.formatDate(zone.away_end!!)
                }
                binding.awayLayout.ivVacancyStatus.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.dr_background_red_stroke)
                binding.awayLayout.ivVacancyStatus.setImageResource(R.drawable.ic_indoor)
                binding.awayLayout.tvAwayEnd.show()
                binding.awayLayout.tvAwayEdit.show()
                binding.awayLayout.tvAwayUntil.show()
            } else {
                binding.awayLayout.tvAwayTitle.text = requireContext().getString(R.string.occupied)
                binding.awayLayout.ivVacancyStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), android.R.color.transparent
                    )
                )
                binding.awayLayout.ivVacancyStatus.setImageResource(R.drawable.ic_outdoor)
                // The end date, edit link and until label apply only while the zone is vacant, so
                // they are hidden here.
                binding.awayLayout.tvAwayEnd.hide()
                binding.awayLayout.tvAwayEdit.hide()
                binding.awayLayout.tvAwayUntil.hide()
            }
        } else {
            binding.awayLayout.clAwayFeature.hide()
        }
    }

    private fun showVacantDialog() {
        Utils.showDialog(requireContext(), "",
            getString(R.string.cancel_vavancy),
            // On Yes clicked area
            { _, _ ->
                Utils.showLog("RoomListFragment", "showVacantDialog: yes clicked")
                Utils.showLog("RoomListFragment", "showVacantDialog: awayPeriod $awayPeriod")
                // Nothing is sent unless getAwayModeDetails has already returned an away period.
                if (awayPeriod != null) {
                    roomViewModel.deleteAwayPeriod(zone.uuid)
                }
            },
            // On No clicked area
            { dialogInterface, _ ->
                Utils.showLog("RoomListFragment", "showVacantDialog: no clicked")
                dialogInterface.cancel()
            },
            true, getString(R.string.yes), getString(R.string.no))
    }

    /**
     * Asks to confirm starting away mode on the zone; No only closes the dialog.
     */
    private fun showOccupiedDialog() {
        Utils.showDialog(requireContext(), "",
            requireContext().getString(R.string.suitcase_dialog_title),
            // On Yes clicked area
            { _, _ ->
                roomViewModel.activateAwayMode(zone.uuid)
            },
            // On No clicked area
            { dialogInterface, _ ->
                dialogInterface.cancel()
            },
            true, getString(R.string.yes), getString(R.string.no))
    }

    private fun getArgsData() {
        // When the zone argument is null, nothing is loaded and the form stays empty.
        args.zone.let {
            if (it != null) {
                zone = it
                getAllRooms(zone.uuid)
                setTitleToToolbar(zone.zone_name)
                setDataToViews(zone)
            }
        }
    }

    private fun setDataToViews(zone: Zone) {
        Utils.showLog("RoomListFragment", "setDataToViews: called")
        setTitleToToolbar(zone.zone_name)
        binding.etZoneName.setText(zone.zone_name)
        binding.etArea.setText(zone.zone_surface.toString())
        // Any type other than PUBLIC_ZONE checks the private button; checking a button fires the
        // listener set in init, and that listener is what sets zoneType.
        if (zone.zone_type == Constants.PUBLIC_ZONE) {
            binding.rbPublic.isChecked = true
        } else {
            binding.rbPrivate.isChecked = true
        }
    }

    private fun validate(): Boolean {
        // Checks run in order and stop at the first failure, so only one toast shows; text made
        // only of spaces passes the emptiness checks.
        when {
            binding.etZoneName.text.toString().isEmpty() -> {
                Utils.showToast(requireContext(), getString(R.string.enter_zone_name))
                return false
            }

            binding.etArea.text.toString().isEmpty() -> {
                Utils.showToast(requireContext(), getString(R.string.enter_zone_radius))
                return false
            }

            zoneType == null -> {
                Utils.showToast(requireContext(), getString(R.string.select_zone_type))
                return false
            }
        }
        return true
    }

    private fun getAllRooms(zoneId: String) {
        // Observed with the view lifecycle, so updates stop once the fragment's view is destroyed.
        roomViewModel.getRoomsByZoneId(zoneId).observe(viewLifecycleOwner) { response ->
            when (response) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    hideProgressBar()

                    // An empty result only shows the no-rooms text; the adapter keeps whatever it
                    // already holds.
                    if (response.data.isEmpty()) {
                        binding.tvNoRooms.show()
                    } else {
                        binding.tvNoRooms.hide()
                        // Cleared before adding, so a repeated Success does not duplicate rooms.
                        roomList.clear()
                        roomList.addAll(response.data)
                        roomListAdapter.setData(roomList)
                    }
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(response)
                }
            }
        }
    }

    private fun deleteSelectedItem(room: Room) {
        // Reached only after the user confirms in the dialog from onDeleteClick.
        roomViewModel.deleteRoom(room.uuid).observe(viewLifecycleOwner) { response ->
            when (response) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // deleteRoom has no body, so its 204 (no content) reply arrives as Success:
                    // the room was deleted
                    roomList.remove(room)
                    roomListAdapter.setData(roomList)
                    // The empty-state text follows the list after removal; for example, deleting
                    // the only room shows it.
                    if (roomList.isEmpty()) {
                        binding.tvNoRooms.show()
                    } else {
                        binding.tvNoRooms.hide()
                    }
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(response)
                }
            }
        }
    }

    // ViewModel Observers
    private fun observerMethod() {
        // Fires with the date chosen on the date-time picker screen; its ISO 8601 form is sent as
        // the only field, "end", of the away period.
        sharedViewModel.calendarPicked.observe(viewLifecycleOwner) { calendar ->
            // getting calendar
            val iso8601 = DateUtils.convertCalendarToIsoFormat(calendar)
            val map = hashMapOf<String, Any>(
                "end" to iso8601,
            )
            roomViewModel.updateAwayPeriod(map, zone.uuid)
        }
        zoneViewModel.updateZoneLiveData.observe(viewLifecycleOwner) { response ->
            when (response) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    Utils.showToast(requireContext(), getString(R.string.success_message))
                    // A successful zone update leaves this screen.
                    findNavController().popBackStack()
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(response)
                }
            }
        }
        // Away Mode Observers
        roomViewModel.getAwayModeDetailsResponse.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    Utils.showLog("RoomListFragment", "getAwayModeDetailsResponse: Success")
                    Utils.showLog("RoomListFragment", "getAwayModeDetailsResponse: data " + it.data)
                    // Only the first returned away period is kept; an empty list leaves awayPeriod
                    // unchanged.
                    if (it.data.isNotEmpty()) {
                        awayPeriod = it.data[0]
                    }
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }
        roomViewModel.updateAwayPeriodResponse.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    // The progress bar stays visible here; the zones reload started below hides it
                    // when its response arrives.
                    awayPeriod = it.data
                    // reload the zones around the current location
                    val currentLatLng = LatLng(
                        tinyDB.getDouble("currentLat"),
                        tinyDB.getDouble("currentLng")
                    )
                    // The coordinates come from values stored under currentLat and currentLng, not
                    // from a fresh location fix.
                    val locationMap = hashMapOf(
                        "lat" to currentLatLng.latitude,
                        "lon" to currentLatLng.longitude
                    )
                    zoneViewModel.getZonesForMap(locationMap)
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }
        zoneViewModel.zonesForMapResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    if (response.data.isNotEmpty()) {
                        // Inside the filter, the lambda parameter shadows the field, so this.zone
                        // is the zone currently held; zones are matched by id.
                        val filterZone = response.data.filter { zone ->
                            zone.id == this.zone.id
                        }
                        if (filterZone.isNotEmpty()) {
                            // Swapping in the server's copy lets handleAwayFeatures redraw from
                            // its away and away_end values.
                            zone = filterZone[0]
                            handleAwayFeatures()
                        }
                    }
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(response)
                }
            }
        }
    }

    private fun viewClicks() {
        binding.btnUpdate.setOnClickListener {
            val name = binding.etZoneName.text.toString()
            val area = binding.etArea.text.toString()
            // The timestamp is taken at click time, before validation.
            val iso8601 = Date().iso8601
            if (validate()) {
                // area is parsed as a float and truncated to an int; for example, "12.7" is sent
                // as 12.
                zoneViewModel.updateZone(
                    zone.id, ZonePostModel(
                        zoneType!!, name, area.toFloat().toInt(), iso8601, zone.interior_type,
                        zone.lat, zone.lon
                    )
                )
            }
        }

        // Navigate to add room
        ivAddToolbar.setOnClickListener {
            // Passes a null room and names this screen as the caller, while onItemClick passes the
            // tapped room and keeps the default caller name.
            launchFragment(
                RoomListFragmentDirections.actionRoomListFragmentToAddRoomFragment(
                    zone, null, "roomListFragment"
                )
            )
        }

        // Vacancy logic
        binding.awayLayout.ivVacancyStatus.setOnClickListener {
            // The icon acts as a toggle: a vacant zone offers to cancel the vacancy, any other
            // zone offers to start away mode.
            if (zone.away == true) {
                showVacantDialog()
            } else {
                showOccupiedDialog()
            }
        }
        binding.awayLayout.viewVacantEditClick.setOnClickListener {
            // The picked date comes back through sharedViewModel.calendarPicked in observerMethod.
            launchFragment(
                RoomListFragmentDirections.actionRoomListFragmentToDateTimePickerFragment()
            )
        }
        binding.awayLayout.ivVacancyScheduler.setOnClickListener {
            launchFragment(
                RoomListFragmentDirections.actionRoomListFragmentToVacancySchedulerFragment(zone.uuid)
            )
        }
    }

    // Room Adapter Callback
    override fun onItemClick(room: Room) {
        launchFragment(
            RoomListFragmentDirections.actionRoomListFragmentToAddRoomFragment(
                zone, room
            )
        )
    }

    override fun onDeleteClick(room: Room) {
        // Deletion happens only when the user confirms in this dialog.
        Utils.showDialog(requireContext(),
            getString(R.string.delete) + " " + room.name,
            getString(R.string.deletion_confirmation_question),
            { _, _ ->
                deleteSelectedItem(room)
            })
    }
}

private const val TAG = "RoomListFragment"
