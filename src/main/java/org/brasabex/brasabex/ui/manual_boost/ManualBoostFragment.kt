/*
 * Shows the manual boost screen, which is driven entirely by a SharedViewModel scoped to the host
 * activity. When an adaptation model arrives, it shows the icon and text, then resets the
 * temperature offset and the end time. Separate observers copy the offset and end-time values into
 * the labels. Taps on those labels open sliders on an externally supplied AdjustmentBottomSheet,
 * and the all-rooms switch writes its state back to the view model.
 */
package org.brasabex.brasabex.ui.manual_boost

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.databinding.FragmentManualBoostBinding
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.ui.dialogs.adjustment.AdjustmentBottomSheet
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.DateUtils
import org.brasabex.brasabex.utils.Utils

private const val TAG = "ManualBoostFragment"

class ManualBoostFragment : BaseFragment(R.layout.fragment_manual_boost) {

    private lateinit var adaptationModel: AdaptationModel
    private var tempClickedListener: TempClickedListener? = null
    interface TempClickedListener {
        fun onTempClicked()
    }

    /**
     * Must be set through setAdjustBottomSheetInstance before the offset or duration label is
     * tapped, otherwise the lateinit read throws UninitializedPropertyAccessException.
     */
    lateinit var adjustmentBottomSheet: AdjustmentBottomSheet
    private var bottomSheetType = -1

    /**
     * Scoped to the activity, so the offset, end string and all-rooms flag set here are shared
     * with other fragments of that activity.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private lateinit var binding: FragmentManualBoostBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentManualBoostBinding.bind(view)
        Utils.showLog(TAG, "onViewCreated: called")
        showToolbarLogo()
        observers()
        viewClicks()
    }

    fun setAdjustBottomSheetInstance(adjustmentBottomSheet: AdjustmentBottomSheet){
        this.adjustmentBottomSheet = adjustmentBottomSheet
    }

    private fun observers() {
        Utils.showLog(TAG, "observers: called")
        // Every emission overwrites the offset and end time, so earlier slider choices are lost
        // when a new model arrives.
        sharedViewModel.manualBoostAdaptationModel.observe(viewLifecycleOwner) { data ->
            adaptationModel = data
            // The icon URL is the fixed base plus the raw symbol, e.g. symbol "abc" gives the base
            // followed by "abc".
            val imageUrl = "https://assets.example/" + data.symbol
            Utils.loadSvgImage(requireContext(), imageUrl, binding.ivSensationIcon)
            binding.tvSensationType.text = data.adaptation_text
            sharedViewModel.setTemperatureOffset(AppConfig.offsetTemperature)
            // Manual boost defaults to ending 30 minutes from now
            sharedViewModel.setEndStr(DateUtils.addMinutes(30))
        }

        sharedViewModel.tempOffsetVal.observe(viewLifecycleOwner) { data->
            binding.tvOffsetTemperature.text = "$data " + getString(R.string.degree_celcius)
        }

        sharedViewModel.end_ts_string.observe(viewLifecycleOwner) { data->
            binding.tvTimeDuration.text = data
        }
    }

    private fun viewClicks() {
        binding.tvOffsetTemperature.setOnClickListener {
            adjustmentBottomSheet.showOffsetSlider()
        }

        binding.tvTimeDuration.setOnClickListener {
            adjustmentBottomSheet.showDurationSlider()
        }

        // Fires on each check change, including programmatic ones.
        binding.switchAllRooms.setOnCheckedChangeListener { _, isChecked ->
            sharedViewModel.setallRoomsFlag(isChecked)
        }
    }

}
