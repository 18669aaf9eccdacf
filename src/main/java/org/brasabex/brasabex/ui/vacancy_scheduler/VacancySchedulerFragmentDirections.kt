/*
 * Supplies the navigation action from the vacancy scheduler to the date-time picker, and that
 * action carries no arguments.
 */
package org.brasabex.brasabex.ui.vacancy_scheduler

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import org.brasabex.brasabex.R

/**
 * The private constructor leaves only the companion factory for use.
 */
class VacancySchedulerFragmentDirections private constructor() {
  companion object {
    fun actionVacancySchedulerFragmentToDateTimePickerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_vacancySchedulerFragment_to_dateTimePickerFragment)
  }
}
