/*
 * Shows one room's current state and lets the user cancel a manual boost or submit an indoor
 * temperature. onViewCreated reads the room, zone and manualBoost navigation arguments, binds the
 * view, creates the fragment-scoped RoomOverviewViewModel, wires the clicks, starts the overview
 * request and then attaches the slider listener. Each request returns LiveData of
 * RetrofitResource, which drives a progress indicator and then either updates the views or goes to
 * handleApiError. The slider keeps indoorTemperature, the Save button sends it, and a successful
 * save sets a flag on the activity-scoped SharedViewModel.
 */
package org.brasabex.brasabex.ui.room_overview

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import java.util.Calendar
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Data4Room
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentRoomOverviewBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.utils.DateUtils
import org.brasabex.brasabex.utils.Utils

class RoomOverviewFragment : BaseFragment(R.layout.fragment_room_overview) {

    private val args: RoomOverviewFragmentArgs by navArgs()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private lateinit var binding: FragmentRoomOverviewBinding
    private lateinit var roomOverviewViewModel: RoomOverviewViewModel
    private lateinit var room: Room
    private lateinit var zone: Zone

    private var manualBoost: Boolean? = false;
    /**
     * Written only by the slider's change listener; Save sends whatever it holds, which is 0.0
     * until that listener has fired.
     */
    private var indoorTemperature: Float = 0.0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.room_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The menu item id is also the navigation destination id, so the same resource both
            // matches the tap and names the target.
            R.id.addRoomFragment -> {
                gotoAddRoomFragment()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

    }

    /**
     * Sends room and zone as Parcelables under the keys "room" and "zone", and these keys must
     * match what the destination reads. room must already be set by onViewCreated, or the lateinit
     * access throws.
     */
    private fun gotoAddRoomFragment() {
        val bundle = Bundle()
        bundle.putParcelable("room", room)
        bundle.putParcelable("zone", zone)
        findNavController().navigate(R.id.addRoomFragment, bundle)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentRoomOverviewBinding.bind(view)

        // navArgs builds these through RoomOverviewFragmentArgs.fromBundle, which throws
        // IllegalArgumentException if room or zone is missing or null.
        room = args.room
        zone = args.zone
        manualBoost = args.manualBoost

        Utils.showLog(TAG, "onViewCreated: called")


        showToolbar()
        // The title is the detail4 string, a space and the room name; for a room named Kitchen it
        // ends in " Kitchen".
        setTitleToToolbar(getString(R.string.detail4) + " " + room.name)

        // This must run before viewClicks and getRoomOverViewApi, because both read the lateinit
        // roomOverviewViewModel and would throw UninitializedPropertyAccessException otherwise.
        init()

        viewClicks()

        getRoomOverViewApi()

        sliderListeners()
    }

    private fun init() {

        // Scoped to this fragment with ViewModelProvider(this), unlike sharedViewModel, which is
        // shared with the activity through activityViewModels.
        roomOverviewViewModel =
            ViewModelProvider(
                this
            ).get(RoomOverviewViewModel::class.java)
    }


    private fun getRoomOverViewApi() {

        Utils.showLog(TAG, "getRoomOverViewApi: called")

        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed. When the
        // ViewModel finds no internet it posts nothing, so neither the progress overlay nor data
        // appears.
        roomOverviewViewModel.getData4RoomApi(
            roomUid = room.uuid
        ).observe(viewLifecycleOwner, {
            when (it) {
                is RetrofitResource.Loading -> {
                    showProgressWithBackground()
                }
                is RetrofitResource.Success -> {
                    hideProgressWithBackground()

                    setDataToViews(it.data)
                }
                is RetrofitResource.Failure -> {
                    hideProgressWithBackground()
                    handleApiError(it)

                }
            }
        })

    }


    private fun sliderListeners() {
        // fromUser is ignored, so a value set in code, as in setDataToViews, updates
        // indoorTemperature, the text and the update time just as a drag does.
        binding.temperatureSelection.sliderAdjustIndoorTemp.addOnChangeListener { slider, value, fromUser ->
            Utils.showLog(TAG, "sliderListeners: called")

            indoorTemperature = value
            setIndoorTempToTextView(value)
            setUpdateString()
        }
    }


    /**
     * null shows the "--.-" placeholder. Otherwise Float.toString is shown, e.g. 21.5f appears as
     * "21.5".
     */
    private fun setIndoorTempToTextView(value: Float?) {
        if ( value == null)
            binding.tvTemperature.setText("--.-")
        else
            binding.tvTemperature.setText(value.toString())
    }

    /**
     * The current time goes through an ISO string and back out as HH:mm, e.g. 14:05, marking when
     * the slider last changed.
     */
    private fun setUpdateString() {
        val now =
            Calendar.getInstance()

        binding.tvUpdated.text = DateUtils.formatDate(
            strDate = DateUtils.convertCalendarToIsoFormat(now),
            requiredDateFormat = "HH:mm"
        )
    }


