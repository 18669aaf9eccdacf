/*
 * Holds a single info text value in a one-field data class.
 */
package org.brasabex.brasabex.data.model

data class ResponseSaveSettingsPage (
        val info: String
)
