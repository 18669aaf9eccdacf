/*
 * Holds a boost; only end, end_real, status, room and contact are reassignable.
 */
package org.brasabex.brasabex.data.model

data class Boost(
    val id: Int,
    val offset_temp: Double,
    val start: String,
    var end: String,
    var end_real: String?,
    var status: Int,
    var room: Int,
    var contact: Int
)
