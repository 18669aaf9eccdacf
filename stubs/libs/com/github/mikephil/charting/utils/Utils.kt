// Stand-in for MPAndroidChart's utils.Utils: the unit and text helpers the app's renderer uses.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect

object Utils {

    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** Height in pixels of the bounds of [demoText] drawn with [paint]. */
    @JvmStatic
    fun calcTextHeight(paint: Paint, demoText: String): Int {
        val bounds = Rect()
        paint.getTextBounds(demoText, 0, demoText.length, bounds)
        return bounds.height()
    }
}
