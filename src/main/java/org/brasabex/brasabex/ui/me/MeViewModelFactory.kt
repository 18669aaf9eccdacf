/*
 * Gives ViewModelProvider a MeViewModel over the one repository it was built with. modelClass is
 * not looked at, so every request returns a MeViewModel.
 */
package org.brasabex.brasabex.ui.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.brasabex.brasabex.data.respositories.MeRepository

/**
 * Creates MeViewModel with the repository it is given.
 */
class MeViewModelFactory(private val meRepository: MeRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MeViewModel(meRepository) as T
}
