/*
 * Carries an offset, its validity timestamp, a mean value and reset time, all nullable.
 */
package org.brasabex.brasabex.data.model

data class SettingModel(
    val global_offset: Float?,
    val global_offset_validity_ts: String?,
    val mean_negotiation: Float?,
    val reset_in: String?
)
