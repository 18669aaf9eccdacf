/*
 * Manages one zone's planned away periods. The fragment loads them through
 * VacancySchedulerViewModel and lists the PLANNED ones in PlannedAwayPeriodAdapter. The user picks
 * start and end times in a date-time picker fragment, which reports the chosen Calendar through
 * the activity-scoped SharedViewModel.calendarPicked. isStartTimeStamp, set just before the picker
 * opens, decides whether that Calendar fills startTimeCal or endTimeCal. Tapping a row enters edit
 * mode, a row's cancel button sends a CANCELLED status, and save or update send PLANNED periods of
 * at least one hour; successful saves and cancellations refetch the list.
 */
package org.brasabex.brasabex.ui.vacancy_scheduler

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.databinding.FragmentVacancySchedulerBinding
import org.brasabex.brasabex.enums.AwayStatus
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.invisible
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.extensions.snackbar
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.utils.DateUtils
import org.brasabex.brasabex.utils.Utils

class VacancySchedulerFragment : BaseFragment(R.layout.fragment_vacancy_scheduler), PlannedAwayPeriodAdapter.ItemClickListener {

    /**
     * Scoped to this fragment, while sharedViewModel is scoped to the activity, so the picker
     * fragment writes into the same instance that this fragment observes.
     */
    private lateinit var viewModel: VacancySchedulerViewModel
    private val args: VacancySchedulerFragmentArgs by navArgs()
    private lateinit var binding: FragmentVacancySchedulerBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * True when the picker was opened from the start icon; the calendarPicked observer reads it to
     * route the result.
     */
    private var isStartTimeStamp: Boolean = true
    /**
     * startTimeCal and endTimeCal stay null until a time is picked or a row is edited, and
     * callSaveApi refuses to save while either is null.
     */
    private var startTimeCal: Calendar? = null
    private var endTimeCal: Calendar? = null
    /**
     * The row being edited, set by activateEditMode; its id, zone and contact are added to the
     * update request.
     */
    private var awayPeriod: AwayPeriod? = null
    private lateinit var plannedAwayPeriodAdapter: PlannedAwayPeriodAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentVacancySchedulerBinding.bind(view)
        showToolbar()
        setTitleToToolbar(getString(R.string.vacancy_scheduler))
        initComponents()
        viewClicks()
        // Observers attach after initComponents has already requested the first fetch, and
        // LiveData hands the latest value to a newly registered observer, so that result still
        // reaches the list.
        observers()

