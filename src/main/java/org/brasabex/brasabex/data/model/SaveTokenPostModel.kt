/*
 * Carries a name, registration id and device id, with type defaulting to android.
 */
package org.brasabex.brasabex.data.model

data class SaveTokenPostModel(
       val name: String,
       val registration_id: String,
       val device_id: String,
       val type: String = "android"
)
