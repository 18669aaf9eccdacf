// Stand-in for MPAndroidChart's BarDataProvider: what a bar renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider

import android.graphics.RectF
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry

interface BarDataProvider {
    val barData: BarData
    val isDrawValueAboveBarEnabled: Boolean

    fun isInverted(axis: YAxis.AxisDependency): Boolean

    /** The bar of [e] in view pixels. */
    fun getBarBounds(e: BarEntry, outputRect: RectF)
}
