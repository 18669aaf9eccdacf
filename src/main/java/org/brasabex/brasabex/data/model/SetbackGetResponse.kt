/*
 * Holds the weekly setback schedule list, which Gson reads from the data key.
 */
package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SetbackGetResponse(
    @SerializedName("data")
    val weeklyDataList: ArrayList<WeeklyData>
)
