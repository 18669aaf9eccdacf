/*
 * Lets the user pick a room category in a spinner, loads that category's weekly setbacks into a
 * list, and either opens one day for editing or gathers several days for a sync dialog. Setup runs
 * in order: onViewCreated binds the view, init builds the view model and adapter, and the
 * categories are requested for the user or, when a zone argument is given, for that zone. Picking
 * a category stores its id in the view model and fetches setbacks, which replace weeklyDataList.
 * Taps and long-presses share weeklyDataList, weeklyDataSelectedList and isSelectionModeActive,
 * and the sync button reads the selection.
 */
package org.brasabex.brasabex.ui.setbacks

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.RoomCategory
import org.brasabex.brasabex.data.model.WeeklyData
import org.brasabex.brasabex.databinding.FragmentSetbacksBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.adjust_setback.SetbackAdapter
import org.brasabex.brasabex.utils.Utils

private const val TAG = "SetbacksFragment"

class SetbacksFragment : BaseFragment(R.layout.fragment_setbacks),
    SetbackAdapter.ItemClickListener {
    private lateinit var binding: FragmentSetbacksBinding
    private lateinit var setbackViewModel: SetbackViewModel
    private lateinit var setbackAdapter: SetbackAdapter
    /**
     * Reassigned by every setbacks result, so adapter positions index into the latest list.
     */
    private var weeklyDataList = ArrayList<WeeklyData>()
    /**
     * Days chosen by long-press, kept in the order they were picked; membership is tested with
     * contains and remove.
     */
    private var weeklyDataSelectedList = ArrayList<WeeklyData>()
    /**
     * True while at least one day is selected; in that state a tap toggles selection instead of
     * opening the editor.
     */
    private var isSelectionModeActive = false
    /**
     * Keeps the add-room dialog from being shown again while one is already open; each dialog
     * button resets it.
     */
    private var isDialogShown = false
    private val args: SetbacksFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The portrait lock is requested before the layout is inflated.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSetbacksBinding.bind(view)
        // Returns after binding only, so in landscape the lateinit view model and adapter are
        // never assigned and no data is requested; nothing that uses them may run in that state.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return
        }
        Utils.showLog(TAG, "onViewCreated: called")
        init()
        viewClicks()
        setTitleToToolbar(getString(R.string.adjust_setback))
        getRoomCategoriesForSetbackSpinner()
    }

    override fun onStart() {
        super.onStart()
        hideToolbarLogo()
        hideBottomNavigationView()
        hideAddButtonOnToolbar()
    }


    private fun init() {
        // Scoped to this fragment, so selectedRoomCategoryId outlives a configuration change of
        // the fragment.
        setbackViewModel = ViewModelProvider(this).get(SetbackViewModel::class.java)
        setbackAdapter = SetbackAdapter(requireContext(), this)
        binding.rvSetbacks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSetbacks.adapter = setbackAdapter
    }

    private fun viewClicks() {
        binding.btnSyncUpdate.setOnClickListener {
            // Zero or one selected day shows a message with an empty title; two or more open the
            // sync dialog.
            if (weeklyDataSelectedList.size < 2) {
                Utils.showMessageDialog(
                    requireContext(),
                    "",
                    getString(R.string.two_days_at_least)
                )
            } else {
                showSyncDialog()
            }
        }
    }

    override fun onItemClick(position: Int) {
        Utils.showLog(TAG, "onItemClick: called")
        if (!isSelectionModeActive) {
            // Passes the day, a null second argument and the current category id to the adjust
            // screen.
            val weeklyData = weeklyDataList[position]
            launchFragment(
                this,
                SetbacksFragmentDirections.actionSetbacksFragmentToAdjustSetbackFragment(
                    weeklyData, null, setbackViewModel.selectedRoomCategoryId
                )
            )
        } else {
            onItemLongClick(position)
        }
    }


    /**
     * Toggles the day at position. Example: long-press 0 and 2 gives two selected and enables the
     * button; long-press 2 leaves one; long-press 0 empties the list, ends selection mode and
     * disables the button.
     */
    override fun onItemLongClick(position: Int) {
        Utils.showLog(TAG, "onItemLongClick: called")
        isSelectionModeActive = true
        val weeklyData = weeklyDataList[position]
        if (weeklyDataSelectedList.contains(weeklyData)) {
            weeklyDataSelectedList.remove(weeklyData)
            weeklyDataList[position].isSelected = false
            setbackAdapter.setData(weeklyDataList)
            if (weeklyDataSelectedList.size == 0) {
                isSelectionModeActive = false
            }
        } else {
            weeklyDataSelectedList.add(weeklyData)
            weeklyDataList[position].isSelected = true
            setbackAdapter.setData(weeklyDataList)
        }
        // Enabled with even one selection, so the two-day minimum is only enforced in the click
        // handler.
        binding.btnSyncUpdate.isEnabled = isSelectionModeActive
    }

    private fun showSyncDialog() {
        // Copies the selection into an array for the navigation argument, keeping selection order.
        val list = weeklyDataSelectedList.toTypedArray()
        launchFragment(
            this@SetbacksFragment,
            SetbacksFragmentDirections.actionSetbacksFragmentToSyncSetbackDialog(list)
        )
    }

    private fun setRoomCategorySpinner(roomCategories: ArrayList<RoomCategory>) {
        // Names are mapped in list order, so a spinner position is also an index into
        // roomCategories.
        binding.spRoomType.adapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                roomCategories.map { it.room_category_name })
        binding.spRoomType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                setbackViewModel.selectedRoomCategoryId = roomCategories[position].id
                getSetbacks()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
        // -1 means no stored category; otherwise the matching index is selected, and if no id
        // matches the spinner keeps its current position.
        if (setbackViewModel.selectedRoomCategoryId != -1) {
            for (i in roomCategories.indices) {
                if (roomCategories[i].id == setbackViewModel.selectedRoomCategoryId) {
                    binding.spRoomType.setSelection(i)
                }
            }
        }
    }

    private fun getRoomCategoriesForSetbackSpinner() {
        // Both branches handle results the same way; only the request differs, by user or by the
        // zone's uuid.
        if (args.zone == null) {
            setbackViewModel.getRoomCategoriesForUser()
                .observe(viewLifecycleOwner) {
                    when (it) {
                        is RetrofitResource.Loading -> showProgressBar()
                        is RetrofitResource.Success -> {
                            // The progress bar is not hidden on this path; the setbacks result or
                            // showDialogAddRoom hides it.
                            if (it.data.isNotEmpty()) {
                                setRoomCategorySpinner(it.data)
                            } else {
                                showDialogAddRoom()
                                Utils.showLog(TAG, "getRoomCategoryForUser: empty")
                            }
                        }
                        is RetrofitResource.Failure -> {
                            hideProgressBar()
                            handleApiError(it)
                        }
                    }
                }
        } else {
            setbackViewModel.getRoomCategoriesForSetback(args.zone!!.uuid)
                .observe(viewLifecycleOwner) {
                    when (it) {
                        is RetrofitResource.Loading -> showProgressBar()
                        is RetrofitResource.Success -> {
                            if (it.data.isNotEmpty()) {
                                setRoomCategorySpinner(it.data)
                            } else {
                                showDialogAddRoom()
                                Utils.showLog(TAG, "getRoomCategoryForUser: empty")
                            }
                        }
                        is RetrofitResource.Failure -> {
                            hideProgressBar()
                            handleApiError(it)
                        }
                    }
                }
        }
    }


    /**
     * The positive button opens add-room with the zone, null and "setbackFragment" as arguments;
     * the negative button pops back from this screen.
     */
    private fun showDialogAddRoom() {
        hideProgressBar()
        if (!isDialogShown) {
            isDialogShown = true
            Utils.showDialog(
                requireContext(),
                getString(R.string.add_room),
                getString(R.string.setback_not_defined_add_room),
                { dialog, _ ->
                    dialog.dismiss()
                    isDialogShown = false
                    launchFragment(
                        this,
                        SetbacksFragmentDirections.actionSetbacksFragmentToAddRoomFragment(
                            args.zone, null, "setbackFragment"
                        )
                    )
                },
                { dialog, _ ->
                    dialog.dismiss()
                    isDialogShown = false
                    popBackStack()
                }
            )
        }
    }

    private fun getSetbacks() {
        Utils.showLog(TAG, "getSetbacks: selectedRoomTypeId ${setbackViewModel.selectedRoomCategoryId}")
        // Sends resolution 60 along with the stored category id.
        val params = HashMap<String, Int>()
        params["resolution"] = 60
        setbackViewModel.getSetbacks(setbackViewModel.selectedRoomCategoryId, params)
            .observe(viewLifecycleOwner) {
                when (it) {
                    is RetrofitResource.Loading -> showProgressBar()
                    is RetrofitResource.Success -> {
                        hideProgressBar()
                        // An empty reply replaces the list too: a category without setbacks lists
                        // none, not the previous category's.
                        weeklyDataList = it.data.weeklyDataList
                        // The adapter receives the same list object that position lookups in the
                        // click handlers use.
                        setbackAdapter.setData(weeklyDataList)
                        if (weeklyDataList.isEmpty()) {
                            Utils.showLog(TAG, "getSetbacks: empty")
                        }
                    }
                    is RetrofitResource.Failure -> {
                        hideProgressBar()
                        handleApiError(it)
                    }
                }
            }
    }

}
