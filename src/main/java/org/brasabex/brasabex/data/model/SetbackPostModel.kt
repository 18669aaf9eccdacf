/*
 * Bundles a room category, resolution and setback step list with seven weekday flags that stay
 * false unless a caller passes true.
 */
package org.brasabex.brasabex.data.model

data class SetbackPostModel(
    var room_category: Int, var setback_array: List<SetbackArray>,
    var resolution: Int, var monday: Boolean = false, var tuesday: Boolean = false,
    var wednesday: Boolean = false, var thursday: Boolean = false, var friday: Boolean = false, var saturday: Boolean = false, var sunday: Boolean = false
)
