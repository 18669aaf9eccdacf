/*
 * Provides a factory for the navigation action from the reset-password dialog to the login screen,
 * which takes no arguments.
 */
package org.brasabex.brasabex.ui.dialogs.reset_pass

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.brasabex.brasabex.R

public class ResetPasswordDialogDirections private constructor() {
  public companion object {
    public fun actionResetPasswordDialogToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_resetPasswordDialog_to_loginFragment)
  }
}
