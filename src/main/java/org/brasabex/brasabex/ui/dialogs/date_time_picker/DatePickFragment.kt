/*
 * Hosts the date page of the date-and-time dialog: once its view is bound, it exposes its
 * DatePicker through datePickerView, which the dialog reads on Confirm. It also keeps the picker
 * from going back before the current moment.
 */
package org.brasabex.brasabex.ui.dialogs.date_time_picker

import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import androidx.fragment.app.Fragment

import java.util.Calendar

import org.brasabex.brasabex.R
import org.brasabex.brasabex.databinding.FragmentDatePickBinding
import org.brasabex.brasabex.utils.Utils

private const val TAG = "DatePickFragment"

class DatePickFragment : Fragment(R.layout.fragment_date_pick) {
    private lateinit var binding: FragmentDatePickBinding

    /**
     * This stays null until onViewCreated runs, and the dialog treats null as no date chosen yet.
     */
    var datePickerView: DatePicker? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.showLog(TAG, "onViewCreated: called")

        binding = FragmentDatePickBinding.bind(view)

        datePickerView = binding.datePicker

        // Past dates cannot be picked
        val currentTime = Calendar.getInstance().timeInMillis
        // The lower bound is taken once, at the instant this page's view is created.
        datePickerView?.minDate = currentTime
    }
}
