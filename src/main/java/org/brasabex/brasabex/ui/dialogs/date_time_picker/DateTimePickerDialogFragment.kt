/*
 * Shows a dialog with Date and Time tabs over a pager holding the two picker fragments, and on
 * Confirm merges their values into a Calendar handed to the shared view model. onViewCreated sizes
 * the window, applies the stored language, binds the view and only then wires the pager, tabs and
 * buttons, since those steps use binding. The dialog reads the picker fields of its own fragment
 * instances directly, so a page whose view has not been created yet makes Confirm show a toast
 * instead of closing.
 */
package org.brasabex.brasabex.ui.dialogs.date_time_picker

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.google.android.material.tabs.TabLayoutMediator

import java.util.Calendar
import java.util.Locale

import org.brasabex.brasabex.R
import org.brasabex.brasabex.databinding.FragmentDateTimePickerDialogBinding
import org.brasabex.brasabex.helpers.LanguageManager
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.utils.Utils

private const val TAG = "DateTimePickerDialogFra"

class DateTimePickerDialogFragment : DialogFragment(R.layout.fragment_date_time_picker_dialog) {
    private lateinit var binding: FragmentDateTimePickerDialogBinding

    private var datePickFragment = DatePickFragment()
    private var timePickFragment = TimePickFragment()

    private val sharedViewModel: SharedViewModel by activityViewModels()

    private var locale: Locale = Locale.US

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The width is 95% of the screen, so 1080 px gives 1026 px; the height follows the
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        dialog!!.window!!.setLayout(width, height)

        val language: String = LanguageManager.getLanguage(requireContext())
        // This is a local value built from the stored language code, separate from the locale
        // field.
        val locale = Locale(language)
        LanguageManager.updateLocale(requireContext(), locale)


        binding = FragmentDateTimePickerDialogBinding.bind(view)
        init()
        viewClicks()
        observers()
    }

    private fun init() {
        val adapter = DateTimePagerAdapter(requireActivity(), datePickFragment, timePickFragment)
        binding.viewPager.adapter = adapter
        // A recreated dialog must not get its saved pages back: the pager then asks
        // createFragment for the pages whose pickers the dialog reads.
        binding.viewPager.isSaveEnabled = false
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false

        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        // Position 0 is titled date and every other position time, matching the adapter's page
        // order.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.date)
                else -> tab.text = getString(R.string.time)
            }
        }.attach()

        // A stray tap outside the dialog does not discard the selection.
        requireDialog().setCanceledOnTouchOutside(false)
    }

    /**
     * The calendar starts from now and gets its date, hour and minute overwritten, so seconds and
     * milliseconds keep the moment Confirm was pressed: picking 14:30 at 09:12:47 gives 14:30:47.
     */
    private fun fetchDateAndTimeValues() {
        val calendar = Calendar.getInstance()

        // The date is checked first, so if neither page exists only the date toast shows, and
        // after either toast the dialog stays open.
        if (datePickFragment.datePickerView == null) {
            Utils.showToast(requireContext(), getString(R.string.select_date))
            return
        } else if (timePickFragment.timePickerView == null) {
            Utils.showToast(requireContext(), getString(R.string.select_time))
            return
        }
        // DatePicker months are zero-based like Calendar.MONTH, and TimePicker hours run 0 to 23
        // like HOUR_OF_DAY, so both are passed as is.
        calendar.set(Calendar.DAY_OF_MONTH, datePickFragment.datePickerView!!.dayOfMonth)
        calendar.set(Calendar.MONTH, datePickFragment.datePickerView!!.month)
        calendar.set(Calendar.YEAR, datePickFragment.datePickerView!!.year)
        calendar.set(Calendar.HOUR_OF_DAY, timePickFragment.timePickerView!!.hour)
        calendar.set(Calendar.MINUTE, timePickFragment.timePickerView!!.minute)

        // The view model is activity-scoped, so the value outlives the dismiss that follows.
        sharedViewModel.setCalendarTime(calendar)
        dismiss()
    }

    private fun viewClicks() {
        binding.btnCancel.setOnClickListener {
            // Cancel closes the dialog without touching the view model.
            requireDialog().dismiss()
        }

        binding.btnConfirm.setOnClickListener {
            fetchDateAndTimeValues()
        }
    }

    private fun observers() {

    }
}