        // Only the labels are reset here, after a 200 ms delay; startTimeCal and endTimeCal keep
        // whatever values they already hold.
        lifecycleScope.launch {
            delay(200)
            binding.tvStartTimeStamp.text = getString(R.string.select_start)
            binding.tvEndTimeStamp.text = getString(R.string.select_end)
        }
    }

    private fun initComponents() {
        // ViewModelProvider(this) ties the ViewModel to this fragment's lifetime, not to its view.
        viewModel = ViewModelProvider(this)[VacancySchedulerViewModel::class.java]
        plannedAwayPeriodAdapter = PlannedAwayPeriodAdapter(this)
        binding.rvPlannedAwayPeriods.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPlannedAwayPeriods.adapter = plannedAwayPeriodAdapter
        viewModel.getAwayPeriodDetails(args.zoneUid)
    }

    /**
     * Counts whole hours by integer division, which truncates toward zero. A gap of 59 min 59 s
     * gives 0 and fails, 60 min gives 1 and passes, and an end two hours before the start gives -2
     * and fails.
     */
    private fun checkForOneHourDifference(
        startCalendar: Calendar,
        endCalendar: Calendar
    ): Boolean {
        val diffInMillis = endCalendar.timeInMillis - startCalendar.timeInMillis
        val hours = (diffInMillis / 1000 / 3600).toInt()
        Utils.showLog("VacancySchedulerFragment", "observers: hours $hours")
        return hours >= 1
    }

    /**
     * Each missing time produces its own snackbar and stops before any request is built.
     */
    private fun callSaveApi() {
        if (startTimeCal == null) {
            requireView().snackbar(getString(R.string.select_start))
            return
        }

        if (endTimeCal == null) {
            requireView().snackbar(getString(R.string.select_end))
            return
        }

        startTimeCal?.let { start ->
            endTimeCal?.let { end ->
                if (checkForOneHourDifference(start, end)) {
                    // Both calendars are sent as DateUtils ISO strings with status PLANNED. The
                    // zone travels as the separate zoneUid argument, not inside the map.
                    val startTime = DateUtils.convertCalendarToIsoFormat(start)
                    val endTime = DateUtils.convertCalendarToIsoFormat(end)
                    Utils.showLog("VacancySchedulerFragment", "callSaveApi: iso $startTime")
                    val inputMap = HashMap<String, Any>()
                    inputMap["start"] = startTime
                    inputMap["end"] = endTime
                    inputMap["status"] = AwayStatus.PLANNED.value
                    // The result comes back through saveAwayPeriodResponse, whose Success branch
                    // leaves edit mode and refetches the list.
                    viewModel.saveAwayPeriod(inputMap, args.zoneUid)

                    // The labels reset 100 ms later without waiting for the save result. The
                    // calendars are not cleared, so pressing save again resends the same period.
                    lifecycleScope.launch {
                        delay(100)
                        binding.tvStartTimeStamp.text = getString(R.string.select_start)
                        binding.tvEndTimeStamp.text = getString(R.string.select_end)
                    }

                } else {
                    requireView().snackbar(getString(R.string.more1h))
                }
            }
        }
    }

    /**
     * Applies the same one-hour rule as checkForOneHourDifference, written inline. Unlike
     * callSaveApi, it silently does nothing when either time is still null.
     */
    private fun callUpdateApi() {
        startTimeCal?.let { start ->
            endTimeCal?.let { end ->

                val diffInMillis = end.timeInMillis - start.timeInMillis
                val hours = (diffInMillis / 1000 / 3600).toInt()
                Utils.showLog("VacancySchedulerFragment", "observers: hours $hours")

                if (hours < 1) {
                    requireView().snackbar(getString(R.string.more1h))
                    // Because let is inline, this return exits callUpdateApi itself and not just
                    // the lambda.
                    return
                }

                val startTime = DateUtils.convertCalendarToIsoFormat(start)
                val endTime = DateUtils.convertCalendarToIsoFormat(end)
                val inputMap = HashMap<String, Any>()
                inputMap["start"] = startTime
                inputMap["end"] = endTime
                inputMap["status"] = AwayStatus.PLANNED.value

                // When a row is being edited, its id, zone and contact identify the record, and a
                // null zone or contact is sent as an empty string.
                awayPeriod?.let {
                    inputMap["id"] = it.id
                    inputMap["zone"] = it.zone ?: ""
                    inputMap["contact"] = it.contact ?: ""
                }

                // observers watches only the save and cancel responses, so nothing shown here
                // refetches the list or leaves edit mode after an update.
                viewModel.updateAwayPeriod(inputMap, args.zoneUid)

                lifecycleScope.launch {
                    delay(100)
                    binding.tvStartTimeStamp.text = getString(R.string.select_start)
                    binding.tvEndTimeStamp.text = getString(R.string.select_end)
                }
            }
        }
    }


    /**
     * Swaps the save button for update and cancel-update. It also preloads the row's times into
     * the labels and calendars, so an update without re-picking resends the original period. If
     * either date is null, both calendars keep their previous values.
     */
    private fun activateEditMode(awayPeriod: AwayPeriod) {
        binding.apply {
            btnSave.invisible()
            btnUpdate.show()
            btnCancelUpdate.show()
        }

        this.awayPeriod = awayPeriod
        if (awayPeriod.start != null && awayPeriod.end != null) {
            binding.tvStartTimeStamp.text = DateUtils.formatDate(awayPeriod.start)
            binding.tvEndTimeStamp.text = DateUtils.formatDate(awayPeriod.end)
            startTimeCal = DateUtils.getCalendarInstanceFromStrDate(
                awayPeriod.start,
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
            endTimeCal = DateUtils.getCalendarInstanceFromStrDate(
                awayPeriod.end,
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
        }

    }

    /**
     * Restores the save button and the placeholder labels, but leaves awayPeriod, startTimeCal and
     * endTimeCal untouched.
     */
    private fun disableEditMode() {
        binding.apply {
            btnSave.show()
            btnUpdate.hide()
            btnCancelUpdate.hide()
        }
        binding.apply {
            tvStartTimeStamp.text = getString(R.string.select_start)
            tvEndTimeStamp.text = getString(R.string.select_end)
        }
    }

    private fun observers() {

        // A null Calendar clears the targeted field without changing its label.
        sharedViewModel.calendarPicked.observe(viewLifecycleOwner) {
            if (isStartTimeStamp) {
                startTimeCal = it
                it?.let {
                    // The label is built from the same ISO string that requests send, so picked
                    // times and loaded times are formatted alike.
                    val startTimeToUTC = DateUtils.convertCalendarToIsoFormat(it)
                    binding.tvStartTimeStamp.text = DateUtils.formatDate(startTimeToUTC)
                }
            } else {
                endTimeCal = it
                it?.let {
                    val endTimeToUTC = DateUtils.convertCalendarToIsoFormat(it)
                    binding.tvEndTimeStamp.text = DateUtils.formatDate(endTimeToUTC)
                }
            }
        }

        viewModel.getAwayPeriodDetailsResponse.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // Only PLANNED periods are listed, so a cancelled row drops out on the next
                    // fetch. A new ArrayList is passed because setData keeps the list it receives.
                    val list = it.data.filter { item ->
                        item.status == AwayStatus.PLANNED.value
                    }
                    plannedAwayPeriodAdapter.setData(ArrayList(list))
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }

        viewModel.cancelAwayPeriodResponse.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // Refetching after a successful cancel removes the cancelled row through the
                    // PLANNED filter above.
                    viewModel.getAwayPeriodDetails(args.zoneUid)
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }

        viewModel.saveAwayPeriodResponse.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    hideProgressBar()
                    // A successful save leaves edit mode, which also puts the placeholder labels
                    // back.
                    disableEditMode()
                    viewModel.getAwayPeriodDetails(args.zoneUid)
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }
    }

    /**
     * A cancellation carries the record's id, zone and contact with status CANCELLED, and no start
     * or end.
     */
    override fun onCancelClick(awayPeriod: AwayPeriod) {
        val inputMap = HashMap<String, Any>()
        inputMap["id"] = awayPeriod.id
        inputMap["zone"] = awayPeriod.zone ?: ""
        inputMap["contact"] = awayPeriod.contact ?: ""
        inputMap["status"] = AwayStatus.CANCELLED.value

        viewModel.cancelPlannedAwayPeriod(inputMap, args.zoneUid)
    }

    override fun onItemClick(awayPeriod: AwayPeriod) {
        activateEditMode(awayPeriod)
    }

    private fun viewClicks() {
        // The flag must be set before navigating, because it decides which field the picker's
        // result fills.
        binding.ivStartTime.setOnClickListener {
            isStartTimeStamp = true
            launchFragment(VacancySchedulerFragmentDirections.actionVacancySchedulerFragmentToDateTimePickerFragment())
        }
        binding.ivEndTime.setOnClickListener {
            isStartTimeStamp = false
            launchFragment(VacancySchedulerFragmentDirections.actionVacancySchedulerFragmentToDateTimePickerFragment())
        }

        binding.btnSave.setOnClickListener {
            callSaveApi()
        }

        binding.btnUpdate.setOnClickListener {
            callUpdateApi()
        }

        // Leaves edit mode without sending any request.
        binding.btnCancelUpdate.setOnClickListener {
            disableEditMode()
        }
    }
}

private const val TAG = "VacancySchedulerFragment"
