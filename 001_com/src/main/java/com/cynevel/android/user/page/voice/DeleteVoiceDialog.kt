/*
 * Confirmation callback for deleting a recording: on confirm it asks the activity's view model to
 * delete this item's id, then records a delete-tap click event.
 */
package com.cynevel.android.user.page.voice

import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.user.bean.VoiceListRspInfo
import app.analytics.EventTracker

/**
 * 删除声音 dialog
 */
class DeleteVoiceDialog(val activity: VoiceCardListActivity, val info: VoiceListRspInfo) :
    DialogUtils.ConfirmCallback() {
    override fun sure() {
        super.sure()
        activity.viewModel.deleteVoice(info.id)
        EventTracker.trackClick("HistoryPage_TapDelete", "VoiceCard_HistoryPage")
    }
}
