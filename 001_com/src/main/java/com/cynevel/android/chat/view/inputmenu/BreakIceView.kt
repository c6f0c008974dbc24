/*
 * Shows a chat icebreaker panel. Tapping either wave control notifies onBreakIceCallback, hides
 * clEntrance, shows clSubject and fetches icebreaker lines into rvRandomContent. Each fetched list
 * ends with a refresh item. Tapping a content item sends its text through the callback, and
 * tapping the refresh item fetches again and scrolls back to the start. The close icon hides the
 * whole view.
 */
package com.cynevel.android.chat.view.inputmenu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import app.rx.consumer.RxUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cynevel.android.chat.R
import app.chat.api.ChatRequests
import com.cynevel.android.chat.bean.NewBreakIceInfo
import app.chat.item.ContentItem
import app.chat.ui.emoji.adapter.BreakIceAdapter
import com.cynevel.android.entity.chat.BreakingScene
import com.cynevel.android.middleware.exts.singleClick
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.chat_break_ice.view.*

class BreakIceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private class TouchConsumer : View.OnTouchListener {

        /**
         * Returning true consumes every touch, so touches inside clSubject are not passed on to
         * views behind it.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }

        companion object {
            /**
             * A single shared instance is enough because onTouch keeps no state.
             */
            val instance = TouchConsumer()
        }

    }

    interface OnBreakIceCallback {

        fun onSendContent(content: String)

        fun onSendWave()

    }


    private class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 16dp before the first item, 12dp after every item
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = DensityUtils.dp2px(16F)
            }
            outRect.right = DensityUtils.dp2px(12F)
        }
    }

    // When this is null, taps send nothing, but the wave tap still switches panels and fetches.
    var onBreakIceCallback: OnBreakIceCallback? = null

    private val adapter: BreakIceAdapter

    init {
        // Attaching to this view must happen before initView, which reads rvRandomContent and
        // clSubject from the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.chat_break_ice, this, true)

        adapter = BreakIceAdapter()

        initView()
        initEvent()
    }


    private fun initEvent() {
        // One 500 ms throttle covers both tvSendWave and ivSendWave, so quick repeated taps on
        // either send one wave and start one fetch.
        RxUtils.bindThrottledClick(Consumer { 
            onBreakIceCallback?.onSendWave()
            displaySubject()
        }, 500L, tvSendWave, ivSendWave)
        ivRandomClose.singleClick {
            visibility = GONE
        }
        adapter.setOnItemClickListener(OnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? ContentItem ?: return@OnItemClickListener
            when (item.itemType) {
                // content item
                1 -> {
                    // Blank content items are ignored so that no empty message is sent.
                    if (item.content.isNotEmpty()) {
                        onBreakIceCallback?.onSendContent(item.content)
                    }
                }
                // refresh item
                2 -> {
                    refreshSubject()
                    rvRandomContent?.scrollToPosition(0)
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        rvRandomContent.adapter = adapter
        rvRandomContent.addItemDecoration(ItemSpacingDecoration())
        clSubject.setOnTouchListener(TouchConsumer.instance)
    }

    private fun displaySubject() {
        clEntrance?.isGone = true
        clSubject?.isVisible = true
        refreshSubject()
    }

    private fun refreshSubject() {
        ChatRequests.fetchNewBreakIce(object : IHttpCallback<MutableList<NewBreakIceInfo>> {

            override fun onNext(data: MutableList<NewBreakIceInfo>?) {
                // A null response leaves the current list unchanged.
                data ?: return
                // Only NEW_CHAT entries are kept. For example, three entries with two NEW_CHAT
                // become the list [content, content, refresh].
                val copyItems = data.filter { it.scene == BreakingScene.NEW_CHAT }.map {
                    ContentItem(1, it.content)
                }
                adapter.setList(ArrayList<ContentItem>().apply {
                    addAll(copyItems)
                    add(ContentItem(2))
                })
            }

            override fun onError(code: Int, message: String?) {
                // If items are already shown, they stay after an error. An empty list gets only
                // the refresh item, so the user can retry.
                if (adapter.data.isEmpty()) {
                    // preset data if first load error
                    adapter.setList(mutableListOf(ContentItem(2)))
                }
            }

        })
    }

}
