// Stand-in for MPAndroidChart's chart components (ComponentBase, AxisBase, XAxis, YAxis, Legend,
// Description): the settings the app sets, read by the charts when they draw.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

abstract class ComponentBase {
    var isEnabled = true

    /** Text size in dp. */
    internal var textSizeDp = 10f

    fun setTextSize(size: Float) {
        textSizeDp = size
    }
}

abstract class AxisBase : ComponentBase() {
    var valueFormatter: ValueFormatter = ValueFormatter()

    /** Step between two labels (and grid lines), in axis units. */
    var granularity = 1f

    /** Extra room after the largest value, in axis units. */
    var spaceMax = 0f

    var isDrawGridLinesEnabled = true
        private set
    var isDrawAxisLineEnabled = true
        private set
    var isDrawLabelsEnabled = true
        private set

    /** Fixed lower end of the axis; unset, the data decides. */
    var axisMinimum = 0f
        set(value) {
            field = value
            isAxisMinCustom = true
        }
    var axisMaximum = 0f
        set(value) {
            field = value
            isAxisMaxCustom = true
        }
    internal var isAxisMinCustom = false
    internal var isAxisMaxCustom = false

    fun setDrawGridLines(enabled: Boolean) {
        isDrawGridLinesEnabled = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        isDrawAxisLineEnabled = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        isDrawLabelsEnabled = enabled
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis(val axisDependency: AxisDependency) : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}

class Legend : ComponentBase() {
    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    var orientation = LegendOrientation.HORIZONTAL

    /** A horizontal legend that does not fit goes on over more lines. */
    var isWordWrapEnabled = false
}

class Description : ComponentBase() {
    /** Drawn in the chart's bottom right corner when not empty. */
    var text = ""
}
