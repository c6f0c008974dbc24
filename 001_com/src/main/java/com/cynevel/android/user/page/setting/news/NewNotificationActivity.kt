/*
 * Notification settings screen that loads stored flags into its switch views and writes each
 * toggle back when the user flips it. initView reads local values from SettingsUtils and
 * NotifySettings, and initEvent attaches listeners that store changes. The message-mode choice is
 * the exception: it is sent to the server first, and SaveSettingCallback updates the local
 * NotifySettings keys only when the request reaches onNext. In those keys, 0 means open or
 * selected and 1 means not.
 */
package com.cynevel.android.user.page.setting.news

import android.view.View
import cn.talvafen.lib.basic.mvp.IPresenter
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.request.SettingRequest
import com.cynevel.android.user.page.setting.BaseSettingActivity
import com.cynevel.android.user.view.SettingItemSwitchView
import com.cynevel.android.user.view.SettingNoticeSwitchView
import app.annotation2.Shared
import app.common.NotifySettings
import app.common.SettingsUtils
import app.common.SettingsUtils.SettingKeys
import app.net.UserRequests
import app.util.ResourceUtils
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * des:新版的通知开关
 *
 */
@Shared(isSame = true)
class NewNotificationActivity : BaseSettingActivity<IPresenter>() {
    /**
     * These are positions in the message-mode list, so they must follow the order of the data list
     * built in initView.
     */
    companion object {
        const val MODE_ALL_RECEIVE = 0
        const val MODE_BELL_AND_CHAT = 1

        fun start(){
            ActivityUtils.startActivity(NewNotificationActivity::class.java)
        }
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_new_notification
    }

    override fun getSettingTitle(): Int {
        return R.string.user_notifications
    }

    override fun initEvent() {
        findViewById<SettingItemSwitchView>(R.id.itemVibrate).setOnSettingSwitchListener { _, isCheck ->
            SettingsUtils.setSwitch(SettingKeys.vibrateRes,isCheck)
        }
        findViewById<SettingItemSwitchView>(R.id.itemInAppSound).setOnSettingSwitchListener { _, isCheck ->
            SettingsUtils.setSwitch(SettingKeys.msgVoiceRes,isCheck)
        }
        // The speaker value is inverted: checked stores 0 and unchecked stores 1, matching
        // initView, which shows checked when the flag is 0.
        findViewById<SettingItemSwitchView>(R.id.itemSpeaker).setOnSettingSwitchListener { _, isCheck ->
            NotifySettings.setNotifyOpen("SPEAKER",if (isCheck) 0 else 1)
        }
        findViewById<SettingItemSwitchView>(R.id.itemSound).setOnSettingSwitchListener { _, isCheck ->
            SettingsUtils.setSwitch(SettingKeys.optVoiceRes,isCheck)
        }
        // Only the selected position is used, and the view's choice is not saved locally here;
        // local flags change only after the server call succeeds.
        findViewById<SettingNoticeSwitchView>(R.id.itemMessages).setOnSettingNoticeSwitchListener { isNotice, pos, title ->
            switchNotifyState(pos)
        }
    }

    override fun initView() {
        findViewById<SettingItemSwitchView>(R.id.itemVibrate).setChecked(SettingsUtils.getSwitch(SettingKeys.vibrateRes))
        findViewById<SettingItemSwitchView>(R.id.itemInAppSound).setChecked(SettingsUtils.getSwitch(SettingKeys.msgVoiceRes))
        val speaker = NotifySettings.getNotifyFlag("SPEAKER")
        findViewById<SettingItemSwitchView>(R.id.itemSpeaker).setChecked(speaker == 0)
        findViewById<SettingItemSwitchView>(R.id.itemSound).setChecked(SettingsUtils.getSwitch(SettingKeys.optVoiceRes))
        val data = listOf(ResourceUtils.getString(R.string.user_receive_all),
            ResourceUtils.getString(R.string.user_receive_chat_explore))
        val allReceive = NotifySettings.getNotifyOpen("ALL_RECEIVE")
        // Any ALL_RECEIVE value other than 0 selects the bell-and-chat position.
        findViewById<SettingNoticeSwitchView>(R.id.itemMessages).setItemData(data,if (allReceive == 0) MODE_ALL_RECEIVE else MODE_BELL_AND_CHAT)
        //CHAT_ONLY 始终标记为未选中
        NotifySettings.setNotifyOpen("CHAT_ONLY",1)
    }

    /**
     * 当前只有两个设置
     * 收到全部消息
     * 只在呼唤铃和聊天室收消息
     */
    private fun switchNotifyState(mode:Int) {
        // The first element is the value sent to the server, and the second is the local key to
        // open. For example, position 0 gives (1, "ALL_RECEIVE"), while position 1 or any
        // unexpected value gives (2, "BELL_AND_CHAT").
        val pair =  when(mode){
            MODE_ALL_RECEIVE -> {
                Pair(1, "ALL_RECEIVE")
            }
            MODE_BELL_AND_CHAT -> {
                Pair(2, "BELL_AND_CHAT")
            }
            else -> {
                Pair(2, "BELL_AND_CHAT")
            }
        }
        UserRequests.switchNotifyState(SettingRequest(pair.first), SaveSettingCallback(pair))
    }

    /**
     * Holds the chosen pair so that the success handler knows which local key to open and which
     * keys to close.
     */
    class SaveSettingCallback(val pair:Pair<Int,String>) : SimpleHttpCallback<Any>(){
        override fun onNext(result: Any?) {
            when(pair.second){
                "ALL_RECEIVE"->{
                    NotifySettings.setNotifyOpen("BELL_AND_CHAT",1)
                    NotifySettings.setNotifyOpen("CHAT_ONLY",1)
                }
                "BELL_AND_CHAT"->{
                    NotifySettings.setNotifyOpen("ALL_RECEIVE",1)
                    NotifySettings.setNotifyOpen("CHAT_ONLY",1)
                }
            }
            // The other keys are set to 1 first, so after this line only the chosen key is 0.
            NotifySettings.setNotifyOpen(pair.second,0)
        }
    }
}
