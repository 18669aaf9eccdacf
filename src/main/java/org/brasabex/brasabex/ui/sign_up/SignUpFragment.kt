/*
 * Runs the registration screen: it hides the toolbar chrome, checks the four text fields and the
 * terms checkbox, then sends a SignUpModel through SignUpViewModel. On success the returned token
 * is kept as a Bearer value in AppConfig and tinyDB before the user is sent to login; failures go
 * to handleApiError.
 */
package org.brasabex.brasabex.ui.sign_up

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.SignUpModel
import org.brasabex.brasabex.databinding.FragmentSignUpBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.Utils

class SignUpFragment : BaseFragment(R.layout.fragment_sign_up) {
  private lateinit var binding: FragmentSignUpBinding
  private lateinit var signUpViewModel: SignUpViewModel
  /**
   * Mirrors the checkbox through checkBoxListener, and validate reads it as the last check.
   */
  private var isTermsRead: Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding = FragmentSignUpBinding.bind(view)

    hideToolbar()
    hideToolbarLogo()
    changeFabIcon(0)
    setMarginForFragmentContainer(0, 0)

    signUpViewModel = ViewModelProvider(this)[SignUpViewModel::class.java]

    binding.signUp.tvHeaderTitle.text = getString(R.string.registration)
    checkBoxListener()
    viewClicks()
  }

  private fun checkBoxListener() {
    binding.cbTerms.setOnCheckedChangeListener { _, isChecked ->
      isTermsRead = isChecked
    }
  }

  /**
   * Checks stop at the first failure and show one toast, in the order name, email, password
   * length, password match, terms; for example, an empty name with a bad email reports only the
   * name.
   */
  private fun validate(
      email: String,
      username: String,
      password: String,
      confirmPassword: String
  ): Boolean {
    if (TextUtils.isEmpty(username)) {
      Utils.showToast(requireContext(), getString(R.string.name_cannot_empty))
      return false
    } else if (!Utils.isValidEmail(email)) {
      Utils.showToast(requireContext(), getString(R.string.invalid_email))
      return false
    } else if (TextUtils.isEmpty(password) || password.length < 6) {
      Utils.showToast(requireContext(), getString(R.string.password_length_error))
      return false
    } else if (TextUtils.isEmpty(confirmPassword) || confirmPassword != password) {
      Utils.showToast(requireContext(), getString(R.string.password_didnot_match))
      return false
    } else if (!isTermsRead) {
      Utils.showToast(requireContext(), getString(R.string.please_accept_terms_and_conditions))
      return false
    }
    return true
  }

  private fun registerUser(signUpModel: SignUpModel) {
    // Observes with viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
    signUpViewModel.registerUser(signUpModel).observe(viewLifecycleOwner) { resource ->
      when (resource) {
        is RetrofitResource.Loading -> showProgressBar()
        is RetrofitResource.Success -> {
          hideProgressBar()
          // The prefix is added here, so AppConfig.authToken and the stored "authToken" entry both
          // hold the full header value; a token abc becomes "Bearer abc".
          AppConfig.authToken = "Bearer ${resource.data.token}"
          tinyDB.putString("authToken", AppConfig.authToken)
          val title = getString(R.string.registration_success)
          val msg = getString(R.string.email_check)
          // Go back to login shortly after the confirmation dialog is dismissed
          Utils.showDialog(requireContext(), title, msg) { _, _ ->
            Handler(Looper.getMainLooper()).postDelayed({
              launchFragment(
                  this,
                  SignUpFragmentDirections.actionSignUpFragmentToLoginFragment()
              )
            }, 500L)
          }
        }

        is RetrofitResource.Failure -> {
          hideProgressBar()
          handleApiError(resource)
        }

        else -> {}
      }
    }
  }

  private fun viewClicks() {
    binding.signUp.ivBackArrow.setOnClickListener {
      launchFragment(
          this,
          SignUpFragmentDirections.actionSignUpFragmentToLoginFragment()
      )
    }

    binding.tvTermsAndConditions.setOnClickListener {
      launchFragment(
          this,
          SignUpFragmentDirections.actionSignUpFragmentToTermsFragment()
      )
    }

    // Nothing is sent unless validate passes, and the username text becomes the model's second
    // argument.
    binding.btnSignUp.setOnClickListener {
      val email = binding.etEmail.text.toString()
      val username = binding.etUsername.text.toString()
      val password = binding.etPassword.text.toString()
      val confirmPassword = binding.etConfirmPassword.text.toString()
      if (validate(email, username, password, confirmPassword)) {
        val signUpModel =
            SignUpModel(email, username, password)
        registerUser(signUpModel)
      }
    }
  }
}
