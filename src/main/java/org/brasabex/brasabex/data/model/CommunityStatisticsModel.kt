/*
 * Gson fills communityUsersStat from the JSON key "info" rather than the property name.
 */
package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

data class CommunityStatisticsModel(
    @SerializedName("info")
    val communityUsersStat: ArrayList<CommunityUserStat>
)
