/*
 * Confirmation callback that, once confirmed, asks the activity's view model to cancel the voice
 * card for this item's id.
 */
package com.cynevel.android.user.page.voice

import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.user.bean.VoiceListRspInfo

/**
 * 取消设置声音卡片dialog
 */
class CancelSetCardDialog(val activity: VoiceCardListActivity, val info: VoiceListRspInfo) :
    DialogUtils.ConfirmCallback() {
    override fun sure() {
        super.sure()
        activity.viewModel.cancelVoiceCard(info.id)
    }
}
