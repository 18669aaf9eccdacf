/*
 * Provides argument-free navigation actions from the sign-up screen to the login and terms
 * screens, with the private constructor leaving the companion factories as the only entry point.
 */
package org.brasabex.brasabex.ui.sign_up

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.brasabex.brasabex.R

class SignUpFragmentDirections private constructor() {
  companion object {
    fun actionSignUpFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_loginFragment)

    fun actionSignUpFragmentToTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_termsFragment)
  }
}
