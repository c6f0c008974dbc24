/*
 * Confirmation callback that, once confirmed, asks the activity's view model to set this item's id
 * as the voice card.
 */
package com.cynevel.android.user.page.voice

import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.user.bean.VoiceListRspInfo

/**
 * 设置声音卡片dialog
 */
class SetCardDialog(val activity: VoiceCardListActivity, val info: VoiceListRspInfo) :
    DialogUtils.ConfirmCallback() {
    override fun sure() {
        super.sure()
        activity.viewModel.setVoiceCard(info.id)
    }
}
