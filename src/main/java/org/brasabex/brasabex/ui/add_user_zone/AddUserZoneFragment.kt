/*
 * Shows the users already attached to one zone and lets the user add another by email, name and
 * relation type. Setup runs in a fixed order: the binding comes first, then the view model and
 * adapter, then the zone id from the navigation arguments. The radio and save listeners are set
 * next, and the list fetch runs last. Two fields are shared by the listeners and network calls:
 * zoneUid, which is read by both requests, and contact2ZoneType, which the radio listener writes
 * and validation and saving read. A successful save shows a toast and pops this screen off the
 * back stack.
 */
package org.brasabex.brasabex.ui.add_user_zone

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.userForZonePostModel
import org.brasabex.brasabex.databinding.FragmentAddUserZoneBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

class AddUserZoneFragment : BaseFragment(R.layout.fragment_add_user_zone) {

    private val TAG = "AddUserZoneFragment"

    private lateinit var userViewModel: UserViewModel
    private lateinit var addUserZoneAdapter: AddUserZoneAdapter
    private lateinit var binding: FragmentAddUserZoneBinding

    private val args: AddUserZoneFragmentArgs by navArgs()
    /**
     * Set once in getArgsData; being lateinit, any read before that call throws, which is why
     * getArgsData runs before getUserForZone.
     */
    private lateinit var zoneUid: String

    /**
     * -1 means no radio button has been checked yet, and validate refuses to save while it holds
     * that value.
     */
    private var contact2ZoneType = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAddUserZoneBinding.bind(view)

        // init must precede getUserForZone because userViewModel and the adapter are created
        // there.
        init()
        getArgsData()
        radioGroupListener()
        viewClicks()
        getUserForZone()
    }

    private fun init() {
        Utils.showLog(TAG,"init: called")
        // The provider is scoped to this fragment, so the view model lives as long as the fragment
        // rather than the activity.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        addUserZoneAdapter = AddUserZoneAdapter()
        // The adapter starts out empty and only receives rows from a successful fetch.
        binding.rvUserForZone.adapter = addUserZoneAdapter
    }

    private fun getArgsData() {
        Utils.showLog(TAG, "getArgsData: called")
        zoneUid = args.zone.uuid
        setTitleToToolbar(getString(R.string.new_user_for) + " " + args.zone.zone_name)
    }

    private fun radioGroupListener() {
        // Any checked id other than the friend button maps to INHABITANT, so exactly two type
        // values can ever reach the request.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            contact2ZoneType = if (checkedId == binding.rbFriend.id) Constants.FRIEND
                               else Constants.INHABITANT
        }
    }

    private fun getUserForZone() {
        Utils.showLog(TAG,"getUserForZone: called")
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // no updates reach a stale binding.
        userViewModel.userForZone(zoneUid).observe(viewLifecycleOwner) { response ->
            when (response) {

                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    hideProgressBar()
                    val list = response.data
                    // An empty result leaves the adapter untouched, so the screen shows whatever
                    // rows it already held.
                    if (list.isNotEmpty()) {
                        Utils.showLog(TAG, "getUserForZone: list size ${list.size}")
                        addUserZoneAdapter.setData(list)
                    }else{
                        Utils.showLog(TAG,"getUserForZone: list is empty")
                    }
                }

                is RetrofitResource.Failure -> {
                    Utils.showLog(TAG,"getUserForZone: failure")
                    hideProgressBar()
                    handleApiError(response)
                }

                else -> {}
            }
        }
    }

    private fun viewClicks() {
        Utils.showLog(TAG,"viewClicks: called")
        binding.btnSave.setOnClickListener {
            val email = binding.etUserEmail.text.toString()
            val name = binding.etName.text.toString()

            Utils.showLog(TAG,"viewClicks: email $email")
            Utils.showLog(TAG,"viewClicks: isValid ${Utils.isValidEmail(email)}")

            // validate has already shown a toast when it returns false, so nothing else happens on
            // that path.
            if (validate(email,name) == true) {
                val model = userForZonePostModel(email, name, contact2ZoneType)
                // Each valid click starts its own request and attaches a fresh observer tied to
                // the view lifecycle.
                userViewModel.addUserForZone(zoneUid, model).observe(viewLifecycleOwner) { response ->
                    when (response) {
                        is RetrofitResource.Loading -> {
                            showProgressBar()
                        }
                        is RetrofitResource.Success -> {
                            hideProgressBar()
                            Utils.showToast(
                                requireContext(),
                                getString(R.string.user_added)
                            )
                            findNavController().popBackStack()
                        }
                        is RetrofitResource.Failure -> {
                            hideProgressBar()
                            handleApiError(response)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Rules are checked in order and only the first failure is reported; for example, with a bad
     * email and no type chosen, only the invalid_email toast appears.
     */
    private fun validate(email : String,name : String) : Boolean {

        var isValid = true

        if (Utils.isValidEmail(email) == false) {
            Utils.showToast(requireContext(), getString(R.string.invalid_email))
            isValid = false
        }
        else if (contact2ZoneType == -1) {
            Utils.showToast(requireContext(), getString(R.string.select_type))
            isValid = false
        }
        return isValid
    }
}
