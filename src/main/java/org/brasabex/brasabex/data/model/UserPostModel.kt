/*
 * Mirrors User's profile fields, but all are non-null and name is absent, so every value must be
 * given.
 */
package org.brasabex.brasabex.data.model

data class UserPostModel(
    val id: Int,
    val uuid: String,
    val first_name: String,
    val last_name: String,
    val email: String,
    val gender: Boolean,
    val dob: String,
    val height: Double,
    val weight: Double,
    val location: Int,
    val tel: String,
    val username: String
)
