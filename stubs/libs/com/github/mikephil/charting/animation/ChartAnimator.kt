// Stand-in for MPAndroidChart's ChartAnimator (com.github.mikephil.charting, not served): no animation
// is run, so both phases stay at 1 and everything is drawn in full.
package com.github.mikephil.charting.animation

class ChartAnimator {
    /** Share of the x range drawn (1 = all bars). */
    val phaseX: Float = 1f

    /** Share of each value's height drawn (1 = full height). */
    val phaseY: Float = 1f
}
