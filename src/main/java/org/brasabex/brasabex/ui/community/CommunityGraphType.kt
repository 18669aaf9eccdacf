/*
 * Names two graph kinds, satisfaction and energy, to choose between by value.
 */
package org.brasabex.brasabex.ui.community

enum class CommunityGraphType {
    SATISFACTION,
    ENERGY
}
