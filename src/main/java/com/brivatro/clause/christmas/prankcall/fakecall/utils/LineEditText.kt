/*
 * Edit text that rules a line under every line of its text, painted beneath the text itself.
 */
package com.brivatro.clause.christmas.prankcall.fakecall.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.EditText

import com.brivatro.clause.christmas.prankcall.fakecall.R

class LineEditText(context: Context?, attrs: AttributeSet?) : EditText(context, attrs) {

    val linePaint = Paint()
    /**
     * Reused on each draw; getLineBounds fills it with the current line's horizontal extent.
     */
    val lineBounds = Rect()

    init {
        linePaint.style = Paint.Style.STROKE
        linePaint.color = context?.resources!!.getColor(R.color.color_line)
    }

    override fun onDraw(canvas: Canvas) {
        var i= 0
        val count = lineCount
        while (i < count){
            // getLineBounds returns the line's baseline y, so a baseline of 40 puts the rule at
            // 41, one pixel below the glyphs.
            val baseline = getLineBounds(i, lineBounds) +1
            canvas.drawLine(lineBounds.left.toFloat(), baseline.toFloat(), lineBounds.right.toFloat(), baseline.toFloat(), linePaint)
            ++i
        }
        // Called after the loop so the text paints over the rules.
        super.onDraw(canvas)
    }
}
