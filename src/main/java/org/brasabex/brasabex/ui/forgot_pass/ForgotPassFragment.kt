/*
 * Runs the forgot-password screen. It fills the email field from the navigation argument, checks
 * the typed address when Submit is pressed, and asks the view model to request a reset. When that
 * succeeds, it opens the change-password dialog with the same email. Each submit observes a new
 * LiveData, which shows the progress bar on Loading and hides it on Success or Failure.
 * onViewCreated binds the view, adjusts the shared host chrome through BaseFragment helpers, and
 * then creates the view model and the click listeners.
 */
package org.brasabex.brasabex.ui.forgot_pass

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.databinding.FragmentForgotPassBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.Utils

class ForgotPassFragment : BaseFragment(R.layout.fragment_forgot_pass) {
    private lateinit var forgotPassViewModel: ForgotPassViewModel
    private val TAG = "ForgotPassFragment"
    private val args: ForgotPassFragmentArgs by navArgs()
    private lateinit var binding: FragmentForgotPassBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentForgotPassBinding.bind(view)
        hideToolbar()
        hideToolbarLogo()
        changeFabIcon(0)
        setMarginForFragmentContainer(0, 0)
        binding.forgotPass.tvHeaderTitle.text = getString(R.string.forgot_password)
        // init assigns the lateinit forgotPassViewModel, which forgotPassword reads, so it has to
        // run before any Submit click can reach that method.
        init()
        getArgsData()
        viewClicks()
    }

    private fun init() {
        // The provider is scoped to this fragment, so the same view model instance is returned
        // across configuration changes while the fragment lives.
        forgotPassViewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]
    }

    private fun getArgsData() {
        // The argument is nullable, and a null email leaves the field as it was.
        if (args.email != null) binding.etEmail.setText(args.email)
    }

    private fun forgotPassword(email: String) {
        // Observing with viewLifecycleOwner ties each observer to the current view, so no
        // callbacks arrive after the view is destroyed.
        forgotPassViewModel.forgotPassword(email).observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    Utils.showLog(TAG, "forgotPassword: token sent to mail")
                    // The dialog gets the email that passed validation, not the original
                    // navigation argument.
                    launchFragment(
                        ForgotPassFragmentDirections.actionForgotPassFragmentToChangePasswordDialog(
                            email
                        )
                    )
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
                else -> {

                }
            }

        }
    }

    private fun viewClicks() {
        binding.forgotPass.ivBackArrow.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.btnSubmit.setOnClickListener {
            val email = binding.etEmail.text.toString()
            when {
                // An invalid address only shows a toast, and no request is made.
                !Utils.isValidEmail(email) -> Utils.showToast(
                    requireContext(),
                    getString(R.string.invalid_email)
                )
                else -> forgotPassword(email)
            }
        }

    }
}
