/*
 * Gson writes each property under its snake_case key, giving a request body that describes one
 * zone by type, name, surface, creation date, interior type and coordinates.
 */
package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

data class ZonePostModel(
    @SerializedName("zone_type")
    val zone_type: Int,
    @SerializedName("zone_name")
    val zone_name: String,
    @SerializedName("zone_surface")
    val zone_surface: Int,
    @SerializedName("created_date")
    val created_date: String,
    @SerializedName("interior_type")
    val interior_type: Int,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double
)
