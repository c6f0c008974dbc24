/*
 * Shows membership bubble images in a banner and sends the user to the VIP subscription page. A
 * cover URL passed in arguments is shown directly; without one, the cover list is fetched from the
 * repository and each item's showUrl becomes a banner page. initEvent registers a pay-success
 * listener that dismisses the dialog, shows a toast and requests a preview bubble message for the
 * base URL. onDestroy removes that listener again. Every ICommonFunction method is forwarded
 * unchanged to RenroRoHelper.
 */
package cn.cynevel.android.renroro.party.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.bean.RoomBubbleCoverInfo
import cn.cynevel.android.renroro.databinding.FragmentRoomBubbleGuideBinding
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.GambleDiceHelper
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.android.lib.common.xbanner.XBanner
import cn.talvafen.android.lib.common.xbanner.entity.SimpleBannerInfo
import cn.talvafen.lib.basic.utils.KeyboardUtil
import com.cynevel.android.middleware.base.BaseBindingDialog
import com.cynevel.android.middleware.constant.VipSubBannerPos
import com.cynevel.android.middleware.constant.VipSubFrom
import com.cynevel.android.middleware.event.multi.SOEventCallback
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.exts.runOnActivity
import app.model.event.CommonEventBus
import io.reactivex.disposables.Disposable
import renroro.repository.RenroRoRepository
import app.analytics.EventTracker
import cn.cynevel.android.imageloader.ImageLoader
import vip.VipRouter as VipNavigator

/**
 * 自定义消息气泡，会员气泡引导拉起开会员的页面
 */
