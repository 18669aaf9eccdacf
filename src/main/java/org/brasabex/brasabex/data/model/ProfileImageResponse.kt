/*
 * Pairs an id with an image string that may be null.
 */
package org.brasabex.brasabex.data.model

data class ProfileImageResponse(
    val id: Int,
    val image: String?
)
