/*
 * Shows the user's history of voice recordings and lets them expand one row, delete a recording,
 * set or unset it as the voice card, or share it to the publish page. initView attaches the
 * adapter, starts the first load and wires the item callbacks. Results come back through the view
 * model's LiveData, which initObserver turns into adapter items, empty-state views and toasts. The
 * delete and card actions open confirmation dialogs, whose callbacks call back into this
 * activity's viewModel. Any refresh emission reloads the whole list, and leaving the page stops
 * voice playback.
 */
package com.cynevel.android.user.page.voice

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.talvafen.lib.basic.annotation.StatusBar
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.ActivityExts
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.user.R
import com.cynevel.android.user.adapter.VoiceCardListAdapter
import com.cynevel.android.user.bean.VoiceListRspInfo
import app.analytics.EventTracker
import app.service.publish.PublishServiceProvider
import app.util.ResourceUtils
import cn.talvafen.android.lib.common.utils.AudioPlayer

@StatusBar(show = false)
class VoiceCardListActivity : BaseViewModelActivity<VoiceCardViewModel>() {

    /**
     * Looked up lazily on first access, which happens only inside the list observer, after the
     * layout is in place.
     */
    private val tvEmpty: TextView by lazy { vh.getView<TextView>(R.id.tv_empty_voice_list) }
    private val tvTips: TextView by lazy { vh.getView<TextView>(R.id.tv_tips_voice_list) }

    /**
     * One instance, created with the activity and shared by the RecyclerView, the click listener
     * and the list observer.
     */
    private val adapter = VoiceCardListAdapter()

    companion object {
        // Carries no extras, because the page loads its own list on creation.
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    VoiceCardListActivity::class.java
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_voice_list
    }

    override fun initView() {
        findViewById<View>(R.id.iv_back_voice_list).singleClick { finish() }
        // Attached before the first load, so the first list result goes into an adapter that is
        // already shown.
        vh.getView<RecyclerView>(R.id.rv_voice_list).adapter = adapter

        // 加载声音卡片历史列表
        viewModel.loadVoiceList()

        adapter.setListener(object : VoiceCardListAdapter.IVoiceItemClick {
            // Passes the tapped item's id to the adapter's collapseExcept.
            override fun onCloseOther(info: VoiceListRspInfo) {
                adapter.collapseExcept(info.id)
            }

            // The dialog's content string is empty, and the delete only runs from
            // DeleteVoiceDialog.sure, after the user confirms.
            override fun onItemDelete(info: VoiceListRspInfo) {
                DialogUtils.showConfirmDialog(
                    ActivityExts.dialogHost(this@VoiceCardListActivity),
                    ResourceUtils.getString(R.string.voice_card_history_page_delete_voice_popup_title),
                    "",
                    DeleteVoiceDialog(this@VoiceCardListActivity, info)
                )
            }

            override fun onItemSetCard(info: VoiceListRspInfo) {
                DialogUtils.showConfirmDialog(
                    ActivityExts.dialogHost(this@VoiceCardListActivity),
                    ResourceUtils.getString(R.string.voice_card_history_page_set_card_popup_title),
                    SetCardDialog(this@VoiceCardListActivity, info)
                )
            }

            override fun onItemCancelSetCard(info: VoiceListRspInfo) {
                DialogUtils.showConfirmDialog(
                    ActivityExts.dialogHost(this@VoiceCardListActivity),
                    ResourceUtils.getString(R.string.voice_card_history_page_remove_card_popup_title),
                    CancelSetCardDialog(this@VoiceCardListActivity, info)
                )
            }

            // Hands the recording's file URL and duration to the publish page as intent extras; if
            // PublishServiceProvider.getPublishService() returns null, nothing happens.
            override fun sharePublish(info: VoiceListRspInfo) {
                val intent = Intent()
                intent.putExtra("tag", "MyVoiceCard")
                intent.putExtra("voicePath", info.fileUrl)
                intent.putExtra("voiceDuration", info.fileDuration)
                intent.putExtra("enter_from", "2")
                PublishServiceProvider.getPublishService()
                    ?.toPublishPage(intent)
            }

        })
        EventTracker.trackPageShow("VoiceCard_HistoryPage")
    }

    /**
     * Activity-scoped and not private, because the dialog callbacks reach it through
     * activity.viewModel.
     */
    public override val viewModel: VoiceCardViewModel by viewModels()

    override fun initObservers() {
        viewModel.toastLiveData()
            .observe(ActivityExts.lifecycleOwner(this)) { toast ->
                showSoulToast(
                    if (toast.succeeded()) BaseActivity.ToastType.success() else BaseActivity.ToastType.failure(),
                    toast.text()
                )
            }

        viewModel.voiceListLiveData()
            .observe(ActivityExts.lifecycleOwner(this)) {
                // Set on the first item before setItems, so the newest list always opens with its
                // first row expanded; with three items, only item 0 gets expand = true. On null or
                // empty lists this does nothing.
                it?.firstOrNull()?.isExpand = true
                // Null and empty lists are handled alike: the empty text is shown, the tips are
                // hidden, and the adapter receives an empty list.
                tvEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                tvTips.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                adapter.setItems(it ?: emptyList())
            }

        viewModel.refreshLiveData()
            .observe(ActivityExts.lifecycleOwner(this)) {
                // Every emission triggers a full reload instead of a local edit.
                viewModel.loadVoiceList()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared player so audio does not keep playing after the page is gone.
        AudioPlayer.getInstance().stop()
    }
}
