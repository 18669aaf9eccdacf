/*
 * Bundles nullable condition, boost and conditioning values; Gson reads condition and boost by
 * their explicit keys.
 */
package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

data class Data4Room(
    @SerializedName("condition")
    val condition: Condition?,
    @SerializedName("boost")
    val boost: Boost?,
    val conditioning: Float?
)
