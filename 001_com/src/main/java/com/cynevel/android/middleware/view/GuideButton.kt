/*
 * Compound button that inflates its layout, reads guide_isDone from XML and shows OK or Next text
 * depending on whether the guide is done. The done flag is stored so the double-click listener can
 * report it. Child views are found through a per-id cache.
 */
package com.cynevel.android.middleware.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.exts.setOnDoubleClickListener
import app.util.ResourceUtils

class GuideButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Child views looked up by id; set up before init reads from it.
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Defaults to true, matching the XML default, so the button shows OK unless told otherwise.
     */
    private var done: Boolean = true

    init {
        View.inflate(context, R.layout.common_guide_btn, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuideButton)
        setGuideDone(typedArray.getBoolean(R.styleable.GuideButton_guide_isDone, true))
        typedArray.recycle()
    }

    fun setGuideDone(done: Boolean) {
        this.done = done
        (this.getCachedView(R.id.tvGuideState) as FontTextView?)?.text =
            ResourceUtils.getString(if (done) R.string.common_button_ok else R.string.common_next)
    }

    /**
     * Fires on a click (the second of a quick double click is dropped) and passes the done state at
     * click time, not at registration.
     */
    fun setOnGuideListener(listener: (View, Boolean) -> Unit) {
        this.setOnDoubleClickListener {
            listener(this, done)
        }
    }

    fun clearViews() {
        viewCache.clear()
    }

    fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

}
