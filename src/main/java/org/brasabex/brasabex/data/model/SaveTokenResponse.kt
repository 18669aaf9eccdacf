/*
 * Holds one device token record; the properties have no @SerializedName, so name-based mappers
 * must see keys spelled exactly as declared.
 */
package org.brasabex.brasabex.data.model

 data class SaveTokenResponse(
        val active: Boolean,
        val date_created: String,
        val device_id: String,
        val id: Int,
        val name: String,
        val registration_id: String,
        val type: String
)
