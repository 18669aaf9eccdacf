/*
 * Wraps exactly one non-null Info carrying lower and upper floats.
 */
package org.brasabex.brasabex.data.model

data class EnergyStatisticsModel(
    val info: Info
)
