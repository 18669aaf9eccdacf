/*
 * The request body for creating a room with its type, negotiation value and flags.
 */
package org.brasabex.brasabex.data.model

data class AddRoomPostModel(
    val name: String,
    val room_type_id: Int,
    val negotiation: Double,
    val control_active: Boolean,
    val is_active: Boolean,
    val is_default: Boolean
)
