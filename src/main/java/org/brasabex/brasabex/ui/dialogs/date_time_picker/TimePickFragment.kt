/*
 * Hosts the time page of the date-and-time dialog and exposes its TimePicker through
 * timePickerView, which the dialog reads for the hour and minute on Confirm.
 */
package org.brasabex.brasabex.ui.dialogs.date_time_picker

import android.os.Bundle
import android.view.View
import android.widget.TimePicker

import androidx.fragment.app.Fragment

import org.brasabex.brasabex.R
import org.brasabex.brasabex.databinding.FragmentTimePickBinding
import org.brasabex.brasabex.utils.Utils

private const val TAG = "TimePickFragment"

class TimePickFragment : Fragment(R.layout.fragment_time_pick) {
    private lateinit var binding: FragmentTimePickBinding
    /**
     * This is null until onViewCreated binds the view, and while it is null the dialog's Confirm
     * shows a select-time toast and stays open.
     */
    var timePickerView: TimePicker? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.showLog(TAG,"onViewCreated: called")
        binding = FragmentTimePickBinding.bind(view)

        // Unlike the date page, no bounds are set here, so any hour and minute can be chosen.
        timePickerView = binding.timePicker
    }
}