    /**
     * Fills the screen from one overview response in three parts: the boost card, the temperature
     * reading with its panel, and the conditioning ring.
     */
    private fun setDataToViews(data: Data4Room) {

        val boost = data.boost

        // With no boost, both the boost card and its icon are hidden. Otherwise they show the
        // offset and the end time as weekday plus time, e.g. "Mon 18:30".
        if (boost == null) {
            binding.manualBoost.ManualBoostLayout.visibility = View.INVISIBLE
            binding.ivManualBoost.visibility = View.INVISIBLE
        } else {
            binding.manualBoost.tvTemperature.setText(boost.offset_temp.toString())
            binding.manualBoost.tvEndTS.setText(
                DateUtils.formatDate(
                    strDate = boost.end,
                    requiredDateFormat = "EEE HH:mm"
                )
            )
            binding.manualBoost.ManualBoostLayout.visibility = View.VISIBLE
            binding.ivManualBoost.visibility = View.VISIBLE
        }

        val condition = data.condition

        // With no condition reading, the selection panel is left open, the text shows the
        // placeholder and tvUpdated shows the plain "updated" string.
        if (condition == null) {
            binding.temperatureSelection.TSelectionLayout.visibility = View.VISIBLE
            setIndoorTempToTextView(null)
            binding.tvUpdated.text = getString(R.string.updated)
        } else {

            val temperature = condition.temperature

            if (temperature != null) {
                // The reading is rounded through Utils.round before it sets both the slider and
                // the text, so the two show the same value.
                val setTemperature = Utils.round(temperature.toFloat(), 1)
                binding.temperatureSelection.sliderAdjustIndoorTemp.value = setTemperature
                setIndoorTempToTextView(setTemperature)
            } else {
                // A missing temperature moves the slider to 21.0 while the text keeps the
                // placeholder. This value must lie within the slider's range and step, or
                // Material's Slider throws.
                binding.temperatureSelection.sliderAdjustIndoorTemp.value = 21.0f
                setIndoorTempToTextView(null)
            }

            binding.temperatureSelection.TSelectionLayout.visibility = View.INVISIBLE

            // Setting the slider value above can fire the slider listener and stamp the current
            // time. The reading's own timestamp then replaces it when present.
            val timeStamp = condition.ts
            if (timeStamp != null) {
                binding.tvUpdated.text =
                    DateUtils.formatDate(timeStamp, "HH:mm")
            }
        }

        val conditioning = data.conditioning
        // The raw value goes to the progress ring. A value above 0 is logged as heating, and 0 or
        // below is logged as cooling.
        if (conditioning != null) {
            binding.circleProgressBar.setProgressWithAnimation(conditioning)

            if (conditioning > 0)
                Utils.showLog(TAG, "setDataToViews: heating")
            else
                Utils.showLog(TAG, "setDataToViews: cooling")
        }
    }


    private fun viewClicks() {

        // Toggles the panel. Any state other than INVISIBLE, GONE included, becomes INVISIBLE.
        binding.tvTemperatureRepresentation.setOnClickListener {
            Utils.showLog(TAG, "viewClicks: Temperature")

            if (binding.temperatureSelection.TSelectionLayout.visibility == View.INVISIBLE)
                binding.temperatureSelection.TSelectionLayout.visibility = View.VISIBLE
            else
                binding.temperatureSelection.TSelectionLayout.visibility = View.INVISIBLE
        }

        binding.manualBoost.btnCancel.setOnClickListener {
            Utils.showLog(TAG, "viewClicks: Btn Manual Boost Cancel")

            // On success the boost card and icon are hidden locally without a new overview
            // request.
            roomOverviewViewModel.cancelManualOffset(
                    room.uuid
            ).observe(viewLifecycleOwner, {
                when (it) {
                    is RetrofitResource.Loading -> {
                        showProgressBar()
                    }
                    is RetrofitResource.Success -> {
                        hideProgressBar()

                        Utils.showLog(TAG, "manual offset canceling success")

                        Utils.showToast(
                            context = requireContext(),
                            message = getString(R.string.success_message)
                        )

                        binding.manualBoost.ManualBoostLayout.visibility = View.INVISIBLE
                        binding.ivManualBoost.visibility = View.INVISIBLE

                    }
                    is RetrofitResource.Failure -> {
                        hideProgressBar()

                        handleApiError(it)
                    }
                }
            })
        }

        binding.temperatureSelection.btnSave.setOnClickListener {

            Utils.showLog(TAG, "viewClicks: Btn Save clicked")


            // The request body is a one-entry map, e.g. {"temperature": 22.5}, holding the last
            // slider value.
            val temperatureMap =
                HashMap<String, Float>()
            temperatureMap["temperature"] = indoorTemperature

            addTemperature(
                temperatureMap = temperatureMap,
                room_uuid = room.uuid
            )
        }
    }


    private fun addTemperature(
            temperatureMap: HashMap<String, Float>,
            room_uuid: String
    ) {

        roomOverviewViewModel.provideIndoorTemperature(
                temperatureMap = temperatureMap,
                roomUid = room_uuid
        ).observe(viewLifecycleOwner, Observer {
            when (it) {
                is RetrofitResource.Loading -> showProgressBar()
                is RetrofitResource.Success -> {
                    hideProgressBar()

                    Utils.showLog(TAG, "temperature adding success")

                    Utils.showToast(
                            context = requireContext(),
                            message = getString(R.string.success_message)
                    )

                    // Success closes the panel again, the same state setDataToViews leaves when a
                    // reading exists.
                    binding.temperatureSelection.TSelectionLayout.visibility = View.INVISIBLE

                    // let other screens know through the shared view model
                    // that a new indoor temperature was saved.
                    sharedViewModel.setRoomOverViewUpdated(isUpdated = true)
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()

                    handleApiError(it)
                }
            }
        })
    }

}

/**
 * A file-private tag used for every log line in this file.
 */
private const val TAG = "RoomOverviewFragment"
