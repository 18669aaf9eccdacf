/*
 * Plain data holder pairing a contact's identifiers, email, active flag and status with one zone
 * string.
 */
package org.brasabex.brasabex.data.model

data class ResponseUserForZoneModel(
    val contact: String,
    val contact2zone_type: Int,
    val contact_uuid: String,
    val email: String,
    val is_active: Boolean,
    val status: Int,
    val updated: String,
    val zone: String
)
