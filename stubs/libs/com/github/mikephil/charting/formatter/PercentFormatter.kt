// Stand-in for MPAndroidChart's PercentFormatter: a value with one decimal and a percent sign.
package com.github.mikephil.charting.formatter

open class PercentFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format("%.1f %%", value)
}
