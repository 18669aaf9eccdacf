// Stand-in for MPAndroidChart's BarBuffer: the screen rectangles of one data set's bars, four floats
// per bar (left, top, right, bottom), filled by the bar renderer.
package com.github.mikephil.charting.buffer

class BarBuffer(val buffer: FloatArray)
