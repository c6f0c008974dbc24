/*
 * Implements BusinessService as a stateless facade: most methods forward to a gift, billing or
 * payment screen, dialog or popup, or to PayManager. Several methods take loosely typed arguments
 * such as Serializable or PopupWindow and act only when the runtime type matches, silently doing
 * nothing otherwise. Gift broadcasts need a pair of calls: registerGiftBoardCast hands back the
 * receiver it registered, and that same object must later go to unregisterGiftBoardCast. Popups
 * from getGiftPopupWindow are the only windows that showPostGiftWindow and
 * handleScrollBarMotionEvent act on.
 */
package i.x.a.business

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.pay.PayManager
import gift.effect.dialog.MovieEffectDialog
import gift.effect.dialog.WreathEffectDialog
import ui.emojipay.EmojiPayDialog
import post.gift.PostGiftPopup
import app.common.AppForegroundTracker
import app.pay2.GooglePlayClient
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.business.page.bill.view.MySoulCoinActivity
import com.cynevel.android.business.page.bill.view.PayBillActivity
import com.cynevel.android.business.page.exposure.PlanetExposurePayDialog
import com.cynevel.android.business.page.gift.GiftHistoryActivity
import com.cynevel.android.business.page.present.gift.SoulGiftDialog
import com.cynevel.android.business.page.pay.SoulCoinPayDialog
import com.cynevel.android.business.page.present.vpgift.RoomGiftHelper
import com.cynevel.android.business.receiver.GiftReceiver
import com.cynevel.android.entity.business.GiftEffect
import com.cynevel.android.entity.business.GiftSource
import com.cynevel.android.entity.business.IRoomGift
import com.cynevel.android.entity.business.ICommonGift
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.pay.OnPayListener
import com.cynevel.android.pay.hwpay.HuaweiPayParam
import com.cynevel.android.pay.hwpay.onSubProdCheckResultInterface
import com.cynevel.component.componentlib.NetCallBack
import com.cynevel.component.componentlib.service.business.BusinessService
import app.camera.dictionary.JsonUtils
import java.io.Serializable

class BusinessServiceImpl : BusinessService {

    /**
     * Must receive the receiver returned by registerGiftBoardCast, since both go through the
     * LocalBroadcastManager obtained from the application instance.
     */
    override fun unregisterGiftBoardCast(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(MartianApp.getInstance()).unregisterReceiver(receiver)
    }

    /**
     * Creates a new GiftReceiver on each call, listening for the local action GIFT_RECEIVER; the
     * caller owns it and it stays registered until unregistered.
     */
    override fun registerGiftBoardCast(): BroadcastReceiver {
        val receiver = GiftReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("GIFT_RECEIVER")
        LocalBroadcastManager.getInstance(MartianApp.getInstance()).registerReceiver(receiver, intentFilter)
        return receiver
    }

    /**
     * Shows nothing for a null or empty json, a null manager, a null parse result, or a type other
     * than 800 or 920; for example type 800 parses the GiftEffect and shows it with
     * WreathEffectDialog.
     */
    override fun showEffectDialog(json: String?, isGroup: Boolean, manager: FragmentManager?, type: Int) {
        if (!json.isNullOrEmpty() && manager != null) {
            val effect = JsonUtils.parseObject(json, GiftEffect::class.java)
            if (effect != null) {
                when (type) {
                    800 -> {
                        WreathEffectDialog.show(effect, null, manager)
                    }
                    920 -> {
                        MovieEffectDialog.show(effect, null, manager)
                    }
                }
            }
        }
    }

    override fun toSoulBill() {
        PayBillActivity.launch()
    }

    override fun toMySoulCoin(type: Int) {
        MySoulCoinActivity.launch(type)
    }

    override fun hwPayMoney(payParam: HuaweiPayParam, payType: Int) {
        PayManager.payWithHuawei(payParam, payType)
    }

