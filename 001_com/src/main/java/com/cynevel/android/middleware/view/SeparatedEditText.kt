package com.cynevel.android.middleware.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A code input drawn as one box per character (android:maxLength boxes, 4 by default). It tells
 * its listener of every change and, once every box is filled, that the code is complete.
 */
class SeparatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    interface TextChangedListener {
        fun textChanged(text: CharSequence?)
        fun textCompleted(text: CharSequence?)
    }

    private val maxCount: Int
    private var listener: TextChangedListener? = null
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.GRAY
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxLength))
        maxCount = a.getInt(0, 4)
        a.recycle()
        filters = arrayOf(android.text.InputFilter.LengthFilter(maxCount))
        isCursorVisible = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                listener?.textChanged(s)
                if ((s?.length ?: 0) == maxCount) {
                    listener?.textCompleted(s)
                }
            }
        })
    }

    fun setTextChangedListener(listener: TextChangedListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cell = width.toFloat() / maxCount
        val inset = boxPaint.strokeWidth
        textPaint.textSize = textSize
        textPaint.color = currentTextColor
        val content = text?.toString() ?: ""
        val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        for (i in 0 until maxCount) {
            canvas.drawRect(i * cell + inset, inset, (i + 1) * cell - inset, height - inset, boxPaint)
            if (i < content.length) {
                canvas.drawText(content, i, i + 1, i * cell + cell / 2, baseline, textPaint)
            }
        }
    }
}
