/*
 * Holds one user's account and profile record; id, uuid, username and email are required, the rest
 * nullable.
 */
package org.brasabex.brasabex.data.model

data class User(
    val id: Int,
    val uuid: String,
    val username: String,
    val email: String,
    val name: String?,
    val first_name: String?,
    val last_name: String?,
    val tel: String?,
    val dob: String?,
    val gender: Boolean?,
    val height: Double?,
    val weight: Double?,
    val location: Int?
)
