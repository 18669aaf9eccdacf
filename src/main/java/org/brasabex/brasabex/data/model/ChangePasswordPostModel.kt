/*
 * Bundles email, password and token as one immutable, non-null value.
 */
package org.brasabex.brasabex.data.model

data class ChangePasswordPostModel(
    val email: String,
    val password: String,
    val token: String,
)
