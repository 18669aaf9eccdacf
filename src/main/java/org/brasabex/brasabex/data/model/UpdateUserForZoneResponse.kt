/*
 * Wraps one ContactZone value in a field whose name keeps the capital C.
 */
package org.brasabex.brasabex.data.model

data class UpdateUserForZoneResponse(
    val ContactZone: ContactZone
)
