/*
 * Holds temperature, humidity, a ts string and source_type, each of which may be null.
 */
package org.brasabex.brasabex.data.model

data class Condition(
    val temperature: Double?,
    val humidity: Double?,
    val ts: String?,
    val source_type: Int?
)
