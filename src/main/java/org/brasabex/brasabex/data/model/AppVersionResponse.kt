/*
 * The server's answer about the app version: a state flag and a version string.
 */
package org.brasabex.brasabex.data.model

data class AppVersionResponse(
    val state: Boolean,
    val version: String
)
