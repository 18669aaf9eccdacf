/*
 * Screen that takes an email and a user name and asks the server to add that user to one room. The
 * room's uuid is read from the navigation arguments into roomUid, and the save button then sends a
 * map with the keys email and user_name, together with that id, through
 * UserViewModel.addUserForRoom. The returned LiveData is observed against the view lifecycle.
 * While loading, the progress bar shows. On success a toast appears and the screen pops back. On
 * failure the bar is hidden and the error goes to handleApiError.
 */
package org.brasabex.brasabex.ui.add_user_room

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.databinding.FragmentAddUserRoomBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.add_user_zone.UserViewModel
import org.brasabex.brasabex.utils.Utils

class AddUserRoomFragment : BaseFragment(R.layout.fragment_add_user_room) {
    private lateinit var binding: FragmentAddUserRoomBinding
    private val TAG = "AddUserRomFragment"
    private lateinit var userViewModel: UserViewModel

    // room object that comes from navigation args
    private val args: AddUserRoomFragmentArgs by navArgs()
    // room unique id
    private var roomUid: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddUserRoomBinding.bind(view)

        // The order matters: init creates userViewModel and getArgsData fills roomUid before
        // viewClicks registers the listener that uses both.
        init()
        getArgsData()
        viewClicks()
    }

    private fun init() {
        Utils.showLog(TAG, "init: called")
        // The ViewModel is scoped to this fragment, so it survives configuration changes of this
        // screen but is not shared with other fragments.
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
    }

    /**
     * Get the room unique id from navigation arguments
     */
    private fun getArgsData() {
        roomUid = args.room.uuid
    }

    /**
     * Validate the given fields
     * @return boolean - true if the email is valid
     */
    private fun validate(email: String, username: String): Boolean {
        // The early return inside the if leaves the function with false right after the
        // invalid-email toast is shown.
        return if(!Utils.isValidEmail(email)) {
            Utils.showToast(requireContext(), getString(R.string.invalid_email))
            return false
        } else true
    }

    /**
     * When save button clicked, get the user information from input fields
     * and sends the request to add the user to the room
     */
    private fun viewClicks() {
        Utils.showLog(TAG, "viewClicks: called")

        binding.btnSave.setOnClickListener {
            val email = binding.etUserEmail.text.toString()
            val username = binding.etUsername.text.toString()

            if(validate(email, username)) {
                val data = hashMapOf(
                    "email" to email,
                    "user_name" to username
                )

                // Each click that passes validation calls addUserForRoom again and observes its
                // result with viewLifecycleOwner, so the observer is removed when the view is
                // destroyed.
                userViewModel.addUserForRoom(roomUid, data).observe(viewLifecycleOwner) {   response ->
                    when(response) {
                        is RetrofitResource.Loading -> {
                            showProgressBar()
                        }
                        is RetrofitResource.Success -> {
                            hideProgressBar()
                            Utils.showToast(requireContext(), getString(R.string.user_added))
                            // The screen pops back only after the server reports success; on
                            // failure the form stays open with the entered values.
                            findNavController().popBackStack()
                        }
                        is RetrofitResource.Failure -> {
                            hideProgressBar()
                            handleApiError(response)
                        }
                    }
                }
            }
        }

    }
}
