/*
 * Holds an away-period record where all fields but id may be null; times remain strings.
 */
package org.brasabex.brasabex.data.model

data class AwayPeriod(
    val contact: Int?,
    val created: String?,
    val end: String?,
    val end_real: String?,
    val id: Int,
    val is_active: Boolean?,
    val start: String?,
    val status: Int?,
    val zone: Int?,
    val zone_uuid: String?
)
