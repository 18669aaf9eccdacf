/*
 * Shows a dialog where the user finishes a password reset by entering an email, a new password and
 * the token sent to that email. onViewCreated binds the view, creates the view model, fills in the
 * email from the navigation arguments and then attaches the click handlers. That order matters
 * because the handlers use binding and forgotPassViewModel. Save runs validate and, only if it
 * passes, sends the three values through resetPassword and observes the result. The progress bar
 * follows the loading state; success shows a toast and navigates to login, and failure goes to
 * handleApiError.
 */
package org.brasabex.brasabex.ui.dialogs.reset_pass

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.ChangePasswordPostModel
import org.brasabex.brasabex.databinding.DialogChangePasswordBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.forgot_pass.ForgotPassViewModel
import org.brasabex.brasabex.utils.Utils

class ResetPasswordDialog : DialogFragment() {

    private lateinit var binding: DialogChangePasswordBinding
    private lateinit var forgotPassViewModel: ForgotPassViewModel
    private val args by navArgs<ResetPasswordDialogArgs>()
    private var email: String = ""

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart, once the dialog and its window exist, making the window full
        // width and as tall as its content; the !! throws if the window is null.
        requireDialog().window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflating with a null parent means the container's layout params are not applied;
        // onViewCreated binds this returned root.
        val root: View = inflater.inflate(R.layout.dialog_change_password, null)
        return root
    }

    /**
     * initialize all views
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogChangePasswordBinding.bind(view)
        // Scoped to this dialog, so the view model is not shared with the forgot-password screen
        // that uses the same class.
        forgotPassViewModel = ViewModelProvider(this)[ForgotPassViewModel::class.java]

        getArgsData()
        viewClicks()
    }

    private fun getArgsData() {
        // The email is only a starting value, because the field stays editable and the Save
        // handler reads the field rather than this stored value.
        email = args.email
        binding.etEmail.setText(email)
    }

    /**
     * Validate all fields
     * @param email the entered email address
     * @param newPassword the entered new password
     * @param token the token sent to the email address
     * @return true if all fields are valid
     */
    private fun validate(email: String, newPassword: String, token: String): Boolean {
        // Checks run in order and stop at the first failure, so one error shows per tap; a valid
        // email with password "abc12" (5 characters) gets the length error and the token is never
        // checked.
        when {
            TextUtils.isEmpty(email) || !Utils.isValidEmail(email) -> {
                binding.etEmail.error = getString(R.string.invalid_email)
                return false
            }
            TextUtils.isEmpty(newPassword) || newPassword.length < 6 -> {
                binding.etNewPassword.error = getString(R.string.password_length_error)
                return false
            }
            TextUtils.isEmpty(token) -> {
                binding.etToken.error = getString(R.string.enter_token_sent_to_email)
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Send the given args to the server to change the password
     * @param changePasswordPostModel
     */
    private fun changePassword(changePasswordPostModel: ChangePasswordPostModel) {
        // Every successful Save tap starts a new request and adds an observer tied to the view's
        // lifecycle.
        forgotPassViewModel.resetPassword(changePasswordPostModel)
            .observe(viewLifecycleOwner) {
                when (it) {
                    is RetrofitResource.Loading -> {
                        binding.progressChangePass.visibility = View.VISIBLE
                    }

                    is RetrofitResource.Success -> {
                        binding.progressChangePass.visibility = View.GONE
                        Utils.showToast(requireContext(), getString(R.string.password_change_message))
                        launchFragment(ResetPasswordDialogDirections.actionResetPasswordDialogToLoginFragment())
                    }

                    is RetrofitResource.Failure -> {
                        binding.progressChangePass.visibility = View.GONE
                        handleApiError(it)
                    }
                }
            }
    }

    private fun viewClicks() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvSave.setOnClickListener {
            val email = binding.etEmail.text.toString()
            val password = binding.etNewPassword.text.toString()
            val token = binding.etToken.text.toString()
            // validate has already set the field error when it returns false, so nothing is sent.
            if (validate(email, password, token))
                changePassword(ChangePasswordPostModel(email, password, token))
        }
    }

}
