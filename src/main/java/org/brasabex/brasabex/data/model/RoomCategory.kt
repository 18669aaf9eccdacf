/*
 * Pairs a numeric id with its room category name, nothing more.
 */
package org.brasabex.brasabex.data.model

data class RoomCategory (
    val id : Int,
    val room_category_name : String
)
