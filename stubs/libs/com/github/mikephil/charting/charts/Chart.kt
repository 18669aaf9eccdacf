// Stand-in for MPAndroidChart's Chart base view: data, description, legend, extra offsets and the
// touch handling shared by BarChart and PieChart. Plain Canvas drawing in onDraw.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Holds the data, legend, description and a shared ViewPortHandler. onDraw draws a "no data" text
 * while data is null; otherwise the subclass lays out and draws, and then the legend and the
 * description are drawn. The legend is drawn below the content area, always wrapped or stacked at
 * the left, and touches go to ChartTouchListener only while touch is enabled and data is set.
 */
abstract class Chart<T : ChartData<*>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** What the chart shows; drawn on the next invalidate(). */
    var data: T? = null
    val description = Description()
    val legend = Legend()
    val animator = ChartAnimator()
    val viewPortHandler = ViewPortHandler()
    var onChartGestureListener: OnChartGestureListener? = null

    private var touchEnabled = true
    private val extraOffsetsDp = FloatArray(4)
    private val touchListener = ChartTouchListener(this)
    protected val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val formPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /** Off, the chart leaves touches to the views around it. */
    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    /** Room in dp kept free around the chart. */
    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {
        extraOffsetsDp[0] = left
        extraOffsetsDp[1] = top
        extraOffsetsDp[2] = right
        extraOffsetsDp[3] = bottom
    }

    /** The stand-in draws no highlights: null (clearing them) is all the app passes. */
    fun highlightValues(highs: Array<out Entry>?) {
        invalidate()
    }

    /** Moves the visible part by a drag of [distanceX] pixels; false where the chart does not drag. */
    internal open fun dragBy(distanceX: Float): Boolean = false

    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (touchEnabled && data != null) touchListener.onTouch(this, event) else super.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val d = data
        if (d == null) {
            labelPaint.textSize = dp(12f)
            labelPaint.textAlign = Paint.Align.CENTER
            labelPaint.color = Color.DKGRAY
            canvas.drawText("No chart data available.", width / 2f, height / 2f, labelPaint)
            return
        }
        drawChart(canvas, d)
        drawLegend(canvas, d)
        drawDescription(canvas)
    }

    protected abstract fun drawChart(canvas: Canvas, d: T)

    /** Label and colour of each legend item. */
    protected abstract fun legendEntries(d: T): List<Pair<String, Int>>

    /** The view less the extra offsets and the legend below. */
    protected fun baseContentRect(d: T): RectF {
        val rect = RectF(
            dp(extraOffsetsDp[0]), dp(extraOffsetsDp[1]),
            width - dp(extraOffsetsDp[2]), height - dp(extraOffsetsDp[3])
        )
        rect.bottom -= legendLines(d, rect.width()).size * legendLineHeight()
        return rect
    }

    protected fun dp(value: Float): Float = Utils.convertDpToPixel(value)

    private fun legendLineHeight(): Float = dp(legend.textSizeDp) * 1.6f

    private fun legendItemWidth(item: Pair<String, Int>): Float {
        labelPaint.textSize = dp(legend.textSizeDp)
        return dp(legend.textSizeDp) + dp(4f) + labelPaint.measureText(item.first) + dp(10f)
    }

    private fun legendLines(d: T, maxWidth: Float): List<List<Pair<String, Int>>> {
        if (!legend.isEnabled) return emptyList()
        val items = legendEntries(d).filter { it.first.isNotEmpty() }
        if (items.isEmpty()) return emptyList()
        if (legend.orientation == Legend.LegendOrientation.VERTICAL) return items.map { listOf(it) }
        if (!legend.isWordWrapEnabled) return listOf(items)
        val lines = mutableListOf(mutableListOf<Pair<String, Int>>())
        var lineWidth = 0f
        for (item in items) {
            val itemWidth = legendItemWidth(item)
            if (lineWidth + itemWidth > maxWidth && lines.last().isNotEmpty()) {
                lines.add(mutableListOf())
                lineWidth = 0f
            }
            lines.last().add(item)
            lineWidth += itemWidth
        }
        return lines
    }

    private fun drawLegend(canvas: Canvas, d: T) {
        val left = dp(extraOffsetsDp[0]) + dp(4f)
        val lines = legendLines(d, width - left - dp(extraOffsetsDp[2]))
        val lineHeight = legendLineHeight()
        val formSize = dp(legend.textSizeDp)
        var top = height - dp(extraOffsetsDp[3]) - lines.size * lineHeight
        for (line in lines) {
            var x = left
            val formTop = top + (lineHeight - formSize) / 2f
            for (item in line) {
                formPaint.color = item.second
                canvas.drawRect(x, formTop, x + formSize, formTop + formSize, formPaint)
                labelPaint.textSize = formSize
                labelPaint.textAlign = Paint.Align.LEFT
                labelPaint.color = Color.DKGRAY
                canvas.drawText(item.first, x + formSize + dp(4f), formTop + formSize, labelPaint)
                x += legendItemWidth(item)
            }
            top += lineHeight
        }
    }

    private fun drawDescription(canvas: Canvas) {
        if (!description.isEnabled || description.text.isEmpty()) return
        labelPaint.textSize = dp(description.textSizeDp)
        labelPaint.textAlign = Paint.Align.RIGHT
        labelPaint.color = Color.DKGRAY
        canvas.drawText(description.text, width - dp(4f), height - dp(4f), labelPaint)
    }
}
