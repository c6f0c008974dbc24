/*
 * Bottom sheet for buying an emoji pack: it shows the pack's emojis in a 7-column grid, loads the
 * pack's current and original price, and checks the user's coin balance when the amount is tapped.
 * With enough coins it opens the paying dialog with the source code passed to show and closes
 * itself. Otherwise it shows a SoulCoinPayDialog, which it closes again when an event-bus
 * CameraMessage with action 1001 arrives. payPrice is the state these steps share, with -1 meaning
 * no price has loaded yet.
 */
package ui.emojipay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import i.x.a.business.pay.PayRepository
import app.ui.shop.adapter.EmojiAdapter
import app.service.expression.ExpressionServiceProvider
import com.cynevel.android.business.R
import com.cynevel.android.business.page.emoji.SoulEmojiPayingDialog
import com.cynevel.android.business.page.pay.SoulCoinPayDialog
import com.cynevel.android.middleware.demand.business.CommoditySingleInfo
import com.cynevel.android.middleware.skin.widget.SkinRecyclerView
import com.cynevel.android.middleware.view.StrikeTextView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.annotation2.Register
import app.net.util.ToastUtils
import app.camera.sheet.BaseBottomSheetDialog
import app.camera.message.CameraMessage
import org.greenrobot.eventbus.Subscribe

@Register
class EmojiPayDialog : BaseBottomSheetDialog(0.9f) {

    /**
     * Stays -1 until the price request succeeds. The pay tap is ignored while it is negative, so a
     * failed or skipped price load leaves the tap doing nothing.
     */
    private var payPrice: Int = -1

    private var coinPayDialog: SoulCoinPayDialog? = null

    private fun setupViews() {
        val ctx = context ?: return
        requireView().findViewById<ImageView>(R.id.ivPayCancel)!!.setOnClickListener { dismiss() }

        // Without an expression service, neither the grid nor the price is set up, and payPrice
        // stays -1.
        ExpressionServiceProvider.getExpressionService()?.apply {
            val gridLayoutManager = GridLayoutManager(ctx, SPAN_COUNT)
            requireView().findViewById<SkinRecyclerView>(R.id.rvSoulEmoji)!!.apply {
                layoutManager = gridLayoutManager
                adapter = EmojiAdapter(ctx, soulEmojiConfig.emojiList.toMutableList()).also {
                    gridLayoutManager.spanSizeLookup = it.obtainGridSpanSizeLookUp(SPAN_COUNT)
                }
            }
            // An empty itemIdentity skips the price request altogether.
            if (soulEmojiConfig.itemIdentity.isNotEmpty()) {
                PayRepository.loadCommoditySingle(
                    soulEmojiConfig.itemIdentity,
                    object : SimpleHttpCallback<CommoditySingleInfo>() {

                        override fun onNext(t: CommoditySingleInfo) {
                            // The response can arrive after the view is gone; it is dropped then
                            // and payPrice is left unset.
                            if (view != null) {
                                requireView().findViewById<TextView>(R.id.tvPayPresent)!!.text =
                                    t.itemPriceModel.payPrice.toInt().toString()
                                requireView().findViewById<StrikeTextView>(R.id.tvPayOriginal)!!.text =
                                    t.itemPriceModel.originPrice.toInt().toString()
                                payPrice = t.itemPriceModel.payPrice.toInt()
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            ToastUtils.showToast(R.string.common_net_error_tips)
                        }
                    })
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.rlPayAmount)!!.setOnClickListener {
            if (payPrice < 0) return@setOnClickListener

            PayRepository.loadSoulCoinTotal(object : SimpleHttpCallback<Int>() {

                override fun onNext(t: Int) {
                    handleCoinTotal(t)
                }

                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showToast(R.string.common_net_error_tips)
                }

                private fun handleCoinTotal(coinTotal: Int) {
                    // The balance reply may arrive after the sheet was hidden, and then nothing is
                    // opened. Example: with payPrice 30, a balance of 30 opens the paying dialog
                    // and a balance of 29 shows the coin dialog.
                    if (isVisible) {
                        if (coinTotal >= payPrice) {
                            val sourceCode = arguments?.getString(KEY_SOURCE_CODE) ?: ""
                            SoulEmojiPayingDialog.show2(activity, sourceCode)
                            dismiss()
                        } else {
                            (coinPayDialog ?: SoulCoinPayDialog(activity, 0).apply {
                                coinPayDialog = this
                            }).show()
                        }
                    }
                }
            })
        }
    }

    @Subscribe
    fun handlePayEvent(event: CameraMessage) {
        if (event.action == 1001) {
            coinPayDialog?.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.business_dialog_soul_emoji_pay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reset on every new view, so a price from an earlier view cannot enable the pay tap
        // before this view's request returns.
        payPrice = -1
        setupViews()
    }

    companion object {

        const val KEY_SOURCE_CODE = "KEY_SOURCE_CODE"

        const val SPAN_COUNT = 7

        fun show(fragmentManager: FragmentManager, sourceCode: String) {
            val dialog = EmojiPayDialog()
            val bundle = Bundle()
            bundle.putString(KEY_SOURCE_CODE, sourceCode)
            dialog.arguments = bundle
            dialog.show(fragmentManager, "SoulEmojiPayDialog")
        }
    }
}
