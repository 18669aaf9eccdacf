/*
 * Holds integer contact, zone and status values plus an updated string.
 */
package org.brasabex.brasabex.data.model

data class ContactZone(
    val contact: Int,
    val status: Int,
    val updated: String,
    val zone: Int
)
