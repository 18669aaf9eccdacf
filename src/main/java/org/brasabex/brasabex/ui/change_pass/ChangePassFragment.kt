/*
 * Lets the user set a new password: the submit button reads both password fields, checks them
 * locally, and only then asks ChangePasswordViewModel to send the new value. The view model
 * returns a fresh LiveData for each request, and the fragment observes it to drive the progress
 * bar. Loading shows the progress bar. Success hides it and only writes a log line. Failure hides
 * it too; an error code equal to Constants.NO_CONTENT opens the dashboard, and any other error
 * goes to handleApiError.
 */
package org.brasabex.brasabex.ui.change_pass

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.databinding.FragmentChangePassBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

class ChangePassFragment : BaseFragment(R.layout.fragment_change_pass) {
    private lateinit var binding: FragmentChangePassBinding
    private lateinit var changePasswordViewModel: ChangePasswordViewModel
    private val TAG = "ChangePassFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before init and viewClicks run, since both reach views through
        // it.
        binding = FragmentChangePassBinding.bind(view)
        init()
        viewClicks()
    }

    private fun init() {
        binding.changePass.tvHeaderTitle.text = getString(R.string.change_password)
        changePasswordViewModel = ViewModelProvider(this)[ChangePasswordViewModel::class.java]
    }


    private fun validate(password: String, confPassword: String): Boolean {
        // Length is checked first, so "abc12" (5 characters) shows the length toast even when the
        // confirmation differs; "abc123" with confirmation "abc124" passes this branch and fails
        // the next one.
        if (TextUtils.isEmpty(password) || password.length < 6) {
            Utils.showToast(requireContext(), getString(R.string.password_length_error))
            return false
        } else if (TextUtils.isEmpty(confPassword) || confPassword != password) {
            Utils.showToast(requireContext(), getString(R.string.password_didnot_match))
            return false
        } else {
            return true
        }
    }

    private fun changePassword(password: String) {
        // The body holds the single key "new_password".
        val changePassMap: HashMap<String, String> = HashMap()
        changePassMap["new_password"] = password
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. Each
        // tap creates and observes a separate LiveData.
        changePasswordViewModel.changePassword(changePassMap).observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    Utils.showLog(TAG, "changePassword: password changed success")
                }

                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    Utils.showLog(TAG, "changePassword: error")
                    when (it.errorCode) {

                        // A Failure carrying this code is the only path here that leaves the
                        // screen; it opens the dashboard with the default direction arguments.
                        Constants.NO_CONTENT -> {
                            launchFragment(ChangePassFragmentDirections.actionChangePassFragmentToNavigationDashboard())
                        }

                        else -> {
                            handleApiError(it)
                        }

                    }
                }
            }
        }
    }

    private fun viewClicks() {
        binding.btnSubmit.setOnClickListener {
            val password = binding.etNewPassword.text.toString()
            // On failure, validate has already shown its toast, so the handler just stops without
            // sending anything.
            if (!validate(
                    password,
                    binding.etConfirmPassword.text.toString()
                )
            ) return@setOnClickListener
            changePassword(password)


        }
    }
}
