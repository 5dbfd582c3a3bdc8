/*
 * Texture view that, after the normal measure pass, takes exactly the size carried by each measure
 * spec, so an AT_MOST spec fills all the space offered.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.utils

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class AutoFitTextureView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec:Int, heightMeasureSpec:Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

}
