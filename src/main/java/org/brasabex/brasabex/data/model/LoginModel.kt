/*
 * Pairs a token string with a LoginUserModel holding the user's details.
 */
package org.brasabex.brasabex.data.model

data class LoginModel(
    val token: String,
    val user: LoginUserModel
)
