package org.brasabex.brasabex.ui.adjust_setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.SettingModel
import org.brasabex.brasabex.databinding.FragmentAdjustSettingBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.Utils

private const val TAG="AdjustSettingsFragment"

class AdjustSettingsFragment : BaseFragment(R.layout.fragment_adjust_setting) {
    private lateinit var adjustSettingsViewModel:AdjustSettingsViewModel
    private lateinit var binding:FragmentAdjustSettingBinding
    private val args:AdjustSettingsFragmentArgs by navArgs()
    /**
     * The order matters: `init()` must run before `getSettingsApi()`, because reading the
     * `lateinit` ViewModel before it is assigned throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAdjustSettingBinding.bind(view)
        setTitleToToolbar(getString(R.string.adjust_setting))
        init()
        viewClicks()
        getSettingsApi()
    }

    private fun init() {
        Utils.showLog(TAG, "init: called")
        adjustSettingsViewModel = ViewModelProvider(this)[AdjustSettingsViewModel::class.java]
    }

    /**
     * This fun is callled when getSettings or saveSettings Api is success, this is used to set Data to view components
     * @param settingModel: Model class of SettingModel
     */
    private fun setDataToViews(settingModel: SettingModel) {
        // A null field leaves that view showing its current value, so a partial response only
        // updates the fields it contains.
        settingModel.reset_in?.let {
            binding.tvResetInTime.text=settingModel.reset_in
        }
        settingModel.global_offset?.let {
            binding.sliderGeneralOffset.value=settingModel.global_offset
        }
        settingModel.mean_negotiation?.let {
            binding.sliderRoomNegotiation.value=settingModel.mean_negotiation
        }

    }

    /**
     * This fun is used to initialize every view click
     */
    private fun viewClicks() {
        binding.btnManageSetback.setOnClickListener {
            // With a null zone the button does nothing; no navigation happens.
            args.zone?.let { zone ->
                launchFragment(
                    AdjustSettingsFragmentDirections.actionAdjustSettingFragmentToSetbacksFragment(
                        zone
                    )
                )
            }
        }
        // Reset keeps the current negotiation slider value and only zeroes the general offset on
        // the server.
        binding.btnResetNow.setOnClickListener {
            resetNowApi(binding.sliderRoomNegotiation.value)
        }
        binding.btnUpdate.setOnClickListener {
            updateApi(binding.sliderRoomNegotiation.value,binding.sliderGeneralOffset.value)
        }
    }

    /**
     * This fun is used to get a Settings data from server
     */
    private fun getSettingsApi() {
        Utils.showLog(TAG, "getSettingsApi: called")
        // The observer is tied to `viewLifecycleOwner`, so updates stop once the view is
        // destroyed. The full background overlay blocks the screen during the initial load.
        adjustSettingsViewModel.getSettings().observe(viewLifecycleOwner) { response ->
            when (response) {
                is RetrofitResource.Loading -> {
                    showProgressWithBackground()
                }
                is RetrofitResource.Success -> {
                    hideProgressWithBackground()
                    setDataToViews(response.data)

                }
                is RetrofitResource.Failure -> {
                    hideProgressWithBackground()
                    handleApiError(response)
                }
            }
        }
    }

    /**
     * This fun is used to save values in the server
     * @param userNegotiation: Float value for create negotiation
     */
    private fun resetNowApi(userNegotiation: Float) {
        val map=HashMap<String,Float>()
        map["negotiation"]=userNegotiation
        map["global_offset"]=0f
        adjustSettingsViewModel.saveSettings(map).observe(viewLifecycleOwner){response->
            handleSaveSettingsApi(response,true)
        }
    }

    /**
     * This fun is used to save values in the server
     * @param userNegotiation: Float value for create negotiation
     * @param globalOffset: Float value for the general offset
     */
    private fun updateApi(userNegotiation: Float, globalOffset: Float) {
        val map=HashMap<String,Float>()
        map["negotiation"]=userNegotiation
        map["global_offset"]=globalOffset
        adjustSettingsViewModel.saveSettings(map).observe(viewLifecycleOwner){response->
            handleSaveSettingsApi(response,false)
        }
    }

    /**
     * This fun is used to handle Save settings Api
     * @param responseSaveSettings: Save Api response
     * @param isRefresh: Boolean is Refresh is indicate if fun called from Reset or Update api
     */
    private fun handleSaveSettingsApi(responseSaveSettings: RetrofitResource<SettingModel>, isRefresh: Boolean) {
        // Save calls show the smaller progress bar rather than the background overlay used for
        // loading.
        when(responseSaveSettings){
            is RetrofitResource.Loading->{
                showProgressBar()
            }
            is RetrofitResource.Success->{
                Utils.showToast(requireContext(),getString(R.string.success_message))
                // After a reset, the settings are fetched again from the server and that load's
                // own overlay takes over. After an update, the progress bar is hidden here.
                if (isRefresh)getSettingsApi() else hideProgressBar()
                // The views are filled from the save response right away. On reset, the re-fetched
                // data overwrites them when it arrives.
                setDataToViews(responseSaveSettings.data)
            }
            is RetrofitResource.Failure->{
                hideProgressBar()
                handleApiError(responseSaveSettings)
            }

        }

    }
}
