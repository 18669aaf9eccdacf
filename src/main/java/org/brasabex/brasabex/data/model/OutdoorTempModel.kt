package org.brasabex.brasabex.data.model

/**
 *
 * Define the model for the outdoor temperature (provided, temperature, location text, timestamp)
 *
 **/
data class OutdoorTempModel(
        val provided: String,
        val temperature: Float,
        val location: String,
        val ts: String
)
