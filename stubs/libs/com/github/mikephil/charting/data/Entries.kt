// Stand-in for MPAndroidChart's Entry, BarEntry and PieEntry: one value of a chart.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

/** A pie slice: its value is y, its label names it in the legend. */
class PieEntry(value: Float, val label: String) : Entry(0f, value) {
    val value: Float get() = y
}
