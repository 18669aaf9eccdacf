/*
 * One dated savings entry; @SerializedName maps the snake_case key comfort_deviation onto
 * comfortDeviation.
 */
package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

 data class SavingModel(
    @SerializedName("date")
    var date: String,
    @SerializedName("savings")
    var savings: Float,
    @SerializedName("comfort_deviation")
    var comfortDeviation: Float
)
