/*
 * The request body that adds a user to a room by email and name.
 */
package org.brasabex.brasabex.data.model

data class AddUserRoomPostModel(
    val email: String,
    val user_name: String
)
