// Stand-in for MPAndroidChart's BarChartRenderer and HorizontalBarChartRenderer: draws the bars of
// a BarDataProvider and their value labels (through each data set's ValueFormatter).
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

open class BarChartRenderer(
    protected val mChart: BarDataProvider,
    protected val mAnimator: ChartAnimator,
    protected val mViewPortHandler: ViewPortHandler,
) {
    protected val mValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    protected val mRenderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /** One buffer per data set, filled by drawData. */
    protected var mBarBuffers: Array<BarBuffer> = emptyArray()

    /** Lays out (into mBarBuffers) and draws every bar. */
    open fun drawData(c: Canvas) {
        val dataSets = mChart.barData.dataSets
        val bar = RectF()
        mBarBuffers = Array(dataSets.size) { i ->
            val set = dataSets[i]
            val buffer = FloatArray(set.entryCount * 4)
            for (j in 0 until set.entryCount) {
                mChart.getBarBounds(set.getEntryForIndex(j), bar)
                buffer[j * 4] = bar.left
                buffer[j * 4 + 1] = bar.top
                buffer[j * 4 + 2] = bar.right
                buffer[j * 4 + 3] = bar.bottom
                mRenderPaint.color = set.getColor(j)
                c.drawRect(bar, mRenderPaint)
            }
            BarBuffer(buffer)
        }
    }

    /** Draws each bar's label above (or, with drawValueAboveBar off, inside) its end. */
    open fun drawValues(c: Canvas) {
        if (!isDrawingValuesAllowed(mChart)) return
        val offset = Utils.convertDpToPixel(4.5f)
        val aboveBar = mChart.isDrawValueAboveBarEnabled
        mChart.barData.dataSets.forEachIndexed { index, set ->
            if (!shouldDrawValues(set) || index >= mBarBuffers.size) return@forEachIndexed
            applyValueTextStyle(set)
            val textHeight = Utils.calcTextHeight(mValuePaint, "8").toFloat()
            val posOffset = if (aboveBar) -offset else textHeight + offset
            val negOffset = if (aboveBar) textHeight + offset else -offset
            val buffer = mBarBuffers[index].buffer
            for (j in 0 until set.entryCount) {
                val x = (buffer[j * 4] + buffer[j * 4 + 2]) / 2f
                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsRight(x)) continue
                val entry = set.getEntryForIndex(j)
                val y = if (entry.y >= 0) buffer[j * 4 + 1] + posOffset else buffer[j * 4 + 3] + negOffset
                drawValue(c, set.valueFormatter.getBarLabel(entry), x, y, set.getValueTextColor(j))
            }
        }
    }

    protected fun isDrawingValuesAllowed(chart: BarDataProvider): Boolean = chart.barData.entryCount > 0

    protected fun shouldDrawValues(set: IBarDataSet): Boolean = set.isDrawValuesEnabled && set.entryCount > 0

    protected fun applyValueTextStyle(set: IBarDataSet) {
        mValuePaint.textSize = Utils.convertDpToPixel(set.valueTextSize)
    }

    protected fun drawValue(c: Canvas, valueText: String, x: Float, y: Float, color: Int) {
        mValuePaint.color = color
        c.drawText(valueText, x, y, mValuePaint)
    }
}

/**
 * The stand-in has no horizontal chart: bars are drawn where the provider lays them out
 * (getBarBounds), so this is the bar renderer under the name the app's BarChartIconRenderer extends.
 */
open class HorizontalBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : BarChartRenderer(chart, animator, viewPortHandler)
