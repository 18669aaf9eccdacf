/*
 * Shows and edits the user's settings. On view creation it sets up the language spinner and view
 * model, wires the buttons, then loads the saved settings into the toggles, temperature field,
 * spinner and slider. Pressing update reads those views back into a key-value map and saves it. On
 * success the chosen locale is applied and the activity is recreated. init() must run before
 * getSettingsApi() and the button handlers, since both use the lateinit view model, and the
 * spinner needs its adapter before a selection is set.
 */
package org.brasabex.brasabex.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ResponseSaveSettingsPage
import org.brasabex.brasabex.data.model.SettingsPageModel
import org.brasabex.brasabex.databinding.FragmentSettingBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.helpers.LanguageManager
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.Utils

class SettingsFragment : BaseFragment(R.layout.fragment_setting) {

    private lateinit var binding: FragmentSettingBinding
    private lateinit var settingsViewModel: SettingsViewModel
    private val args: SettingsFragmentArgs by navArgs()


    private var selectedLanguage = "en"



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSettingBinding.bind(view)

        // Toolbar and bottom-navigation changes run in a lifecycle-bound coroutine after a 200 ms
        // pause. They therefore happen after the rest of onViewCreated, and are dropped if the
        // lifecycle ends first.
        lifecycleScope.launch {
            delay(200)
            hideBottomNavigationView()
            hideAddButtonOnToolbar()
            hideToolbarLogo()
            setTitleToToolbar(getString(R.string.setting))
        }

        // Order matters: init() creates the view model and spinner adapter that viewClicks() and
        // getSettingsApi() rely on.
        init()
        viewClicks()
        getSettingsApi()

    }

    private fun init() {
        Utils.showLog("SettingsFragment", "init: called")
        Utils.showLog("SettingsFragment", "init: language ${AppConfig.language}")
        // Scoped to this fragment, so the view model outlives configuration changes but not the
        // fragment itself.
        settingsViewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        // With no attached context the spinner gets no adapter, and a later setSelection has no
        // items to select.
        context?.let {
            ArrayAdapter.createFromResource(it, R.array.possible_lang, android.R.layout.simple_spinner_item)
                .apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.spLanguageSelection.adapter = this
                }
        }
    }


    /**
     * Each setting that comes back null leaves its view in the layout's default state. A true
     * value checks the first button of its pair, and false checks the second. The language value
     * is used directly as a spinner position, the same index that updateApi sends.
     */
    private fun setDataToViews(settingModel: SettingsPageModel) {
        settingModel.global_automatic_control?.let {
            if (it) binding.control.check(binding.controlOn.id)
            else binding.control.check(binding.controlOff.id)
        }
        settingModel.seasonal_adaptation?.let {
            if (it) binding.seasonal.check(binding.onSeasonal.id)
            else binding.seasonal.check(binding.offSeasonal.id)
        }
        settingModel.away_temperature?.let {
            binding.etAwayTemperature.setText(it.toString())
        }
        settingModel.automatic_vacancy_detection?.let {
            if (it) binding.vancancyDetection.check(binding.vacancyAuto.id)
            else binding.vancancyDetection.check(binding.vacancyManual.id)
        }
        settingModel.language?.let {
            binding.spLanguageSelection.setSelection(it)
        }
        settingModel.demand_side_setting?.let {
            binding.sliderEcoComfort.value = it.toFloat()
        }
    }


    private fun viewClicks() {
        binding.apply {
            btnManageSetback.setOnClickListener {
                this@SettingsFragment.launchFragment(SettingsFragmentDirections.actionSettingFragmentToSetbacksFragment(null))
            }
            // Each toggle group becomes a Boolean by comparing its checked id with the "on"
            // button, so a group with nothing checked reads as false. The slider value is
            // truncated, so 3.7 is sent as 3.
            btnUpdate.setOnClickListener {
                // An empty or non-numeric away temperature is refused at the field, not sent.
                val awayTemperature = binding.etAwayTemperature.text.toString().toFloatOrNull()
                if (awayTemperature == null) {
                    binding.etAwayTemperature.error = getString(R.string.provide_temperature)
                    return@setOnClickListener
                }
                updateApi(
                    isControlOn = binding.control.checkedButtonId == binding.controlOn.id,
                    isSeasonalOn = binding.seasonal.checkedButtonId == binding.onSeasonal.id,
                    vacancyDetection = binding.vancancyDetection.checkedButtonId == binding.vacancyAuto.id,
                    awayTemperature = awayTemperature,
                    languageSelectedPosition = binding.spLanguageSelection.selectedItemPosition,
                    ecoComfortValue = binding.sliderEcoComfort.value.toInt()
                )
            }
        }
    }



    private fun getSettingsApi() {
        Utils.showLog("SettingsFragment", "getSettingsApi: called")
        // The observer is bound to the view lifecycle and stops when the view is destroyed.
        // Loading changes nothing, while success and failure both clear the background progress
        // before showing the data or the error.
        settingsViewModel.getSettings().observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Success -> {
                    hideProgressWithBackground()
                    setDataToViews(it.data)
                }

                is RetrofitResource.Failure -> {
                    hideProgressWithBackground()
                    handleApiError(it)
                }

                is RetrofitResource.Loading -> {

                }
            }
        }

    }

    /**
     * The map keys use the same names as the SettingsPageModel fields that setDataToViews reads.
     */
    private fun updateApi(
        isControlOn: Boolean,
        isSeasonalOn: Boolean,
        vacancyDetection: Boolean,
        awayTemperature: Float,
        languageSelectedPosition: Int,
        ecoComfortValue:Int
    ) {
        val map: HashMap<String, Any> = HashMap()
        map["global_automatic_control"] = isControlOn
        map["seasonal_adaptation"] = isSeasonalOn
        map["automatic_vacancy_detection"] = vacancyDetection
        map["away_temperature"] = awayTemperature
        // The server receives the spinner index, not the locale code.
        map["language"] = languageSelectedPosition
        map["demand_side_setting"] = ecoComfortValue

        // Spinner position to locale code
        var language = "en"
        // Any position outside 0 to 2 keeps the "en" default; for example, position 1 gives "sv".
        when (languageSelectedPosition) {
            0 -> {
                language = "en"
            }

            1 -> {
                language = "sv"
            }
            2 -> {
                language = "DE"
            }
        }

        // The locale switches only once the save has succeeded, so a failure stays on this page
        // and is shown. Both values are stored before recreate(), which rebuilds the activity.
        settingsViewModel.saveSettings(map).observe(viewLifecycleOwner) {
            // isRefresh is false, so a success here only hides the progress bar before the locale
            // is applied.
            handleSaveSettingsApi(it, false)
            if (it is RetrofitResource.Success) {
                LanguageManager.setLanguage(requireContext(), language)
                AppConfig.language = language
                requireActivity().recreate()
            }
        }

    }
    /**
     * Shows the progress bar while loading and hides it on failure before reporting the error. On
     * success with isRefresh true, it reloads the settings through getSettingsApi instead of
     * hiding the bar directly.
     */
    private fun handleSaveSettingsApi(
        responseSaveSettingsPage: RetrofitResource<ResponseSaveSettingsPage>,
        isRefresh: Boolean
    ) {
        if (responseSaveSettingsPage is RetrofitResource.Loading) showProgressBar()
        else if (responseSaveSettingsPage is RetrofitResource.Success) {
            if (isRefresh) getSettingsApi() else hideProgressBar()
        } else if (responseSaveSettingsPage is RetrofitResource.Failure) {
            hideProgressBar()
            handleApiError(responseSaveSettingsPage)
        }
    }

}

private const val TAG = "SettingsFragment"
