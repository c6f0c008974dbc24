/*
 * Shows a chat tip row made of two string resources joined together, with the second part in a
 * separate color, and opens an H5 page when the text is tapped. The adapter gets a BubbleTipHolder
 * from createViewHolder. bindContent then fills the text and binds the tap to the shared
 * BubbleTipClickListener object, which ignores the click argument and asks the H5 service to
 * launch the page.
 */
package app.chat.row

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.adapter.ChatAdapter
import app.sdk.constants.H5Urls
import app.rx.consumer.RxUtils
import app.service.h5.H5ServiceProvider
import app.util.ResourceUtils
import cn.talvafen.imlib.msg.ImMessage
import com.cynevel.android.chat.R
import com.cynevel.android.chat.bean.IMUser
import io.reactivex.functions.Consumer

class BubbleTipRow(user: IMUser) :
    BaseMessageItem<BubbleTipRow.BubbleTipHolder>(user) {


    override fun getLayoutRes(): Int {
        return R.layout.chat_view_bubble_tip
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BubbleTipHolder {
        val view = inflater.inflate(layoutRes, parent, false)
        return BubbleTipHolder(view, this, adapter)
    }

    override fun bindContent(message: ImMessage, holder: BubbleTipHolder) {
        // Despite its name, this is the row's root view; its context is used only to look up the
        // color.
        val context = holder.itemView
        val normalTips: String = ResourceUtils.getString(R.string.chat_custom_bubble_tip_normal)
        val hightLightTips: String = ResourceUtils.getString(R.string.chat_custom_bubble_tip_highlight)
        val mBuilder = SpannableString(normalTips + hightLightTips)
        //区分前后文字颜色
        val fcs: ForegroundColorSpan = ForegroundColorSpan(
            ContextCompat.getColor(context.context,R.color.color_s_00)
        )
        // The span starts right after the normal text and ends at the joined length, so only the
        // highlight part is recolored; for example, 10 normal and 4 highlight characters give a
        // span from 10 to 14.
        mBuilder.setSpan(
            fcs,
            normalTips.length,
            normalTips.length + hightLightTips.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val textView: TextView = context.findViewById(R.id.tvBubbleTip)!!
        textView.setText(mBuilder)

        RxUtils.bindClick(BubbleTipClickListener, context.findViewById<TextView>(R.id.tvBubbleTip))

    }


    //气泡点击事件
    object BubbleTipClickListener : Consumer<Any> {
        /**
         * When H5ServiceProvider returns null, the safe call skips the launch and the tap does
         * nothing; otherwise the coin URL opens with enterFrom set to chat_tips.
         */
        override fun accept(v: Any) {
            val service = H5ServiceProvider.getH5Service()
            service?.launchH5Activity(H5Urls.coinUrl, mapOf("enterFrom" to "chat_tips"))
        }
    }

    class BubbleTipHolder(
        itemView: View,
        messageRowType: BaseMessageItem<BubbleTipHolder>,
        adapter: ChatAdapter
    ) :
        BaseMessageItem.MessageViewHolder(itemView, messageRowType, adapter)


}
