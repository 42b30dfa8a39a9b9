/*
 * A Button whose onMeasure forces a box with a width-to-height ratio of mScale (1.2). It passes
 * EXACTLY specs of that size to Button's own measuring.
 */
package com.fenrato.currency

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

class SquareButton : Button {

    private val mScale = 1.2

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // Fits the largest width/height ratio of mScale into the available space
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        var finalWidth = 0
        var finalHeight = 0
        // The +0.5 makes toInt round to the nearest pixel. For example, with 300 by 200 available,
        // 300 > 240.5, so the result is 240 by 200. With 100 by 200 available, the result is 100
        // wide and 83 high. Only the spec sizes are read; the spec modes are ignored.
        if(width > height * mScale + 0.5) {
            finalHeight = height
            finalWidth = (mScale * height + 0.5).toInt()
        }
        else
        {
            finalWidth = width
            finalHeight = (width / mScale + 0.5).toInt()
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY))
    }
}
