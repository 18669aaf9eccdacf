// Stand-in for MPAndroidChart's OnChartGestureListener: the touch gestures a chart reports.
package com.github.mikephil.charting.listener

import android.view.MotionEvent

interface OnChartGestureListener {
    /** A finger went down on the chart. */
    fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?)

    /** The last finger went up (or the gesture was cancelled). */
    fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?)

    fun onChartLongPressed(me: MotionEvent?)

    fun onChartDoubleTapped(me: MotionEvent?)

    fun onChartSingleTapped(me: MotionEvent?)

    fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float)

    /** Not reported by the stand-in: its charts do not zoom. */
    fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float)

    fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float)
}
