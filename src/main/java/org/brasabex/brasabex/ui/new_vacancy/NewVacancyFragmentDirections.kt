/*
 * Builds the navigation action from the new-vacancy screen to the date-time picker. The private
 * constructor leaves the companion factory as the only entry point.
 */
package org.brasabex.brasabex.ui.new_vacancy

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import org.brasabex.brasabex.R

class NewVacancyFragmentDirections private constructor() {
  companion object {
    fun actionNewVacancyFragmentToDateTimePickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newVacancyFragment_to_dateTimePickerFragment)
  }
}
