// Stand-in for MPAndroidChart's ChartTouchListener: turns a chart's touch events into gestures and
// reports them to the chart's OnChartGestureListener.
package com.github.mikephil.charting.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.charts.Chart

/**
 * Drags only through the chart's dragBy and reports each gesture to the chart's listener. It
 * neither pinch-zooms nor highlights a tapped value, unlike MPAndroidChart's
 * BarLineChartTouchListener, which does both.
 */
open class ChartTouchListener(private val chart: Chart<*>) :
    GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    enum class ChartGesture { NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }

    var lastGesture = ChartGesture.NONE
        private set

    private val detector = GestureDetector(chart.context, this)

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE
            chart.onChartGestureListener?.onChartGestureStart(event, lastGesture)
        }
        detector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            v.parent?.requestDisallowInterceptTouchEvent(false)
            chart.onChartGestureListener?.onChartGestureEnd(event, lastGesture)
        }
        return true
    }

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        lastGesture = ChartGesture.SINGLE_TAP
        chart.onChartGestureListener?.onChartSingleTapped(e)
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        lastGesture = ChartGesture.DOUBLE_TAP
        chart.onChartGestureListener?.onChartDoubleTapped(e)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        lastGesture = ChartGesture.LONG_PRESS
        chart.onChartGestureListener?.onChartLongPressed(e)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (!chart.dragBy(distanceX)) return false
        lastGesture = ChartGesture.DRAG
        chart.parent?.requestDisallowInterceptTouchEvent(true)
        chart.onChartGestureListener?.onChartTranslate(e2, -distanceX, -distanceY)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        lastGesture = ChartGesture.FLING
        chart.onChartGestureListener?.onChartFling(e1, e2, velocityX, velocityY)
        return true
    }
}
