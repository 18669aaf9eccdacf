/*
 * Custom View that draws the labels 0, 20, 40, 60, 80 and 100 spaced evenly along one baseline at
 * half the canvas height. On the first onDraw, init creates the paints and derives grid units from
 * the view size; the drawing itself takes only mPaint from it.
 */
package org.brasabex.brasabex.cutom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import org.brasabex.brasabex.utils.Utils

/***
 * Draws a 0-100 numeric scale
 */
class CustomGraphProgress : View {

    private var mPaint: Paint? = null
    private var mPath : Path?=null
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var mXUnit: Float = 0F
    private var mYUnit: Float = 0F
    private var mOriginX: Float = 0F
    private var mOriginY: Float = 0F
    private var mBlackPaint: Paint? = null
    private var mIsInit: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Integer division is applied before conversion, e.g. width 250 gives 250 / 12 = 20, so mXUnit
     * is 20f.
     */
    fun init() {
        mPaint = Paint()
        mPath = Path()
        mWidth = width
        mHeight = height
        mXUnit = ((mWidth / 12).toFloat())
        mYUnit = ((mHeight / 12).toFloat())
        mOriginX = mXUnit
        mOriginY = (mHeight - mYUnit)
        mBlackPaint = Paint()
        mIsInit = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // init runs once, at the first draw when the view has been laid out; a later size change
        // does not recompute the units.
        if (!mIsInit)
            init()

        //Draw numbers
        canvas?.let {
            mPaint!!.textSize = Utils.convertPixelsToSp(context, 95f)
            val lY = it.height/2f
            // Dividing by 5.5 rather than 5 leaves room after the last label. For example, width
            // 1100 gives steps of 200, so "100" starts at 1000 and 100 pixels remain for its text.
            val lStepsWidth = it.width/5.5f
            it.drawText("0", 0f, lY, mPaint!!)
            it.drawText("20", lStepsWidth, lY , mPaint!!)
            it.drawText("40", lStepsWidth*2, lY , mPaint!!)
            it.drawText("60", lStepsWidth*3, lY , mPaint!!)
            it.drawText("80", lStepsWidth*4, lY , mPaint!!)
            it.drawText("100", lStepsWidth*5, lY , mPaint!!)
        }

    }

}
