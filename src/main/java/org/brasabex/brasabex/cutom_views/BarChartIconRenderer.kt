/*
 * Horizontal bar chart renderer that overrides value drawing so that each drawn entry can also get
 * a bitmap. The bitmap comes from aImageList at the entry's index and is scaled to the
 * R.dimen.barChartIconSize dimension. For each data set, drawValues reads the bar rectangles the
 * base renderer keeps in mBarBuffers and places label and icon relative to them. The same image
 * list is indexed for every data set, and an entry with no bitmap at its index simply gets no
 * icon.
 */
package org.brasabex.brasabex.cutom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

import org.brasabex.brasabex.R

/***
 * Custom chart sub class that renders icons next to the value labels
 * Used to add icons to bar chart labels
 */
class BarChartIconRenderer(
    aChart: BarDataProvider,
    aAnimator: ChartAnimator,
    aViewPortHandler: ViewPortHandler,
    private val aImageList: ArrayList<Bitmap>,
    private val aContext: Context,
) :
    HorizontalBarChartRenderer(aChart, aAnimator, aViewPortHandler) {

    /***
     * Modified function to make icons render along with the values
     * @param aCanvas
     */
    override fun drawValues(aCanvas: Canvas) {
        if (!isDrawingValuesAllowed(mChart)) {
            return
        }
        val lDataSets = mChart.barData.dataSets
        // The 22dp gap is added to the text height when offsetting labels from the bar ends,
        // leaving room for the icon.
        val lValueOffsetPlus = Utils.convertDpToPixel(22f)

        var lPosOffset: Float
        var lNegOffset: Float
        val lDrawValueAboveBar = mChart.isDrawValueAboveBarEnabled
        val lTextHeight = Utils.calcTextHeight(mValuePaint, "8").toFloat()
        var dataSetIndex = 0
        for (iDataSet in lDataSets) {
            if (!shouldDrawValues(iDataSet)) {
                dataSetIndex++
                continue
            }
            applyValueTextStyle(iDataSet)
            // Above-bar mode puts positive labels above y1 and negative ones below y2; otherwise
            // labels are pushed inside the bar.
            lPosOffset = if (lDrawValueAboveBar) -lValueOffsetPlus else lTextHeight + lValueOffsetPlus
            lNegOffset =
                if (lDrawValueAboveBar) lTextHeight + lValueOffsetPlus else -lValueOffsetPlus
            // For an inverted axis both offsets are mirrored and shifted by one text height.
            if (mChart.isInverted(iDataSet.axisDependency)) {
                lPosOffset = -lPosOffset - lTextHeight
                lNegOffset = -lNegOffset - lTextHeight
            }
            val lBuffer = mBarBuffers[dataSetIndex]
            val lFormatter = iDataSet.valueFormatter
            var j = 0
            // Each bar takes 4 floats (x1, y1, x2, y2), and the bound is scaled by the animation
            // phase. For example, 3 bars give 12 floats; with phaseX 0.5 the loop runs while j <
            // 6, so j is 0 and 4 and only 2 bars are drawn.
            while (j < lBuffer.buffer.size * mAnimator.phaseX) {
                val x1: Float = lBuffer.buffer[j]
                val y1: Float = lBuffer.buffer[j + 1]
                val x2: Float = lBuffer.buffer[j + 2]
                val y2: Float = lBuffer.buffer[j + 3]
                val x = (x1 + x2) / 2f
                // The first bar whose centre lies past the right bound ends this data set's loop.
                if (!mViewPortHandler.isInBoundsRight(x)) break
                // Bars outside the top or bottom bound or the left bound are skipped but the loop
                // continues.
                if (!mViewPortHandler.isInBoundsY(y1) || !mViewPortHandler.isInBoundsLeft(x)) {
                    j += 4
                    continue
                }
                // j / 4 turns the float offset into the entry index, e.g. j = 8 gives entry 2.
                val iEntry = iDataSet.getEntryForIndex(j / 4)
                val entryValue: Float = iEntry.y
                // Non-negative values anchor to y1, negative ones to y2.
                val lValueTextY = if (entryValue >= 0) y1 + lPosOffset else y2 + lNegOffset
                val lIndex = j / 4

                if (iDataSet.isDrawValuesEnabled) {
                    drawValue(
                            aCanvas, lFormatter.getBarLabel(iEntry), x, lValueTextY,
                            iDataSet.getValueTextColor(j / 4)
                    )
                }
                //Draw bitmap if it exists by index
                val lBitmap = aImageList.getOrNull(lIndex)
                lBitmap?.let{
                    val lScaledB = getScaledBitmap(it)
                    // The icon is centred on x and vertically on y2 plus half the negative offset;
                    // width is used for both axes because the scaled bitmap is square.
                    aCanvas.drawBitmap(lScaledB, x - lScaledB.width/2f, y2+0.5f*lNegOffset - lScaledB.width/2f, null)
                }

                j += 4
            }
            dataSetIndex++
        }

    }

    /***
     * Transform bitmap to proper size
     */
   private fun getScaledBitmap(aBitmap: Bitmap): Bitmap{
       // Both sizes read the same dimension, so icons are square; a new scaled bitmap is created
       // for every drawn entry on each draw pass.
       val lWidthDim = aContext.resources.getDimension(R.dimen.barChartIconSize).toInt()
       val lHeightDim = aContext.resources.getDimension(R.dimen.barChartIconSize).toInt()

        return Bitmap.createScaledBitmap(aBitmap,
                lWidthDim,
                lHeightDim, true
        )

    }



}
