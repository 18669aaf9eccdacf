/*
 * Holds a mutable pair of float values, xValue and yValue.
 */
package org.brasabex.brasabex.data.model

data class BarModel(var xValue: Float, var yValue: Float)
