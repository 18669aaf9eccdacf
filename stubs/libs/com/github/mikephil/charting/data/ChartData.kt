// Stand-in for MPAndroidChart's ChartData, BarData and PieData: the data sets a chart shows, with
// settings applied to all of them.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.ValueFormatter

abstract class ChartData<T : DataSet<*>>(val dataSets: List<T>) {
    val entryCount: Int get() = dataSets.sumOf { it.entryCount }

    fun setDrawValues(enabled: Boolean) {
        dataSets.forEach { it.setDrawValues(enabled) }
    }

    fun setValueFormatter(formatter: ValueFormatter) {
        dataSets.forEach { it.valueFormatter = formatter }
    }

    /** Size in dp. */
    fun setValueTextSize(size: Float) {
        dataSets.forEach { it.valueTextSize = size }
    }
}

class BarData(vararg dataSets: BarDataSet) : ChartData<BarDataSet>(dataSets.toList()) {
    /** Bar width in x units: 1 makes neighbouring bars touch. */
    var barWidth = 0.85f
}

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(listOf(dataSet))
