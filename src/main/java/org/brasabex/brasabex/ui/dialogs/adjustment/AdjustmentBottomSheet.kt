/*
 * Shows a bottom sheet where the user reports a thermal sensation, confirms or corrects the indoor
 * temperature, optionally picks an adaptation with an offset and a duration, and posts the result
 * as a PerceptionPostModel. onViewCreated fills the fields from the navigation args first, then
 * wires sliders, clicks and the observer, and only then builds the two-tab pager. Choices travel
 * through the activity-scoped SharedViewModel: this class pushes the adaptation lists, duration,
 * end time and offset into it and reads the selected adaptation back. On confirm the payload goes
 * to BottomSheetViewModel, and a successful save bumps a stored counter and navigates to the
 * dashboard.
 */
package org.brasabex.brasabex.ui.dialogs.adjustment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.cutom_views.RoundedBottomSheetDialogFragment
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.IndoorTempModel
import org.brasabex.brasabex.data.model.PerceptionPostModel
import org.brasabex.brasabex.data.model.SuccessResponseModel
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.BottomSheetAdjustmentBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.DateUtils
import org.brasabex.brasabex.utils.TinyDB
import org.brasabex.brasabex.utils.Utils

/**
 * Non-cancelable sheet whose confirm payload depends on bottomSheetType, on whether a zone was
 * passed, and on whether an adaptation is currently selected.
 */
class AdjustmentBottomSheet : RoundedBottomSheetDialogFragment(){
    private val args: AdjustmentBottomSheetArgs by navArgs()
    private lateinit var binding: BottomSheetAdjustmentBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var tinyDB: TinyDB
    lateinit var bottomSheetViewModel: BottomSheetViewModel

    /**
     * Stays -1 until getArgsData copies the arg; it is compared with Constants.COMFY and sent as
     * the sensation.
     */
    private var bottomSheetType = -1
    /**
     * 0.0 doubles as INDOOR_TEMPERATURE_NOT_AVAILABLE, so a stored 0.0 switches the UI into
     * "provide temperature" mode and makes validate reject the post.
     */
    private var indoorTemperature = 0f
    private var outDoorTemperature = 0f
    private var selectedAdaptationModel: AdaptationModel? = null
    /**
     * Expected to hold at least one entry with has_manual_offset, because several places take
     * filter { it.has_manual_offset }[0], which throws IndexOutOfBoundsException on an empty
     * result.
     */
    private var adaptations: List<AdaptationModel> = ArrayList()
    private var selectedRoomId: Int = -1
    /**
     * Stays empty when there is no zone or no room matches selectedRoomId, and is then sent as an
     * empty roomUid.
     */
    private var selectedRoomUid: String = ""
    private var zone: Zone? = null
    /**
     * Last value from the offset slider, multiplied by the selected adaptation's offset_multiplier
     * when the post is built.
     */
    private var offsetTemperature = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_adjustment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancel disabled, the sheet closes only through btnCancel or the navigation after a
        // successful save.
        isCancelable = false
        // Binding must exist before getArgsData, because that method already writes tvRoomName and
        // the indoor slider.
        binding = BottomSheetAdjustmentBinding.bind(view)

       tinyDB = TinyDB(requireContext())
        // Scoped to this fragment, unlike sharedViewModel, which is scoped to the activity and
        // outlives the sheet.
        bottomSheetViewModel = ViewModelProvider(this)[BottomSheetViewModel::class.java]

        // Runs before sliderListeners, so the indoor slider value set by manageProvideAndReview
        // does not yet trigger the indoor listener.
        getArgsData()

        init()
        sliderListeners()
        viewClicks()
        observers()

