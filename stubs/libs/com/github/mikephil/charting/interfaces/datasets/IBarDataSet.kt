// Stand-in for MPAndroidChart's IBarDataSet: a bar data set as the bar renderer sees it.
package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

interface IBarDataSet {
    val axisDependency: YAxis.AxisDependency
    val valueFormatter: ValueFormatter
    val isDrawValuesEnabled: Boolean
    val valueTextSize: Float
    val entryCount: Int

    fun getEntryForIndex(index: Int): BarEntry

    fun getColor(index: Int): Int

    fun getValueTextColor(index: Int): Int
}
