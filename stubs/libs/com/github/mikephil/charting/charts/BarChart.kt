// Stand-in for MPAndroidChart's BarChart: vertical bars over an x axis and left/right y axes, with a
// visible x window that dragging moves, and touch points mapped to bars (getEntryByTouchPoint).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Maps x and y linearly onto the content rectangle that layoutChart recomputes from the data,
 * axes, legend and view size before each draw and each touch lookup, so xToPixel, yToPixel and
 * getBarBounds use the window from the last layout. Dragging only moves xOffset, which the next
 * layout clamps to the data, and zoom settings are kept but have no effect.
 */
class BarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Chart<BarData>(context, attrs, defStyleAttr), BarDataProvider {

    val xAxis = XAxis()
    val axisLeft = YAxis(YAxis.AxisDependency.LEFT)
    val axisRight = YAxis(YAxis.AxisDependency.RIGHT)

    /** Dragging moves the visible x window (when it is narrower than the data). */
    var isDragEnabled = true
    override var isDrawValueAboveBarEnabled = true
        private set

    private var fitBars = false

    // Stored only: the stand-in does not zoom.
    private var scaleEnabled = true
    private var pinchZoom = false
    private var doubleTapToZoom = true

    private var visibleXRangeMaximum = Float.MAX_VALUE

    /** Start of the visible window after the smallest x, in x units. */
    private var xOffset = 0f

    // Geometry of the last layout.
    private var visibleXMin = 0f
    private var visibleXRange = 1f
    private var yMin = 0f
    private var yMax = 1f

    private val renderer = BarChartRenderer(this, animator, viewPortHandler)
    private val gridPaint = Paint().apply { color = Color.LTGRAY; strokeWidth = 1f }
    private val axisLinePaint = Paint().apply { color = Color.GRAY; strokeWidth = 2f }

    override val barData: BarData get() = data ?: BarData()

    fun setDrawValueAboveBar(enabled: Boolean) {
        isDrawValueAboveBarEnabled = enabled
    }

