/*
 * Carries two floats, lower and upper, as the payload of EnergyStatisticsModel.
 */
package org.brasabex.brasabex.data.model

data class Info(
    val lower: Float,
    val upper: Float
)
