// Stand-in for MPAndroidChart's DataSet, BarDataSet and PieDataSet: entries with their colours and
// value labels.
package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

abstract class DataSet<T : Entry>(private val entries: List<T>, val label: String) {
    /** Colour of each entry, in entry order; repeated when there are more entries than colours. */
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    var valueFormatter: ValueFormatter = ValueFormatter()

    /** Value label size in dp. */
    var valueTextSize = 10f
    var valueTextColor = Color.BLACK
    var isDrawValuesEnabled = true
        private set

    val entryCount: Int get() = entries.size

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    fun getEntryForIndex(index: Int): T = entries[index]

    fun getColor(index: Int): Int = colors[index % colors.size]

    fun getValueTextColor(index: Int): Int = valueTextColor
}

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label), IBarDataSet {
    override val axisDependency = YAxis.AxisDependency.LEFT

    /** Alpha of a highlighted bar; stored only (the stand-in draws no highlight). */
    var highLightAlpha = 120
}

class PieDataSet(entries: List<PieEntry>, label: String) : DataSet<PieEntry>(entries, label) {
    /** Gap between two slices, in dp. */
    var sliceSpace = 0f
}
