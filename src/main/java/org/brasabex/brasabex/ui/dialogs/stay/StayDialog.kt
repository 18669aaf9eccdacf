/*
 * Shows a dialog with a zone's name and lets the user submit a room name for that zone. The zone
 * comes from the navigation arguments. Submit sends the room name, keyed "room_name", together
 * with the zone's uuid to saveStay and observes the result. On success it shows a toast, saves the
 * zone in TinyDB, passes it to the activity-wide shared view model and closes. Failure reports the
 * error and also closes, and loading changes nothing on screen.
 */
package org.brasabex.brasabex.ui.dialogs.stay

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.UserForRoom
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentStayBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.utils.TinyDB
import org.brasabex.brasabex.utils.Utils

class StayDialog : DialogFragment(R.layout.fragment_stay) {

    private val args: StayDialogArgs by navArgs()

    private lateinit var binding: FragmentStayBinding
    private lateinit var stayViewModel: StayViewModel
    private lateinit var zone: Zone

    /**
     * Activity-scoped, so other screens in the same activity see the update sent on success.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displayMetrics = resources.displayMetrics
        // A 1080-pixel-wide screen gives a dialog 1026 pixels wide, with its height fitted to the
        // content.
        val width: Int = (displayMetrics.widthPixels * 0.95).toInt()
        requireDialog().window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding = FragmentStayBinding.bind(view)
        // This must be set before init reads zone_name and before a Submit tap reads uuid.
        zone = args.zone

        init()
        viewClicks()
    }

    private fun init() {
        stayViewModel = ViewModelProvider(this)[StayViewModel::class.java]
        binding.tvHotelName.text = zone.zone_name
    }

    private fun viewClicks() {
        binding.btnSubmit.setOnClickListener {
            Utils.showLog("StayFragment", "viewClicks: bt_submit")
            val map = HashMap<String, Any>()
            map["room_name"] = binding.tiRoomName.text.toString()
            // Each tap sends a new request and adds another observer tied to the view's lifecycle.
            stayViewModel.saveStay(zone.uuid, map).observe(viewLifecycleOwner) {
                handleSaveStayApi(it)
            }
        }
        binding.btnCancel.setOnClickListener {
            Utils.showLog("StayFragment", "viewClicks: bt_cancel")
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun handleSaveStayApi(saveStayResponse: RetrofitResource<UserForRoom>) {
        when (saveStayResponse) {
            is RetrofitResource.Loading -> {}
            is RetrofitResource.Success -> {
                Utils.showToast(requireContext(), getString(R.string.success_message))
                // Saves the zone under the key "zone" so it can be read back from this store
                // later.
                TinyDB(requireContext()).putObject("zone", zone)
                sharedViewModel.setRoomHotelUpdated(zone)
                dismiss()
            }
            is RetrofitResource.Failure -> {
                handleApiError(saveStayResponse)
                // The dialog closes on failure too, so the user cannot retry from it.
                dismiss()
            }
        }
    }

}

/**
 * File-private, so the name is visible only within this file.
 */
private const val TAG = "StayFragment"
