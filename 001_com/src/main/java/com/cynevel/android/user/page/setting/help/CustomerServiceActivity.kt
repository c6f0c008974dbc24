/*
 * Shows the customer-service reply history in a list built from the chat service's feedback
 * message map. The adapter is attached in initEvent before the first load, and each event with
 * action 1401 reloads the same map. Every load turns the map's values into FeedbackInfo objects
 * sorted newest first, then records the current time as the last-read feedback time. No presenter
 * is used.
 */
package com.cynevel.android.user.page.setting.help

import app.camera.dictionary.JsonUtils
import app.annotation2.Register
import app.annotation2.Shared
import app.util.PreferenceUtils
import app.util.ResourceUtils
import cn.talvafen.android.lib.common.event.EventMessage
import cn.talvafen.android.lib.common.view.WrapContentLinearLayoutManager
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.lufficc.lightadapter.LightAdapter
import app.personal.post.CustomerServiceDelegate
import app.service.chat.ChatServiceProvider
import com.cynevel.android.middleware.bean.FeedbackInfo
import com.cynevel.android.user.R
import com.cynevel.android.user.page.setting.BaseSettingActivity
import java.util.Comparator
import kotlinx.android.synthetic.main.activity_customer_service.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Register
@Shared(isSame = true)
class CustomerServiceActivity : BaseSettingActivity<IPresenter?>() {
    /**
     * Built once, so every reload goes to the same adapter.
     */
    private val adapter: LightAdapter<FeedbackInfo> by lazy { LightAdapter<FeedbackInfo>(this) }
    override fun initEvent() {
        srvMessages.layoutManager = WrapContentLinearLayoutManager(this)
        srvMessages.isEnabled = false

        adapter.i0(FeedbackInfo::class.java, CustomerServiceDelegate())
        srvMessages.adapter = adapter

        // Called only after the adapter is attached to srvMessages.
        handleFeedbackMessages()
    }

    override fun initView() {

    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_customer_service
    }

    override fun getSettingTitle(): Int {
        return R.string.user_customer_service
    }

    protected override fun createPresenter(): IPresenter? {
        return null
    }

    /** 加载客服回复消息记录  */
    private fun handleFeedbackMessages() {
        val messageJsons: Map<*, *>? =
            ChatServiceProvider.getChatService()?.feedbackMessages
        // A null map leaves the list as it is, but the read time below is still written.
        if (messageJsons != null) {
            try {
                // Empty or non-string values are dropped before parsing, and values that parse to
                // null are dropped after, so a map {a to "", b to valid JSON} gives one item.
                val feedbackInfos = messageJsons.values
                    .toList()
                    .filter { it is String && it.isNotEmpty() }
                    .map { JsonUtils.parseObject(it as? String, FeedbackInfo::class.java) }
                    .filterNotNull()
                    .sortedWith(FeedbackTimeComparator())
                if (feedbackInfos.isNotEmpty()) {
                    adapter.r0(feedbackInfos)
                } else {
                    srvMessages.u(
                        ResourceUtils.getString(R.string.user_customer_service_empty_tips), R.drawable.pic_notice_empty)
                }
            } catch (t: Throwable) {
            }
        }
        // Runs after every load attempt, even when the map is null or parsing threw.
        PreferenceUtils.putLong("sp_last_read_feedback_message_time", System.currentTimeMillis())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleFeedback(event: EventMessage) {
        if (event.action == 1401) {
            handleFeedbackMessages()
        }
    }

    /** Newest messages first. */
    private class FeedbackTimeComparator : Comparator<FeedbackInfo> {
        override fun compare(o1: FeedbackInfo, o2: FeedbackInfo):Int {
            // The arguments are swapped: compare(5, 9) calls compareValues(9, 5), which is
            // positive, so 5 sorts after 9.
            return compareValues(o2.time, o1.time)
        }
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(CustomerServiceActivity::class.java)
        }
    }
}