class RoomBubbleGuideDialog : BaseBindingDialog<FragmentRoomBubbleGuideBinding>(),
    ICommonFunction {

    //会员开通成功回调
    private var payVipCallback: SOEventCallback? = null

    /**
     * Single shared target for all the ICommonFunction forwarding below.
     */
    private val helper = RenroRoHelper

    companion object {
        const val KEY_BUBBLE_COVER_URL = "bubbleCoverUrl"
        const val KEY_BUBBLE_BASE_URL = "bubbleBaseUrl"

        /**
         * Both URLs go into the fragment arguments, so initData and initEvent read them back from
         * the same Bundle. Either URL may be null. A null or empty cover leads to the repository
         * query.
         */
        fun show(activity: FragmentActivity?, bubbleCoverUrl: String?, bubbleBaseUrl: String?) {
            activity.runOnActivity {
                RoomBubbleGuideDialog().apply {
                    arguments = Bundle().apply {
                        putString(KEY_BUBBLE_COVER_URL, bubbleCoverUrl)
                        putString(KEY_BUBBLE_BASE_URL, bubbleBaseUrl)
                    }
                }.show(it.supportFragmentManager, RoomBubbleGuideDialog::class.java.simpleName)
            }
        }
    }

    override fun initData(view: View) {
        // Empty counts the same as missing here, so an empty cover string also triggers the list
        // query.
        val coverUrl = arguments?.getString(KEY_BUBBLE_COVER_URL)
        if (coverUrl.isNullOrEmpty()) {
            //如果没有coverUrl则再次获取列表内容 bannerInfo=》list
            RenroRoRepository.queryRoomBubbleCoverList(activity, object :
                SimpleHttpCallback<List<RoomBubbleCoverInfo>?>() {
                override fun onNext(t: List<RoomBubbleCoverInfo>?) {
                    // A null showUrl becomes an empty string, which keeps one banner page per
                    // response item. A null response maps to null, and showBubbleImages then does
                    // nothing.
                    showBubbleImages(t?.map { it.showUrl ?: "" })
                }
            })
        } else {
            showBubbleImages(listOf(coverUrl))
        }
        // Every banner page is drawn through loadBubbleImage, whether its data came from the
        // argument or from the query.
        binding.layoutBubbleImgList.loadImage { banner, model, view, position ->
            loadBubbleImage(
                banner,
                model,
                view,
                position
            )
        }
    }

    private fun showBubbleImages(list: List<String>?) {
        // With no images the banner is left untouched rather than cleared.
        if (list.isNullOrEmpty()) {
            ///没有展示图
            return
        }
        // Each URL is wrapped in BubbleBannerInfo, so loadBubbleImage receives a SimpleBannerInfo
        // model for every page.
        binding.layoutBubbleImgList.setBannerData(
            R.layout.virtual_party_item_room_bubble_banner,
            list.map { BubbleBannerInfo(it) })
    }

    private fun loadBubbleImage(banner: XBanner?, model: Any?, view: View?, position: Int) {
        // Models of any other type are skipped and their page stays blank.
        if (model !is SimpleBannerInfo) {
            return
        }
        ImageLoader.load(model.xBannerUrl as? String, view as? ImageView)
    }

    /**
     * Carries one image URL as the banner item's image source.
     */
    class BubbleBannerInfo(private val url: String) : SimpleBannerInfo() {

        override fun getXBannerUrl(): Any {
            return url
        }
    }

    override fun initEvent(view: View) {
        // Read once here and captured by the callback, so the preview request uses the URL given
        // at show time.
        val baseUrl = arguments?.getString(KEY_BUBBLE_BASE_URL)
        payVipCallback = object : SOEventCallback {
            override fun call(eventName: String, args: Map<String, Any?>?) {
                dismiss()
                showSnackToast(R.string.virtual_party_bubble_vip_purchased_toast, delayClose = true)
                GambleDiceHelper.requestPreviewBubbleMessage(baseUrl)
            }
        }.apply {
            // The callback is kept in payVipCallback so onDestroy can unregister the same instance
            // under the same event name.
            CommonEventBus.register("soul.event.business.pay_vip_success", this)
        }

        // The dialog stays open while the subscription page is shown. It only closes through the
        // pay-success callback or the close button.
        binding.tvBubbleGet.onSingleClick {
            EventTracker.trackClick("MembershipBubble_PopupClickGoVIP")
            VipNavigator.launchVipSubscribe(
                VipSubBannerPos.PERSONAL_MESSAGE_THEME,
                VipSubFrom.BUBBLE_DIALOG
            )
        }
        binding.ivBubbleClose.onSingleClick {
            EventTracker.trackClick("MembershipBubble_PopupClickClose")
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null when initEvent never ran, in which case there is nothing to unregister.
        payVipCallback?.let {
            CommonEventBus.unregister("soul.event.business.pay_vip_success", it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from the subscription page records another
        // exposure.
        EventTracker.trackExposure("MembershipBubble_Popup")
    }

    /**
     * The toast and common-dialog overrides hand their arguments straight to the helper without
     * changes.
     */
    override fun showSnackToast(resId: Int, parent: View?, delayClose: Boolean) {
        helper.showSnackToast(resId, parent, delayClose)
    }

    override fun showSnackToast(text: String?, parent: View?, delayClose: Boolean) {
        helper.showSnackToast(text, parent, delayClose)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showCommonDialog(
        title: String,
        content: String,
        negativeText: String?,
        positiveText: String?,
        negativeCallback: (() -> Unit)?,
        positiveCallback: () -> Unit
    ) {
        helper.showCommonDialog(
            title,
            content,
            negativeText,
            positiveText,
            negativeCallback,
            positiveCallback
        )
    }

    /**
     * The task, keyboard, disposable and container-message registrations below are also owned by
     * the helper, not by this dialog's lifecycle.
     */
    override fun unRegisterDestroyTask(task: () -> Unit) {
        helper.unRegisterDestroyTask(task)
    }

    override fun unRegisterExitTask(task: () -> Unit) {
        helper.unRegisterExitTask(task)
    }

    override fun registerDestroyTask(task: () -> Unit) {
        helper.registerDestroyTask(task)
    }

    override fun registerExitTask(task: () -> Unit) {
        helper.registerExitTask(task)
    }

    override fun registerKeyboardLifecycle(
        tag: Any,
        onSoftKeyBoardChangeListener: KeyboardUtil.OnSoftKeyBoardChangeListener
    ) {
        helper.registerKeyboardLifecycle(tag, onSoftKeyBoardChangeListener)
    }

    override fun registerLifecycle(disposable: Disposable) {
        helper.registerLifecycle(disposable)
    }

    override fun removeKeyboardLifecycle(tag: Any) {
        helper.removeKeyboardLifecycle(tag)
    }

    override fun registerContainerMessage(tag: Any, observer: (BlockMessage, Any?) -> Unit) {
        helper.registerContainerMessage(tag, observer)
    }

    /**
     * Both sendMessage overloads go through the helper, the one without data included.
     */
    override fun sendMessage(msgType: BlockMessage) {
        helper.sendMessage(msgType)
    }

    override fun sendMessage(msgType: BlockMessage, data: Any?) {
        helper.sendMessage(msgType, data)
    }

    override fun unregisterContainerMessage(tag: Any) {
        helper.unregisterContainerMessage(tag)
    }

}
