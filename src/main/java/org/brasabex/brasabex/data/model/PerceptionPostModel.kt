package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

/**
 *
 * Define the model for the sensation send to the API
 *
 * @param roomUid: serialized as "room"
 * @param end_ts: Optional
 **/
data class PerceptionPostModel(
        val sensation: Int,
        val indoorTemp: Float,
        val outdoorTemp: Float,
        val offset_temp: Float?,
        val adaptation: Int?,
        val zone: String?,
        @SerializedName("room") val roomUid: String?,
        val end_ts: String?,
        val lat: Double?,
        val lon: Double?,
        val all_rooms: Boolean?
)
