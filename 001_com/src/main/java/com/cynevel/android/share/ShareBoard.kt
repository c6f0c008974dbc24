package com.cynevel.android.share

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.cynevel.android.entity.renroro.RenroRoShareInfo
import com.cynevel.android.entity.share.SoulShareChannel
import com.cynevel.android.entity.share.SoulShareType

/**
 * 分享面板：用户选渠道，点中的渠道交给 OnPlatformClickListener，面板随即关闭。
 * Explore (the square) takes pictures only, so it shows for the picture types alone.
 */
class ShareBoard(
    activity: Activity,
    val shareType: SoulShareType,
    val renroRoShareInfo: RenroRoShareInfo?
) : Dialog(activity) {

    interface OnPlatformClickListener {
        fun onClick(view: View?, soulChannel: SoulShareChannel)
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    private var platformClickListener: OnPlatformClickListener? = null

    init {
        setContentView(R.layout.share_board)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bind(R.id.share_facebook, SoulShareChannel.Facebook)
        bind(R.id.share_twitter, SoulShareChannel.Twitter)
        bind(R.id.share_line, SoulShareChannel.LINE)
        bind(R.id.share_whatsapp, SoulShareChannel.WHATSAPP)
        bind(R.id.share_souler, SoulShareChannel.Souler)
        bind(R.id.share_explore, SoulShareChannel.Explore)
        bind(R.id.share_more, SoulShareChannel.More)
        val pictures = shareType == SoulShareType.POST_IMAGE || shareType == SoulShareType.TAG
                || shareType == SoulShareType.APP || shareType == SoulShareType.AVATAR || shareType == SoulShareType.H5_IMAGE
        findViewById<View>(R.id.share_explore)!!.visibility = if (pictures) View.VISIBLE else View.GONE
        findViewById<View>(R.id.share_cancel)!!.setOnClickListener { dismiss() }
    }

    private fun bind(id: Int, channel: SoulShareChannel) {
        findViewById<View>(id)!!.setOnClickListener { view ->
            dismiss()
            platformClickListener?.onClick(view, channel)
        }
    }

    fun setOnPlatformClickListener(listener: OnPlatformClickListener) {
        platformClickListener = listener
    }

    fun setOnDismissListener(listener: OnDismissListener) {
        super.setOnDismissListener { listener.onDismiss() }
    }
}
