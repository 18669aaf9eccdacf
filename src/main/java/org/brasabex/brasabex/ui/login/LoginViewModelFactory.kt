/*
 * Gives ViewModelProvider a LoginViewModel, each time with a new LoginRepository. Any other
 * request throws IllegalArgumentException.
 */
package org.brasabex.brasabex.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.brasabex.brasabex.data.respositories.LoginRepository

/**
 * Builds LoginViewModel with its LoginRepository.
 */
class LoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The test is whether modelClass can hold a LoginViewModel. So LoginViewModel itself, or a
        // supertype such as ViewModel, is accepted.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(
                loginRepository = LoginRepository()
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
