/*
 * Builds the navigation action from the profile screen to the activity log. The private
 * constructor leaves the companion factory as the only entry point.
 */
package org.brasabex.brasabex.ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import org.brasabex.brasabex.R

class ProfileFragmentDirections private constructor() {
  companion object {
    fun actionProfileFragmentToActivityLogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ProfileFragment_to_ActivityLogFragment)
  }
}
