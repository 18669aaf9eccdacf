/*
 * Couples an integer id with a name and an is_active boolean flag.
 */
package org.brasabex.brasabex.data.model

data class InteriorType(
    val id: Int,
    val is_active: Boolean,
    val name: String
)
