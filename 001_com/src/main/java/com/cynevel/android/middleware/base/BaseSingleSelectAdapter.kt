/*
 * Base for a list adapter that tracks one selected row. Binding tells the subclass whether each
 * row is selected, and a throttled click makes that row the selection, or resets it when the
 * current row is clicked and the subclass allows it. Every change notifies the listener and
 * redraws the old and new rows. The starting index comes once from initSelectedIndex(), and the
 * first bind posts a reset back to it.
 */
package com.cynevel.android.middleware.base

import android.content.Context
import app.base.ItemViewHolder
import app.base.SingleTypeAdapter
import app.rx.consumer.RxUtils
import io.reactivex.functions.Consumer

abstract class BaseSingleSelectAdapter<T> : SingleTypeAdapter<T> {
    constructor(context: Context, layoutId: Int) : super(context, layoutId) {}
    constructor(context: Context, layoutId: Int, dataList: List<T>) : super(context, layoutId, dataList) {}

    private var onItemSelectChangedListener: ((data: T?, index: Int) -> Unit)? = null
    private val initSelectedIndex: Int by lazy { initSelectedIndex() }

    private var selectedIndex = initSelectedIndex
    /**
     * Null when selectedIndex is -1 or outside items' bounds, for example after the list shrinks.
     */
    private val selectedData: T?
        get() = if (selectedIndex >= 0 && selectedIndex < items.size) {
            items[selectedIndex]
        } else {
            null
        }

    private fun setSelectionIndex(index: Int) {
        val temp = selectedIndex
        selectedIndex = index
        onItemSelectChangedListener?.invoke(selectedData, index)
        // Redraw the previously selected row only if one existed; -1 means none.
        if (temp > -1) {
            notifyItemChanged(temp)
        }
        if (selectedIndex > -1) {
            notifyItemChanged(selectedIndex)
        }
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, index: Int, payloads: MutableList<Any>) {
        val data = items[index]
        onItemSelected(selectedIndex == index, viewHolder, data, index)
        bindItem(viewHolder, data, index, payloads)
        // Clicks are throttled to one per 500 ms
        RxUtils.bindThrottledClick(Consumer<Any> { if (index == selectedIndex && isCanItemReset()) resetSelectedState() else setSelectionIndex(index) }, 500L, viewHolder.itemView)
        // Only the first bind posts a reset, so the initial selection is applied and reported to
        // the listener later on the view's message queue.
        if (!isCreated) {
            isCreated = true
            viewHolder.itemView.post { resetSelectedState() }
        }
    }

    /**
     * The default of -1 means nothing starts selected; the lazy field reads this once and caches
     * it.
     */
    protected open fun initSelectedIndex(): Int {
        return -1
    }

    private var isCreated = false

    protected open fun isCanItemReset(): Boolean {
        return false
    }

    /**
     * 将选中项重置为初始选中位置
     */
    fun resetSelectedState() {
        setSelectionIndex(initSelectedIndex)
    }

    protected abstract fun onItemSelected(selected: Boolean, viewHolder: ItemViewHolder, data: T, index: Int)

    fun setOnItemSelectChangedListener(onItemSelectChangedListener: (data: T?, index: Int) -> Unit) {
        this.onItemSelectChangedListener = onItemSelectChangedListener
    }
}