    /** On, the x range grows by half a bar at both ends so the outer bars show whole. */
    fun setFitBars(enabled: Boolean) {
        fitBars = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    fun setDoubleTapToZoomEnabled(enabled: Boolean) {
        doubleTapToZoom = enabled
    }

    /** Shows the whole x range again, from its start. */
    fun fitScreen() {
        visibleXRangeMaximum = Float.MAX_VALUE
        xOffset = 0f
    }

    /** Shows at most [maxXRange] x units at a time; dragging reaches the rest. */
    fun setVisibleXRangeMaximum(maxXRange: Float) {
        visibleXRangeMaximum = maxXRange
    }

    /** The axes are never inverted here. */
    override fun isInverted(axis: YAxis.AxisDependency): Boolean = false

    override fun getBarBounds(e: BarEntry, outputRect: RectF) {
        val half = barData.barWidth / 2f
        val y = e.y * animator.phaseY
        outputRect.set(xToPixel(e.x - half), yToPixel(max(y, 0f)), xToPixel(e.x + half), yToPixel(min(y, 0f)))
    }

    /**
     * The entry whose x is nearest to the touched point's x (whatever its y), or null when there is
     * no data or the point is left or right of the content area.
     */
    fun getEntryByTouchPoint(x: Float, y: Float): Entry? {
        val d = data ?: return null
        layoutChart(d)
        val content = viewPortHandler.contentRect
        if (content.width() <= 0f || x < content.left || x > content.right) return null
        val value = visibleXMin + (x - content.left) / content.width() * visibleXRange
        return entries(d).minByOrNull { abs(it.x - value) }
    }

    override fun dragBy(distanceX: Float): Boolean {
        if (!isDragEnabled) return false
        val width = viewPortHandler.contentRect.width()
        if (width > 0f) {
            xOffset += distanceX / width * visibleXRange
            invalidate()
        }
        return true
    }

    override fun legendEntries(d: BarData): List<Pair<String, Int>> =
        d.dataSets.filter { it.entryCount > 0 }.map { it.label to it.getColor(0) }

    override fun drawChart(canvas: Canvas, d: BarData) {
        layoutChart(d)
        val content = viewPortHandler.contentRect
        for (axis in listOf(axisLeft, axisRight)) {
            if (!axis.isEnabled) continue
            val isLeft = axis.axisDependency == YAxis.AxisDependency.LEFT
            labelPaint.textSize = dp(axis.textSizeDp)
            labelPaint.textAlign = if (isLeft) Paint.Align.RIGHT else Paint.Align.LEFT
            labelPaint.color = Color.DKGRAY
            val halfText = -labelPaint.ascent() / 2f
            for (value in axisValues(yMin, yMax, axis.granularity)) {
                val y = yToPixel(value)
                if (axis.isDrawGridLinesEnabled) canvas.drawLine(content.left, y, content.right, y, gridPaint)
                if (axis.isDrawLabelsEnabled) {
                    val x = if (isLeft) content.left - dp(4f) else content.right + dp(4f)
                    canvas.drawText(axis.valueFormatter.getAxisLabel(value, axis), x, y + halfText, labelPaint)
                }
            }
            if (axis.isDrawAxisLineEnabled) {
                val x = if (isLeft) content.left else content.right
                canvas.drawLine(x, content.top, x, content.bottom, axisLinePaint)
            }
        }
        if (xAxis.isEnabled) {
            val bottom = xAxis.position == XAxis.XAxisPosition.BOTTOM
            labelPaint.textSize = dp(xAxis.textSizeDp)
            labelPaint.textAlign = Paint.Align.CENTER
            labelPaint.color = Color.DKGRAY
            for (value in axisValues(visibleXMin, visibleXMin + visibleXRange, xAxis.granularity)) {
                val x = xToPixel(value)
                if (xAxis.isDrawGridLinesEnabled) canvas.drawLine(x, content.top, x, content.bottom, gridPaint)
                if (xAxis.isDrawLabelsEnabled) {
                    val y = if (bottom) content.bottom + dp(4f) - labelPaint.ascent() else content.top - dp(4f)
                    canvas.drawText(xAxis.valueFormatter.getAxisLabel(value, xAxis), x, y, labelPaint)
                }
            }
            if (xAxis.isDrawAxisLineEnabled) {
                val y = if (bottom) content.bottom else content.top
                canvas.drawLine(content.left, y, content.right, y, axisLinePaint)
            }
        }
        canvas.save()
        canvas.clipRect(content)
        renderer.drawData(canvas)
        canvas.restore()
        renderer.drawValues(canvas)
    }

    private fun entries(d: BarData): List<BarEntry> =
        d.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it) } }

    /** Data ranges, visible x window and content area for the current size. */
    private fun layoutChart(d: BarData) {
        val entries = entries(d)
        val pad = if (fitBars) d.barWidth / 2f else 0f
        var xMin = (entries.minOfOrNull { it.x } ?: 0f) - pad
        val xMax = (entries.maxOfOrNull { it.x } ?: 0f) + pad + xAxis.spaceMax
        var fullRange = xMax - xMin
        if (fullRange <= 0f) {
            xMin -= 0.5f
            fullRange = 1f
        }
        visibleXRange = min(visibleXRangeMaximum, fullRange)
        xOffset = xOffset.coerceIn(0f, fullRange - visibleXRange)
        visibleXMin = xMin + xOffset
        // The y range comes from the left axis settings and from all entries, and axisRight's own
        // minimum and maximum are never read. In MPAndroidChart, each y axis scales to the data
        // sets that depend on it and adds 10% space at the top and bottom by default. Here the
        // range stops exactly at the data or at 0.
        yMin = if (axisLeft.isAxisMinCustom) axisLeft.axisMinimum else min(0f, entries.minOfOrNull { it.y } ?: 0f)
        yMax = if (axisLeft.isAxisMaxCustom) axisLeft.axisMaximum else max(0f, entries.maxOfOrNull { it.y } ?: 0f)
        if (yMax <= yMin) yMax = yMin + 1f

        val content = baseContentRect(d)
        content.inset(dp(4f), dp(8f))
        for (axis in listOf(axisLeft, axisRight)) {
            if (!axis.isEnabled || !axis.isDrawLabelsEnabled) continue
            labelPaint.textSize = dp(axis.textSizeDp)
            val widest = axisValues(yMin, yMax, axis.granularity)
                .maxOfOrNull { labelPaint.measureText(axis.valueFormatter.getAxisLabel(it, axis)) } ?: 0f
            if (axis.axisDependency == YAxis.AxisDependency.LEFT) content.left += widest + dp(4f)
            else content.right -= widest + dp(4f)
        }
        if (xAxis.isEnabled && xAxis.isDrawLabelsEnabled) {
            labelPaint.textSize = dp(xAxis.textSizeDp)
            val labelHeight = labelPaint.descent() - labelPaint.ascent() + dp(4f)
            if (xAxis.position == XAxis.XAxisPosition.BOTTOM) content.bottom -= labelHeight
            else content.top += labelHeight
        }
        viewPortHandler.setContentRect(content.left, content.top, content.right, content.bottom)
    }

    /** Multiples of [granularity] from [min] to [max] (coarser when there would be too many). */
    private fun axisValues(min: Float, max: Float, granularity: Float): List<Float> {
        // Grid lines and labels fall on every multiple of the granularity, and the step only
        // doubles while there would be more than 100 of them. MPAndroidChart instead spaces them
        // to suit the axis's label count (6 by default) and uses the granularity only as the
        // smallest step.
        var step = if (granularity > 0f) granularity else 1f
        while ((max - min) / step > 100f) step *= 2f
        val first = ceil(min / step) * step
        val count = ((max - first) / step + 1e-3f).toInt()
        return if (count < 0) emptyList() else (0..count).map { first + it * step }
    }

    private fun xToPixel(x: Float): Float {
        val content = viewPortHandler.contentRect
        return content.left + (x - visibleXMin) / visibleXRange * content.width()
    }

    private fun yToPixel(y: Float): Float {
        val content = viewPortHandler.contentRect
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height()
    }
}
