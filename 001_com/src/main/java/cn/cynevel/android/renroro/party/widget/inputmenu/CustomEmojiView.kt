/*
 * Shows the emoji grid of the party input menu, built from the expression service's emoji config.
 * initView fills the grid and picks one of two states: a reload button when the list is empty, or
 * the lock overlay and scroll rules set by updateLimit. The reload tap and the pay event both end
 * in updateLimit, which keeps the adapter, the lock overlay and grid scrolling in step. Event-bus
 * registration follows window attachment.
 */
package cn.cynevel.android.renroro.party.widget.inputmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.cynevel.android.renroro.R
import cn.talvafen.android.lib.common.event.EventMessage
import cn.talvafen.lib.basic.mvp.MartianActivity
import app.util.event.EventBusUtils
import app.log.Logger
import app.party.room.emoji.EmojiAdapter
import app.party.room.emoji.EmojiSpacingDecoration
import com.cynevel.android.entity.chat.EaseEmojicon
import com.cynevel.android.entity.chat.SoulEmojiUseInfo
import com.cynevel.android.entity.expression.SoulEmojiConfigInfo
import app.api.post.PostApi
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiHelper
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.ScrollEnableGridLayoutManager
import com.cynevel.component.componentlib.NetCallBack
import app.service.business.BusinessServiceProvider
import app.service.expression.ExpressionServiceProvider
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import kotlinx.android.synthetic.main.virtual_party_input_view_custom_emoji.view.*
import org.greenrobot.eventbus.Subscribe

class CustomEmojiView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView; updateLimit and the reload callback use it, so initView must run
     * before either.
     */
    private lateinit var customEmojiAdapter: EmojiAdapter
    private var customEmojiLayoutManager: ScrollEnableGridLayoutManager? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.virtual_party_input_view_custom_emoji, this, true)
        initView()
        initEvent()
    }

    private fun initView() {
        // A missing expression service falls back to the default config.
        val emojiConfig = ExpressionServiceProvider.getExpressionService()?.soulEmojiConfig
                ?: SoulEmojiConfigInfo.DEFAULT
        rvCustomEmoji.apply {
            layoutManager = ScrollEnableGridLayoutManager(context, SPAN_COUNT)
            customEmojiAdapter = EmojiAdapter(emojiConfig.emojiList.map {
                EaseEmojicon(it.emojiName, it.imageUrl, it.free)
            }.toList())
            adapter = customEmojiAdapter
        }
        rvCustomEmoji.addItemDecoration(EmojiSpacingDecoration(SPAN_COUNT))
        // Read before updateLimit runs below, which needs it to switch scrolling.
        customEmojiLayoutManager = rvCustomEmoji?.layoutManager as? ScrollEnableGridLayoutManager
        // Empty list: the grid is frozen and only the reload button shows; the lock overlay stays
        // hidden.
        if (emojiConfig.emojiList.isEmpty()) {
            customEmojiLayoutManager?.setScrollEnabled(false)
            llLockView.visibility = View.GONE
            llReload.visibility = View.VISIBLE
        } else {
            llReload.visibility = View.GONE
            updateLimit(emojiConfig.canUseAll)
        }
    }

    private fun initEvent() {
        llLockView.singleClick {
            (context as? MartianActivity)?.let {
                BusinessServiceProvider.getBusinessService()?.showSoulEmojiPayDialog(
                        it.supportFragmentManager, "ANDROID_PARTY_ROOM")
            }
        }
        // The button is disabled for the request so repeated taps do not start parallel loads;
        // failure re-enables it for a retry.
        llReload.singleClick { view ->
            view.isEnabled = false
            ExpressionServiceProvider.getExpressionService()?.let { service ->
                service.loadSoulEmojiConfig(object : NetCallBack {
                    override fun onCallback(isSuccess: Boolean, errMsg: String?) {
                        if (isSuccess) {
                            view.visibility = View.GONE
                            // Rebuilt from the service config the load just refreshed, mapping
                            // each entry's name, image URL and free flag as initView does.
                            val emojiList = mutableListOf<EaseEmojicon>()
                            emojiList.addAll(
                                    service.soulEmojiConfig.emojiList.map {
                                        EaseEmojicon(it.emojiName, it.imageUrl, it.free)
                                    }
                            )
                            customEmojiAdapter.replaceData(emojiList)
                            updateLimit(service.soulEmojiConfig.canUseAll)
                        } else {
                            view.isEnabled = true
                        }
                    }
                })
            }
        }
    }

    /**
     * Applies the unlock state to the adapter, the overlay and the grid together. Example:
     * canUseAll = false shows llLockView and disables scrolling; true hides it and enables
     * scrolling.
     */
    private fun updateLimit(canUseAll: Boolean) {
        customEmojiAdapter.updateLimit(canUseAll)
        if (canUseAll) {
            llLockView?.visibility = View.GONE
            customEmojiLayoutManager?.setScrollEnabled(true)
        } else {
            llLockView?.visibility = View.VISIBLE
            customEmojiLayoutManager?.setScrollEnabled(false)
        }
    }

    /**
     * Only receives events while attached, per the registration in onAttachedToWindow.
     */
    @Subscribe
    fun handleSoulEmojiPayEvent(event: EventMessage) {
        // On the pay event, fetch the current unlock state and apply it
        if (event.action == 1005) {
            PostApi.getCanUserAllSoulEmoji2(object : SimpleHttpCallback<SoulEmojiUseInfo>() {
                override fun onNext(t: SoulEmojiUseInfo) {
                    val canUseAll = t.canUseAll
                    Logger.log("handleSoulEmojiPayEvent: $canUseAll")
                    // The fetched value is written back into the shared config so views built
                    // later start in the same state.
                    ExpressionServiceProvider.getExpressionService()?.soulEmojiConfig?.let { config ->
                        config.canUseAll = canUseAll
                    }
                    SoulEmojiHelper.refresh()
                    updateLimit(canUseAll)
                }

            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusUtils.registerSafely(this)
    }

    /**
     * Unregisters on detach, so a removed view gets no further pay events.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusUtils.unregisterSafely(this)
    }

    companion object CustomEmojiViewCompanion {
        /**
         * Grid columns, also given to the spacing decoration so gaps match the layout; 14 emojis
         * fill two rows.
         */
        const val SPAN_COUNT = 7
    }
}
