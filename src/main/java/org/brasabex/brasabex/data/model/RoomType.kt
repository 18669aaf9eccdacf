/*
 * Holds one room type's id, name, interior name and interior type.
 */
package org.brasabex.brasabex.data.model

data class RoomType (
    val id : Int,
    val interior_name : String,
    val interior_type: Int,
    val name: String
)
