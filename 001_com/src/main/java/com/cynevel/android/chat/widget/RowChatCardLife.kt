/*
 * Renders a chat message whose text body is JSON for a life-note card: the sender's avatar,
 * planet, city, bio, match score and one kind of attachment. onCreateViewHolder inflates the
 * layout and wires the avatar, match text and user-info area to open a user home page. bindContent
 * parses the JSON, fills the holder and chooses an image row or an audio player. The recipient id
 * of the most recently bound message is kept in toUserId and read later by jump2HomeActivity, so
 * clicks on any holder act on that last bound value.
 */
package com.cynevel.android.chat.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.adapter.ChatAdapter
import app.avatar.AvatarLoader
import app.chat.row.BaseMessageItem
import app.service.user.UserServiceProvider
import cn.talvafen.imlib.msg.ImMessage
import cn.talvafen.imlib.msg.chat.TextMsg
import com.cynevel.android.chat.R
import com.cynevel.android.chat.bean.CardLifeInfo
import com.cynevel.android.chat.bean.IMUser
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.AudioPostView
import com.cynevel.android.middleware.view.SoulAvatarView
import app.util.DensityUtils
import app.util.ResourceUtils
import app.rx.consumer.RxUtils
import app.camera.dictionary.ImageLoadUtils
import app.util.JsonUtils
import skin.support.content.res.SkinCompatResources

/**
 * 生活笔记卡片
 */
class RowChatCardLife(user: IMUser) : BaseMessageItem<RowChatCardLife.ViewHolder>(user) {

    /**
     * Written from message.to on every bind and read only by click handlers; one instance of this
     * item serves all its holders.
     */
    private var toUserId: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.chat_view_card_life
    }

    override
    fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(layoutRes, parent, false)
        val viewHolder = ViewHolder(view, this, adapter)
        // The same throttled handler is attached to all three views, with 500 passed as the
        // throttle interval.
        RxUtils.bindThrottledClick({ jump2HomeActivity() }, 500, viewHolder.avatarView, viewHolder.matchView, viewHolder.userInfoLayout)
        return viewHolder
    }

    override fun bindContent(message: ImMessage, viewHolder: ViewHolder) {
        toUserId = message.to
        val textMsg = message.chatMessage?.msgContent as TextMsg?
        val card = textMsg?.let { JsonUtils.fromJson(it.text, CardLifeInfo::class.java) }
        // Cards lacking a user or match score return before any view is touched, so the holder
        // keeps whatever an earlier bind showed.
        if (card?.user == null || card.matchScore == null) return

        // 用户信息
        val user = card.user
        viewHolder.avatarView.run {
            val garlandUrl = user.garlandUrl
            // 是否显示头像默认边框
            borderWidth = if (garlandUrl.isNullOrEmpty()) {
                DensityUtils.dp2px(4f)
            } else {
                0
            }
            setBorderColorResource(R.color.color_s_01)
            AvatarLoader.loadUserAvatar(user.avatarUrl, this)
            AvatarLoader.setAvatar(user.garlandUrl, this)
        }
        viewHolder.planetView.text = user.planetDesc
        viewHolder.cityView.run {
            setCompoundDrawablesWithIntrinsicBounds(SkinCompatResources.getDrawable(context, R.drawable.chat_icon_user_city), null, null, null)
            text = user.customRegionDesc
            visibility = if (user.customRegionDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewHolder.bioView.run {
            text = user.introduce
            visibility = if (user.introduce.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        viewHolder.matchView.text = ResourceUtils.getFormattedString(R.string.chat_card_life_user_match, card.matchScore)

        // 附件
        val attachment = card.attResModelList?.find { it.type == 1 || it.type == 3 }
        if (null == attachment) {
            viewHolder.postLayout.visibility = View.GONE
        } else {
            viewHolder.postLayout.visibility = View.VISIBLE
            // Holders are reused, so old attachment views must be cleared or they would stack
            // under the new ones.
            viewHolder.postLayout.removeAllViews()
            when (attachment.type) {
                // 图片
                1 -> displayImages(card, viewHolder.postLayout)
                // 语音
                3 -> displayAudio(card, viewHolder.postLayout)
            }
        }
    }

    /**
     * 加载图片
     */
    private fun displayImages(info: CardLifeInfo, postLayout: LinearLayout) {
        // At most three images of type 1 are added; every image after the first gets a 5dp left
        // margin, so three 70dp images span 220dp.
        info.attResModelList?.filter { it.type == 1 }?.take(MAX_IMAGE_COUNT)?.forEachIndexed { index, attachment ->
            val view = LayoutInflater.from(context).inflate(R.layout.chat_view_card_life_image, postLayout, false)
            val lp = LinearLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE)
            if (index != 0) {
                lp.leftMargin = DensityUtils.dp2px(5f)
            }
            postLayout.addView(view, lp)
            view.findViewById<ImageView>(R.id.ivAttachmentImage)!!.run {
                // The URL is requested at IMAGE_SIZE, the same pixel size as the view.
                val imageUrl = attachment.getImageUrl(IMAGE_SIZE)
                ImageLoadUtils.loadImageCompact(context, imageUrl, this)
            }
        }
    }

    /**
     * 加载语音
     */
    private fun displayAudio(info: CardLifeInfo, postLayout: LinearLayout) {
        val attachment = info.attResModelList
        // The caller only gets here with a type-3 attachment, so this guard passes there; the
        // audio data comes from info.createPost(), not from a chosen attachment.
        if (attachment.isNullOrEmpty()) return
        val view = LayoutInflater.from(context).inflate(R.layout.chat_view_card_life_audio, postLayout, false)

        postLayout.addView(view)
        view.findViewById<AudioPostView>(R.id.viewAttachmentAudio)!!.run {
            // Tapping the audio post opens the same home page as the avatar, and reset() clears
            // the player before new data is set.
            singleClick {
                jump2HomeActivity()
            }
            reset()
            setAudioAttachment(info.createPost())
        }
    }

    /**
     * 跳转到用户主页
     */
    private fun jump2HomeActivity() {
        // A null or empty id does nothing; the ?: "" below only satisfies the non-null parameter.
        if (toUserId.isNullOrEmpty()) return
        UserServiceProvider.getUserService()?.launchUserHome(toUserId ?: "", "CHAT_DETAIL")
    }

    class ViewHolder(
        itemView: View,
        chatRow: BaseMessageItem<ViewHolder>,
        adapter: ChatAdapter
    ) : BaseMessageItem.MessageViewHolder(itemView, chatRow, adapter) {

        /**
         * Each lookup uses !!, so a layout missing any of these ids throws when the holder is
         * created.
         */
        val avatarView: SoulAvatarView = itemView.findViewById(R.id.ivUserAvatar)!!
        val matchView: TextView = itemView.findViewById(R.id.tvUserMatch)!!
        val planetView: TextView = itemView.findViewById(R.id.tvUserPlanet)!!
        val cityView: TextView = itemView.findViewById(R.id.tvUserCity)!!
        val bioView: TextView = itemView.findViewById(R.id.tvUserBio)!!
        val postLayout: LinearLayout = itemView.findViewById(R.id.llUserPost)!!
        val userInfoLayout: View = itemView.findViewById(R.id.llUserInfo)!!
    }

    companion object {

        private const val MAX_IMAGE_COUNT = 3

        /**
         * Converted to pixels once, when the companion object is first initialised.
         */
        private val IMAGE_SIZE = DensityUtils.dp2px(70f)
    }
}
