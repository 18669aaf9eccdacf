/*
 * Bundles the email, username and password as three required, non-null strings.
 */
package org.brasabex.brasabex.data.model

data class SignUpModel(
    val email: String,
    val username: String,
    val password: String
)