    /**
     * The dialog is already showing when it is returned, so callers keep it only to dismiss or
     * observe it.
     */
    override fun recharge(activity: Activity, productType: Int): Dialog {
        val dialog = SoulCoinPayDialog(activity, productType)
        dialog.show()
        return dialog
    }

    /**
     * Returns the shared RoomGiftHelper object itself rather than a new instance.
     */
    override fun getRoomGift(): IRoomGift {
        return RoomGiftHelper
    }

    override fun getCommonGift(): ICommonGift = CommonGiftHelper

    /**
     * Shows the popup only when the payload is a Post and the window is a PostGiftPopup, such as
     * one from getGiftPopupWindow; any other pairing is ignored.
     */
    override fun showPostGiftWindow(serializable: Serializable?, window: PopupWindow?, view: View, callback: NetCallBack) {
        if (serializable != null && window != null && serializable is Post && window is PostGiftPopup) {
            window.show(serializable, view, callback)
        }
    }

    override fun getGiftPopupWindow(context: Context): PopupWindow {
        return PostGiftPopup(context)
    }

    /**
     * Touch events reach the popup only for PostGiftPopup windows; a null or different window
     * drops the event.
     */
    override fun handleScrollBarMotionEvent(window: PopupWindow?, event: MotionEvent) {
        if (window is PostGiftPopup) {
            window.onTouchEvent(event)
        }
    }

    /**
     * The payment methods from here on add no logic of their own and pass their arguments
     * unchanged to PayManager.
     */
    override fun initHwPayClient(activity: Activity, onSubProdCheckResultInterface: onSubProdCheckResultInterface) {
        PayManager.initSubProdCheck(activity, onSubProdCheckResultInterface)
    }

    override fun createPayClient(activity: Activity, onPayListener: OnPayListener): GooglePlayClient {
        return PayManager.createPayWithListener(activity, onPayListener)
    }

    override fun appLaunch2CheckSupplementProd(activity: Activity) {
        PayManager.startPay(activity)
    }

    override fun showSoulEmojiPayDialog(fragmentManager: FragmentManager, sourceCode: String) {
        EmojiPayDialog.show(fragmentManager, sourceCode)
    }

    /**
     * Forwards request code, result code and data untouched to PayManager.
     */
    override fun onHUAWEIPayActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PayManager.onPayActivityResult(requestCode, resultCode, data)
    }

    /**
     * The user arrives as Serializable; any type other than User opens no dialog.
     */
    override fun showGiftDialog(fragmentManager: FragmentManager, user: Serializable, toChatUserId: String, source: GiftSource) {
        if (user is User) {
            SoulGiftDialog.show(fragmentManager, user, toChatUserId, source)
        }
    }

    /**
     * Opens the history screen, with the id, possibly null, placed in the intent by
     * GiftHistoryIntentBuilder.
     */
    override fun showGiftHistory(targetUserId: String?) {
        ActivityUtils.startActivityWithBuilder(GiftHistoryActivity::class.java, GiftHistoryIntentBuilder(targetUserId))
    }

    /**
     * Shows the dialog only if the app instance exists, its current activity is not destroyed, the
     * app is not in the background and the activity is a FragmentActivity, which supplies the
     * fragment manager the dialog needs.
     */
    override fun showPlanetExposurePayDialog() {
        val app = MartianApp.getInstance()
        if (app != null) {
            val activity = app.currentActivity
            if (activity != null && !activity.isDestroyed() && !AppForegroundTracker.inBackground && activity is FragmentActivity) {
                PlanetExposurePayDialog.show(activity.getSupportFragmentManager())
            }
        }
    }


    /**
     * Adds the target user id as the targetUserId extra when ActivityUtils builds the launch
     * intent.
     */
    class GiftHistoryIntentBuilder internal constructor(private val targetUserId: String?): ActivityUtils.IBuilder {
        override fun with(intent: Intent) {
            intent.putExtra("targetUserId", this.targetUserId)
        }
    }
}
