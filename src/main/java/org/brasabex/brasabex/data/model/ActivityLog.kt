/*
 * Holds one logged sensation entry for a zone, indoors or outdoors.
 */
package org.brasabex.brasabex.data.model

data class ActivityLog(
    val create_date: String,
    val indoor: Boolean,
    val sensation: Int,
    val uuid: String,
    val zone_name: String
)
