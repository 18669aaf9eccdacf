/*
 * Groups cold, comfy and hot percentages, each held as a float.
 */
package org.brasabex.brasabex.data.model

data class Information(
    val cold_percentage: Float,
    val comfy_percentage: Float,
    val hot_percentage: Float
)
