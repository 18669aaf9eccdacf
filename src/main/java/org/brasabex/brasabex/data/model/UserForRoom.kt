/*
 * Pairs a contact's email with a room and its active state.
 */
package org.brasabex.brasabex.data.model

data class UserForRoom(
    val contact: String,
    val email: String,
    val is_active: Boolean,
    val room: String,
    val updated: String
)
