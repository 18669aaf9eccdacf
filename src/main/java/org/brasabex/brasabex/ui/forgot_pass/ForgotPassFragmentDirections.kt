/*
 * Builds the navigation actions that leave this screen. One goes to login with no arguments. The
 * other goes to the change-password dialog with the email in its arguments. The private
 * constructor leaves the companion factories as the only entry point.
 */
package org.brasabex.brasabex.ui.forgot_pass

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.brasabex.brasabex.R

class ForgotPassFragmentDirections private constructor() {
    private data class ActionForgotPassFragmentToChangePasswordDialog(
        val email: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_forgotPassFragment_to_changePasswordDialog

        /**
         * Because this is a getter, every read builds a new Bundle from the stored email.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("email", this.email)
            return result
        }
    }

    companion object {
        fun actionForgotPassFragmentToLoginFragment() : NavDirections = ActionOnlyNavDirections(R.id.action_forgotPassFragment_to_loginFragment)

        fun actionForgotPassFragmentToChangePasswordDialog(email: String): NavDirections =
            ActionForgotPassFragmentToChangePasswordDialog(email)
    }
}
