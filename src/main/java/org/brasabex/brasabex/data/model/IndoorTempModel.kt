/*
 * Pairs a float temperature with two string fields, provided and ts.
 */
package org.brasabex.brasabex.data.model

data class IndoorTempModel(
    val provided: String,
    val temperature: Float,
    val ts: String
)
