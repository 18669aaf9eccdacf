package org.brasabex.brasabex.ui.login

/**
 * User details shown after a successful login (the welcome toast and the device name).
 */
data class LoggedInUserView(
    val displayName: String
)
