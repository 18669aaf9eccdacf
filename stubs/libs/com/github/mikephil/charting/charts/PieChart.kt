// Stand-in for MPAndroidChart's PieChart: slices of the first data set clockwise from the top, with
// value labels (as percentages of the total when asked), optional hole and entry labels.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.data.PieData
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Draws each slice of the first data set as a plain arc clockwise from the top, leaving a gap of
 * sliceSpace between slices. A second pass then places the value and entry labels at each slice's
 * middle angle. Slices are not animated, rotated or highlighted.
 */
class PieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Chart<PieData>(context, attrs, defStyleAttr) {

    private var usePercentValues = false
    private var drawHole = true
    private var drawEntryLabels = true

    // Stored only: the stand-in does not rotate.
    private var rotationEnabled = true

    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /** On, each slice's value label shows its share of the total in percent. */
    fun setUsePercentValues(enabled: Boolean) {
        usePercentValues = enabled
    }

    fun setDrawHoleEnabled(enabled: Boolean) {
        drawHole = enabled
    }

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
    }

    fun setRotationEnabled(enabled: Boolean) {
        rotationEnabled = enabled
    }

    override fun legendEntries(d: PieData): List<Pair<String, Int>> =
        d.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).label to set.getColor(it) } }

    override fun drawChart(canvas: Canvas, d: PieData) {
        val content = baseContentRect(d)
        viewPortHandler.setContentRect(content.left, content.top, content.right, content.bottom)
        val set = d.dataSets.firstOrNull() ?: return
        val total = (0 until set.entryCount).sumOf { set.getEntryForIndex(it).y.toDouble() }.toFloat()
        val radius = min(content.width(), content.height()) / 2f
        if (total <= 0f || radius <= 0f) return
        val cx = content.centerX()
        val cy = content.centerY()
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        val gap = if (set.entryCount > 1) Math.toDegrees((dp(set.sliceSpace) / radius).toDouble()).toFloat() else 0f

        var angle = 270f
        for (i in 0 until set.entryCount) {
            val sweep = set.getEntryForIndex(i).y / total * 360f
            slicePaint.color = set.getColor(i)
            if (sweep > gap) canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, slicePaint)
            angle += sweep
        }
        if (drawHole) {
            slicePaint.color = Color.WHITE
            canvas.drawCircle(cx, cy, radius * HOLE_RADIUS, slicePaint)
        }

        val labelRadius = if (drawHole) radius * (1f + HOLE_RADIUS) / 2f else radius * 0.6f
        angle = 270f
        for (i in 0 until set.entryCount) {
            val entry = set.getEntryForIndex(i)
            val sweep = entry.y / total * 360f
            val middle = Math.toRadians((angle + sweep / 2f).toDouble())
            val x = cx + labelRadius * cos(middle).toFloat()
            val y = cy + labelRadius * sin(middle).toFloat()
            labelPaint.textSize = dp(set.valueTextSize)
            labelPaint.textAlign = Paint.Align.CENTER
            labelPaint.color = set.getValueTextColor(i)
            if (set.isDrawValuesEnabled) {
                val value = if (usePercentValues) entry.y / total * 100f else entry.y
                canvas.drawText(set.valueFormatter.getPieLabel(value, entry), x, y, labelPaint)
            }
            if (drawEntryLabels) canvas.drawText(entry.label, x, y - labelPaint.ascent(), labelPaint)
            angle += sweep
        }
    }

    private companion object {
        /** Hole radius as a share of the pie's. */
        const val HOLE_RADIUS = 0.5f
    }
}
