// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content area (where the data is drawn)
// in view pixels, set by the chart on each layout.
package com.github.mikephil.charting.utils

import android.graphics.RectF

class ViewPortHandler {
    val contentRect = RectF()

    internal fun setContentRect(left: Float, top: Float, right: Float, bottom: Float) {
        contentRect.set(left, top, right, bottom)
    }

    // Half a pixel of slack, so a bar on the content edge still counts as inside.
    fun isInBoundsLeft(x: Float): Boolean = x >= contentRect.left - 0.5f

    fun isInBoundsRight(x: Float): Boolean = x <= contentRect.right + 0.5f

    fun isInBoundsY(y: Float): Boolean = y >= contentRect.top - 0.5f && y <= contentRect.bottom + 0.5f
}
