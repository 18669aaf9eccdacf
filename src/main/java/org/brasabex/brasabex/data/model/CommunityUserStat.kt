/*
 * Holds one user's community stats; isStar, gender and image are mutable, the latter two nullable.
 */
package org.brasabex.brasabex.data.model

data class CommunityUserStat(
    val consumption: Double,
    val logged_in_user: Boolean,
    val name: String,
    val score: Double,
    val user: String,
    var isStar: Boolean,
    var gender: Boolean?,
    var image: String?
)