        // User swiping is disabled, so the page changes only through the tabs.
        binding.viewPager.adapter = BottomSheetPagerAdapter(requireActivity(), this)
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 0) {
                tab.text = getString(R.string.eco_solutions)
            } else {
                tab.text = getString(R.string.manual_boost)

            }
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Page 0 clears the selection, so confirm sends a plain perception; page 1 selects the
            // manual-offset adaptation, which comes back through the observer into
            // selectedAdaptationModel.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    sharedViewModel.setSelectedAdaptationModel(null)
                    sharedViewModel.setManualBoostAdaptation(adaptations.filter { it.has_manual_offset }[0])
                }
                if (position == 1){
                    sharedViewModel.setSelectedAdaptationModel(adaptations.filter { it.has_manual_offset }[0])
                }
            }
        })

        // Without a zone the room rows are hidden and the manual boost tab view is made
        // non-clickable; the empty view appears only for the COMFY type.
        if (args.zone == null) {
            hide(binding.llEditorPlaceholder)
            hide(binding.llRoomName)
            show(binding.tvOutdoor)
            binding.tabLayout.getTabAt(1)?.view?.isClickable = false
            if (bottomSheetType == Constants.COMFY)
                show(requireView().findViewById(R.id.llEmptyView))
            else
                hide(requireView().findViewById(R.id.llEmptyView))
        }

    }

    private fun init() {
        Utils.showLog("AdjustmentBottomSheet", "init: called")
        // Default of 30 minutes, which becomes the end_ts offset unless the duration slider
        // changes it.
        sharedViewModel.setDuration(30)
    }

    private fun getArgsData() {
        Utils.showLog("AdjustmentBottomSheet", "getArgsData: called")
        bottomSheetType = args.bottomSheetType
        indoorTemperature = Utils.round(args.indoorTemperature,1)
        outDoorTemperature = args.outdoorTemperature
        zone = args.zone
        selectedRoomId = args.selectedRoomId
        adaptations = args.adaptationArray.toList()
        Utils.showLog("AdjustmentBottomSheet", "getArgsData: outDoorTemp $outDoorTemperature")
        Utils.showLog("AdjustmentBottomSheet", "getArgsData: indoor $indoorTemperature")
        Utils.showLog("AdjustmentBottomSheet", "getArgsData: args.indoor ${args.indoorTemperature}")

        // If several rooms match, forEach leaves the last match's uuid; with no match the empty
        // default stays.
        zone?.let {
            it.rooms.filter { it.id == selectedRoomId }.forEach {
                selectedRoomUid = it.uuid
            }
        }
        Utils.showLog("AdjustmentBottomSheet","getArgsData: selectedRoomUid $selectedRoomUid")

        // Room name follows the same last-match rule and falls back to an empty label.
        zone?.let { zone ->
            var text  = "";
            zone.rooms.filter { it.id == selectedRoomId }.forEach {
                text = it.name
            }
            binding.tvRoomName.text = text
        }

        // COMFY hides the tabs and pushes no adaptation list; other types get only non-manual
        // adaptations flagged inZone when a zone exists, otherwise those flagged outZone.
        if (bottomSheetType == Constants.COMFY) {
            setViewsForComfy()
        } else {
            val currentAdaptation = if (args.zone != null) {
                adaptations.filter {
                    (!it.has_manual_offset) && it.inZone
                }
            } else {
                adaptations.filter {
                    (!it.has_manual_offset) && it.outZone
                }
            }
            sharedViewModel.setAdaptationList(currentAdaptation)
            // Seeds the manual boost adaptation before any page callback runs.
            sharedViewModel.setManualBoostAdaptation(adaptations.filter { it.has_manual_offset }[0])
        }
        // Called last so the slider and button reflect the temperature read from args.
        manageProvideAndReview()
    }

    private fun observers() {
        // The local copy is what btnConfirm checks to choose between the two payload shapes.
        sharedViewModel.selectedAdaptationModel.observe(viewLifecycleOwner) { adaptation ->
            selectedAdaptationModel = adaptation
        }
    }

    private fun setIndoorTempToTextView(indoorTemp: Float) {
        // Appends a space and the Celsius sign, e.g. 21.0 gives "21.0 ℃".
        val stringToSet = "$indoorTemp \u2103"
        binding.tvSliderRoomTempValue.text = stringToSet
    }

    /**
     * Chooses the button label and color from indoorTemperature and places the slider: with no
     * temperature it shows the 21.0 default and opens the slider; otherwise it clamps the value
     * into valueFrom..valueTo, because the Material Slider rejects values outside its range.
     */
    private fun manageProvideAndReview() {
        Utils.showLog("AdjustmentBottomSheet", "manageProvideAndReview: called")

        if (indoorTemperature == INDOOR_TEMPERATURE_NOT_AVAILABLE) {
            binding.btnIndoorTemperature.text = getString(R.string.provide_temperature)
            activity?.resources?.let {
                binding.btnIndoorTemperature.setTextColor(
                    it.getColor(
                        R.color.blueTextColor, activity?.theme
                    )
                )
            }
            binding.sliderAdjustIndoorTemp.value = INDOOR_TEMPERATURE_DEFAULT_VALUE
            setIndoorTempToTextView(INDOOR_TEMPERATURE_DEFAULT_VALUE)
            showIndoorTemperatureSlider()
        } else {

            binding.btnIndoorTemperature.text = getString(R.string.review_temperature)
            activity?.resources?.let {
                binding.btnIndoorTemperature.setTextColor(it.getColor(R.color.black, activity?.theme))
            }

            // If a reading lies above valueTo, the slider shows valueTo and indoorTemperature
            // keeps the raw reading until the slider listener or confirm overwrites it.
            if (binding.sliderAdjustIndoorTemp.valueFrom > indoorTemperature || binding.sliderAdjustIndoorTemp.valueTo < indoorTemperature) {
                if (indoorTemperature < binding.sliderAdjustIndoorTemp.valueFrom) {
                    binding.sliderAdjustIndoorTemp.value = binding.sliderAdjustIndoorTemp.valueFrom
                    Utils.showLog(
                        "AdjustmentBottomSheet",
                        "manageProvideAndReview: provided indoor temperature too low"
                    )
                } else {
                    binding.sliderAdjustIndoorTemp.value = binding.sliderAdjustIndoorTemp.valueTo
                    Utils.showLog(
                        "AdjustmentBottomSheet",
                        "manageProvideAndReview: provided indoor temperature too high"
                    )
                }
            } else {
                Utils.showLog(
                    "AdjustmentBottomSheet",
                    "manageProvideAndReview: called"
                )
                binding.sliderAdjustIndoorTemp.value = indoorTemperature

            }
        }
    }

    private fun sliderListeners() {
        // Each change goes straight to the shared view model, so other consumers see the offset
        // without waiting for confirm.
        binding.sliderTemperatureOffset.addOnChangeListener { _, value, _ ->
            offsetTemperature = value
            sharedViewModel.setTemperatureOffset(offsetTemperature)
        }
        // Dragging updates the label and reruns manageProvideAndReview, which switches the button
        // to "review" as soon as the value is non-zero.
        binding.sliderAdjustIndoorTemp.addOnChangeListener { _, value, _ ->
            Utils.showLog("AdjustmentBottomSheet", "sliderListeners: called")
            indoorTemperature = value
            setIndoorTempToTextView(indoorTemperature)
            manageProvideAndReview()
        }

        // The slider value is turned into minutes by multiplying by 60, e.g. 1.5 becomes 90.
        binding.sliderBarDuration.addOnChangeListener { _, value, _ ->
            handleDurationUpdate((value * 60).toInt())

        }

        Utils.showLog("AdjustmentBottomSheet", "sliderListeners: indoor temp on slider ${binding.sliderAdjustIndoorTemp.value}")
        // Set after the listener is attached, so the listener fires and pushes the 1.0 default
        // into the shared view model.
        binding.sliderTemperatureOffset.value = OFFSET_TEMPERATURE_DEFAULT_VALUE
    }

    private fun setViewsForComfy() {
        Utils.showLog("AdjustmentBottomSheet", "setViewsForComfy: called")
        hide(binding.tabLayout)
        hide(binding.viewPager)
        show(binding.tvComfy)
        show(binding.llEditorPlaceholder)
        show(binding.ivEcological)
        binding.ivEcological.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_eco_feedback_pos
            )
        )
    }

    /**
     * Adds the minutes to the current time and publishes the end as HH:mm in the default time
     * zone, e.g. 14:50 plus 90 gives 16:20; past midnight only the wrapped clock time remains,
     * with no date.
     */
    private fun handleDurationUpdate(duration_selected_min: Int) {
        Utils.showLog("AdjustmentBottomSheet", "handleDurationUpdate: called")
        try {
            val timeStampDate = Timestamp(Date().time)
            val cal = Calendar.getInstance()
            cal.timeInMillis = timeStampDate.time
            cal.add(Calendar.MINUTE, duration_selected_min)
            val newTime = Timestamp(cal.time.time)
            // The pattern has no date part, so end times on the next day show only the clock time.
            val simpleDateFormat = SimpleDateFormat("HH:mm")
            var endTimeStr: String = simpleDateFormat.format(newTime)
            sharedViewModel.setEndStr(endTimeStr)
            sharedViewModel.setDuration(duration_selected_min)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The three public show methods share llManageTemp and tvSeekBarLabel; each one sets the
     * label, shows its own slider and hides the other two.
     */
    fun showIndoorTemperatureSlider() {
        Utils.showLog(
            "AdjustmentBottomSheet",
            "showIndoorTemperatureSlider: called"
        )
        show(binding.llEditorPlaceholder)
        binding.tvSeekBarLabel.text = getString(R.string.what_is_room_temp)
        show(binding.llManageTemp)
        show(binding.tvSeekBarLabel)
        show(binding.sliderAdjustIndoorTemp)
        show(binding.tvSliderRoomTempValue)
        hide(binding.sliderTemperatureOffset)
        hide(binding.sliderBarDuration)
    }

    fun showOffsetSlider() {
        Utils.showLog("AdjustmentBottomSheet", "showChangeOffsetSeekBar: called")
        show(binding.llEditorPlaceholder)
        binding.tvSeekBarLabel.text = getString(R.string.how_much_shall_the_temperature_be_changed)
        show(binding.llManageTemp)
        show(binding.tvSeekBarLabel)
        show(binding.sliderTemperatureOffset)
        hide(binding.sliderAdjustIndoorTemp)
        hide(binding.sliderBarDuration)
        hide(binding.tvSliderRoomTempValue)
    }

    fun showDurationSlider() {
        Utils.showLog("AdjustmentBottomSheet", "showDurationSlider: called")
        show(binding.llEditorPlaceholder)
        binding.tvSeekBarLabel.text = getString(R.string.how_long_temp_change_manually)
        show(binding.llManageTemp)
        show(binding.tvSeekBarLabel)
        show(binding.sliderBarDuration)
        hide(binding.sliderTemperatureOffset)
        hide(binding.sliderAdjustIndoorTemp)
        hide(binding.tvSliderRoomTempValue)
    }

    fun hideDurationSlider() {

    }

    private fun hideSliderViews() {
        Utils.showLog("AdjustmentBottomSheet", "hideSliderViews: called")
        hide(binding.tvSeekBarLabel)
        hide(binding.sliderAdjustIndoorTemp)
        hide(binding.sliderTemperatureOffset)
        hide(binding.sliderBarDuration)
        hide(binding.tvSliderRoomTempValue)
    }

    fun showProgressBar() {
        show(binding.pbProgress)
    }

    fun hideProgressBar() {
        hide(binding.pbProgress)
    }

    /**
     * Popping up to and including fragment_dashboard before navigating there leaves one dashboard
     * on the back stack; the string argument tells the dashboard where the user came from.
     */
    private fun navigateToDashBoard() {
        Utils.showLog("AdjustmentBottomSheet", "navigateToDashBoard: called")
        val navOptions = NavOptions.Builder()
            .setPopUpTo(R.id.fragment_dashboard, true) // Remove target fragment from the back stack
            .build()

        launchFragment(
            this,
            AdjustmentBottomSheetDirections.actionAdjustmentBottomSheetToFragmentDashboard(
                "adjustmentBottomSheet"
            ),
            navOptions
        )
    }

    /**
     * Rejects only the 0.0 sentinel; any other value, including a clamped one, passes.
     */
    private fun validate(perceptionPostModel: PerceptionPostModel): Boolean {
        if (perceptionPostModel.indoorTemp == INDOOR_TEMPERATURE_NOT_AVAILABLE) {
            Utils.showToast(
                requireContext(),
                getString(R.string.provide_indoor_temperature)
            )
            return false
        }
        return true
    }

    /*********************APi Calling**********************/
    private fun handleIndoorTemperatureApi(indoorTemperatureResponse: RetrofitResource<IndoorTempModel>) {
        if (indoorTemperatureResponse is RetrofitResource.Loading) {
            showProgressBar()
            Utils.showLog(
                "AdjustmentBottomSheet",
                "handleIndoorTemperatureResponse: loading state"
            )
        } else if (indoorTemperatureResponse is RetrofitResource.Success) {
            hideProgressBar()
            indoorTemperature = indoorTemperatureResponse.data.temperature
            manageProvideAndReview()
            Utils.showLog(
                "AdjustmentBottomSheet", "handleIndoorTemperatureResponse: indoorTemperature $indoorTemperature "
            )
        } else if (indoorTemperatureResponse is RetrofitResource.Failure) {
            hideProgressBar()
            indoorTemperature = INDOOR_TEMPERATURE_NOT_AVAILABLE
            manageProvideAndReview()
            handleApiError(indoorTemperatureResponse)
        }
    }

    /**
     * Loading shows the spinner; success shows a toast, increments the stored counter and leaves
     * for the dashboard; failure hides the spinner and leaves the sheet open after handleApiError.
     */
    private fun handleSavePerceptionApi(perceptionResponse: RetrofitResource<SuccessResponseModel>) {
        if (perceptionResponse is RetrofitResource.Loading) {
            showProgressBar()
            Utils.showLog(
                "AdjustmentBottomSheet",
                "handleIndoorTemperatureResponse: loading state"
            )
        } else if (perceptionResponse is RetrofitResource.Success<*>) {
            hideProgressBar()
            Utils.showToast(
                requireContext(),
                getString(R.string.success_message)
            )
            // Persisted through TinyDB under "comfortExperienceCount", so the count survives
            // across sessions.
            val comfortExperienceCount = tinyDB.getInt("comfortExperienceCount") + 1
            tinyDB.putInt("comfortExperienceCount", comfortExperienceCount)
            navigateToDashBoard()
        } else if (perceptionResponse is RetrofitResource.Failure) {
            hideProgressBar()
            handleApiError(perceptionResponse)
        }
    }

    /*********************Click outcomes**********************/
    private fun viewClicks() {
        binding.tvRoomName.setOnClickListener{

        }
        // Resyncs the slider with the current temperature, or with the 21.0 default when none is
        // known, before showing the indoor slider.
        binding.btnIndoorTemperature.setOnClickListener {

            Utils.showLog("AdjustmentBottomSheet","viewClicks: btnIndoorTemperature")
            if(indoorTemperature == INDOOR_TEMPERATURE_NOT_AVAILABLE){
                binding.sliderAdjustIndoorTemp.value = INDOOR_TEMPERATURE_DEFAULT_VALUE
                setIndoorTempToTextView(INDOOR_TEMPERATURE_DEFAULT_VALUE)
            }else{
                binding.sliderAdjustIndoorTemp.value = indoorTemperature
                setIndoorTempToTextView(indoorTemperature )
            }
            showIndoorTemperatureSlider()
            Utils.showLog("AdjustmentBottomSheet","sliderListeners: indoor temp on slider ${binding.sliderAdjustIndoorTemp.value}")
        }

        binding.btnCancel.setOnClickListener {
            // Tells shared observers to clear the highlighted sensation before the sheet closes.
            sharedViewModel.removeBorderFromSensation(true)
          dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // Takes the slider value, so a reading outside the slider range is sent in its clamped
            // form.
            indoorTemperature = binding.sliderAdjustIndoorTemp.value

            // With no adaptation selected only the sensation and temperatures are sent; offset,
            // adaptation and end_ts stay null and all_rooms is false.
            val perceptionPostModel: PerceptionPostModel = if (selectedAdaptationModel == null) {
                PerceptionPostModel(
                    sensation = bottomSheetType,
                    indoorTemp = indoorTemperature,
                    outdoorTemp = outDoorTemperature,
                    offset_temp = null,
                    adaptation = null,
                    zone = zone?.uuid,
                    roomUid = selectedRoomUid,
                    end_ts = null,
                    lat = args.lat?.toDouble(),
                    lon = args.lon?.toDouble(),
                    all_rooms = false
                )
            } else {
                val cal = Calendar.getInstance()
                // duration_min is non-null here because init set it to 30; end_ts is now plus that
                // many minutes.
                cal.add(Calendar.MINUTE,  sharedViewModel.duration_min.value!!)

                // offset_temp is the slider value scaled by the adaptation's multiplier, e.g. an
                // offset of 2.0 with a multiplier of -1 gives -2.0.
                PerceptionPostModel(
                    sensation = bottomSheetType,
                    indoorTemp = indoorTemperature,
                    outdoorTemp = outDoorTemperature,
                    offset_temp = offsetTemperature * selectedAdaptationModel!!.offset_multiplier,
                    adaptation = selectedAdaptationModel!!.pk,
                    zone = zone?.uuid,
                    roomUid = selectedRoomUid,
                    end_ts = DateUtils.convertCalendarToIsoFormat(cal),
                    lat = args.lat?.toDouble(),
                    lon = args.lon?.toDouble(),
                    all_rooms = sharedViewModel.allRoomsFlag.value
                )
            }
            Utils.showLog("AdjustmentBottomSheet", "viewClicks: perceptionPostModel $perceptionPostModel");

            // Login state picks the authenticated or unauthenticated save; both results go to
            // handleSavePerceptionApi.
            if (validate(perceptionPostModel)) {
                if (Utils.isUserLoggedIn()) {
                    Utils.showLog("AdjustmentBottomSheet","viewClicks: savePerception with auth")

                    bottomSheetViewModel.savePerception(perceptionPostModel)
                        .observe(viewLifecycleOwner) { apiResponse ->
                            handleSavePerceptionApi(apiResponse)
                        }
                } else {
                    Utils.showLog("AdjustmentBottomSheet","viewClicks: savePerception without auth")

                    bottomSheetViewModel.savePerceptionWithoutAuth(perceptionPostModel)
                        .observe(viewLifecycleOwner){apiResponse ->
                            handleSavePerceptionApi(apiResponse)
                        }
                }
            }

        }
    }
}

/**
 * Starting value for the offset slider, applied in sliderListeners.
 */
const val OFFSET_TEMPERATURE_DEFAULT_VALUE = 1.0f
const val OUTDOOR_TEMPERATURE_DEFAULT_VALUE = 0.0f
/**
 * Shown on the indoor slider whenever no temperature is known.
 */
const val INDOOR_TEMPERATURE_DEFAULT_VALUE = 21.0f
/**
 * Sentinel for a missing reading, compared with == on floats throughout the class.
 */
const val INDOOR_TEMPERATURE_NOT_AVAILABLE = 0.0f
private const val TAG = "AdjustmentBottomSheet"
