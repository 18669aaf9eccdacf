/*
 * Holds one setback entry linking a contact and room category to a weekday.
 */
package org.brasabex.brasabex.data.model

data class SetbackPostResponseItem(
    val contact: Int,
    val is_active: Boolean,
    val room_category: Int,
    val uuid: String,
    val weekday: Int,
    val weekday_name: String
)
