/*
 * Draws a circular progress indicator as two stroked shapes in one shared square: a full light
 * gray ring underneath and a round-capped arc in the primary color on top. onSizeChanged
 * recomputes that square whenever the view is resized. onDraw reads the square and the current
 * progress on each frame. setProgressWithAnimation is the only way progress changes, moving it
 * over one second and redrawing on every animation step.
 */
package org.brasabex.brasabex.cutom_views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import org.brasabex.brasabex.R
import org.brasabex.brasabex.utils.Utils

/***
 * Draws a ring filled clockwise from the top by progress, 0 to 100
 */
class CircleProgressBar : View {

    /**
     * Held in percent: 0 draws no arc and 100 draws a full circle. Only the animator's update
     * listener writes it.
     */
    private var progress: Float = 0F
    /**
     * Utils.convertDpToPixel is applied to 6f. Both paints and the inset in onSizeChanged use this
     * one value.
     */
    private val strokeWidth = Utils.convertDpToPixel(context, 6f)
    private val rect = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        color = Color.LTGRAY
    }
    private val foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.primary)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring keeps half a stroke inside the smaller side, so it is never clipped.
        val half = strokeWidth / 2
        // The ring sits in the largest square centred in the view. For example, with w=300, h=200
        // and a stroke of 12: size is 200, left is 50, top is 0 and half is 6, giving rect (56, 6,
        // 244, 194).
        val size = minOf(w, h).toFloat()
        val left = (w - size) / 2
        val top = (h - size) / 2
        rect.set(left + half, top + half, left + size - half, top + size - half)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawOval(rect, backgroundPaint)
        // A start angle of -90 is twelve o'clock, and a positive sweep runs clockwise. Progress 25
        // gives a 90 degree sweep that ends at three o'clock. useCenter is false, so only the
        // stroke is drawn, not a filled wedge.
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, foregroundPaint)
    }

    /**
     * Animates from the current progress to the new one; values are clamped to 0-100.
     */
    fun setProgressWithAnimation(progress: Float) {
        // The animation starts from the current progress value. For example, 150 is clamped to 100
        // and -5 is clamped to 0 before animating.
        ValueAnimator.ofFloat(this.progress, progress.coerceIn(0f, 100f)).apply {
            duration = 1000
            addUpdateListener {
                // animatedValue is a Float because the animator was built with ofFloat.
                // invalidate() then triggers onDraw with the new value.
                this@CircleProgressBar.progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }
}
