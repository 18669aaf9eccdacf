package org.brasabex.brasabex.data.model

/**
 * Request body of login/; both fields are non-null.
 */
data class LoginPostModel(
    val username: String,
    val password: String
)
