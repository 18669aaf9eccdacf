package org.brasabex.brasabex.data.model

data class userForZonePostModel(
    val email: String,
    val user_name: String,
    val contact2ZoneType: Int
)
