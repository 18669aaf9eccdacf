/*
 * Links a contact to a zone with numeric type and status codes; is_active alone is mutable.
 */
package org.brasabex.brasabex.data.model

data class UserForZone(
    val contact: String,
    val contact2zone_type: Int,
    val email: String,
    var is_active: Boolean,
    val status: Int,
    val updated: String,
    val zone: String,
    val contact_uuid: String,

    )
