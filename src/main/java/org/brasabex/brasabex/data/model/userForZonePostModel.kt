/*
 * Gson writes contact2ZoneType under the key contact2zone_type, while email and user_name keep
 * their property names.
 */
package org.brasabex.brasabex.data.model

import com.google.gson.annotations.SerializedName

data class userForZonePostModel(
    val email: String,
    val user_name: String,
    @SerializedName("contact2zone_type")
    val contact2ZoneType: Int
)
