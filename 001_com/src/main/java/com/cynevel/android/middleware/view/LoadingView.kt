package com.cynevel.android.middleware.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with an optional message under it. On the camera it sits on a dark backdrop.
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    isCamera: Boolean = false
) : LinearLayout(context, attrs) {

    private val progressBar = ProgressBar(context)
    private val msgView = TextView(context)

    constructor(context: Context, isCamera: Boolean) : this(context, null, isCamera)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        if (isCamera) {
            setBackgroundColor(0x99000000.toInt())
        }
        msgView.setTextColor(if (isCamera) Color.WHITE else Color.DKGRAY)
        msgView.visibility = View.GONE
        addView(progressBar)
        addView(msgView)
    }

    fun setMsg(msg: String?) {
        msgView.text = msg
        msgView.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun startLoading() {
        visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
    }

    fun stopLoading() {
        progressBar.visibility = View.GONE
        visibility = View.GONE
    }
}
