package org.brasabex.brasabex.ui.vacancy_scheduler

/**
 * Log tag for this file, matching the class name.
 */
private const val TAG = "VacancySchedulerFragment"
