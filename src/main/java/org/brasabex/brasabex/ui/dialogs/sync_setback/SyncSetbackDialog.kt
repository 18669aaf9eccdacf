/*
 * Lists the weekdays passed in through navigation plus one extra choice, and on submit turns the
 * chosen label and the passed day codes into a MultipleDaysModel. The binding must be bound before
 * init, radioListener and viewClicks use it. The radio listener hands the label to the submit
 * click through checkedRadioButtonName. The submit click hands the model to onDismiss, which
 * navigates on only when a model exists.
 */
package org.brasabex.brasabex.ui.dialogs.sync_setback

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.MultipleDaysModel
import org.brasabex.brasabex.databinding.FragmentSyncSetbackBinding
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.extensions.toPx
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

class SyncSetbackDialog : DialogFragment(R.layout.fragment_sync_setback) {
    private val args: SyncSetbackDialogArgs by navArgs()

    private lateinit var binding: FragmentSyncSetbackBinding
    private var checkedRadioButtonName: String = ""

    private var multipleDaysModel: MultipleDaysModel? = null
    private var selectedDaysCode = ArrayList<Int>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, a screen 1080 pixels wide gives a dialog 1026 pixels wide, and the height
        // follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()

        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Instantiating binding class
        binding = FragmentSyncSetbackBinding.bind(view)

        init()
        radioListener()
        viewClicks()
    }

    private fun init() {
        // Each entry becomes one radio button labelled with its weekday name. Only the first code
        // in its weekday list is kept in selectedDaysCode.
        args.selectedWeekDayList.forEach { weeklyData ->
            val radioButton = RadioButton(requireContext())
            radioButton.id = View.generateViewId()
            radioButton.text = weeklyData.weekday_name.toString()
            binding.radioGroup.addView(radioButton)

            selectedDaysCode.add(weeklyData.weekday[0])
        }

        // Create parameters for the RadioButton
        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )

        // Create a RadioButton with the desired attributes
        val radioButton = RadioButton(requireContext())
        // The extra choice is always added last, after all the weekday buttons, with top and
        // bottom margins of 16 converted by toPx.
        radioButton.id = View.generateViewId()
        radioButton.text = getString(R.string.mean_selection)

        // Set margins for the RadioButton
        layoutParams.setMargins(
                0,
                16.toPx(requireContext()),
                0,
                16.toPx(requireContext())
        )
        radioButton.layoutParams = layoutParams

        // Add the RadioButton to the RadioGroup
        binding.radioGroup.addView(radioButton)


    }

    private fun radioListener() {
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)

            // Only the text is kept, not the id, so submit works from the visible label.
            checkedRadioButtonName = radioButton.text.toString()
        }
    }

    private fun viewClicks() {
        binding.btnSubmit.setOnClickListener {

            Utils.showLog("SyncSetbackFragment", "viewClicks: checkedRadioButtonName $checkedRadioButtonName")

            // An empty label means no button has been checked yet, so the dialog stays open.
            if (checkedRadioButtonName == "") {
                Utils.showToast(requireContext(), getString(R.string.select_any))
                return@setOnClickListener
            }

            val weekDayCode = Utils.getWeekdayFromName(checkedRadioButtonName)

            multipleDaysModel = MultipleDaysModel(weekDayCode, Constants.DEFAULT_RESOLUTION)

            // Mark the days the setback is synced to
            for (item in selectedDaysCode){
                // A code that matches none of the seven day constants sets no flag, and a repeated
                // code only sets the same flag again.
                when(item){
                    Constants.MONDAY_CODE -> multipleDaysModel!!.monday = true
                    Constants.TUESDAY_CODE -> multipleDaysModel!!.tuesday = true
                    Constants.WEDNESDAY_CODE -> multipleDaysModel!!.wednesday = true
                    Constants.THURSDAY_CODE -> multipleDaysModel!!.thursday = true
                    Constants.FRIDAY_CODE -> multipleDaysModel!!.friday = true
                    Constants.SATURDAY_CODE -> multipleDaysModel!!.saturday = true
                    Constants.SUNDAY_CODE -> multipleDaysModel!!.sunday = true
                }
            }

            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Notify the caller when the dismiss event occurs
        if (multipleDaysModel != null)
            // A dismissal that did not go through a successful submit leaves multipleDaysModel
            // null and skips navigation. The room category is read from the first entry, so the
            // list must hold at least one entry whenever a model was built.
            launchFragment(
                this,
                SyncSetbackDialogDirections.actionSyncSetbackDialogToAdjustSetbackFragment(
                        null,
                        multipleDaysModel,
                        args.selectedWeekDayList[0].room_category
                )
            )

        super.onDismiss(dialog)

    }
}

private const val TAG = "SyncSetbackFragment"
