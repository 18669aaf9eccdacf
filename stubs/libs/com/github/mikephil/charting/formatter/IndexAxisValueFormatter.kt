// Stand-in for MPAndroidChart's IndexAxisValueFormatter: axis labels looked up by the value's index.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase

open class IndexAxisValueFormatter(private val labels: List<String> = emptyList()) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        labels.getOrNull(Math.round(value)) ?: ""
}
