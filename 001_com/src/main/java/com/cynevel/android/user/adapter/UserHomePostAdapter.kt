/*
 * Binds a paged list of posts into rows for a user's home page, laying out text, time, tags,
 * location, votes and up to four image or video attachments per row. RecyclerView-style binding
 * goes through convert, which resets every per-row view and then delegates to addAttachments and
 * the layout helpers to size and place media inside the post_attachment FrameLayout. Tag, audio,
 * image and video views can be taken from adapter-wide pools, so state left on a reused view must
 * be overwritten on every bind. Clicks are routed through companion functions that reach back into
 * the adapter to open detail or media preview screens, passing holder and index through view tags
 * set during binding.
 */
package com.cynevel.android.user.adapter

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.jzvd.JZVideoPlayerSimple
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.DateUtils
import cn.talvafen.lib.basic.utils.FileUtil
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import cn.talvafen.lib.storage.request.callback.Callback
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.cynevel.android.middleware.post.Tag
import com.cynevel.android.middleware.bean.Media
import com.cynevel.android.middleware.bean.PreviewParams
import com.cynevel.android.middleware.demand.chat.emoji.SoulEmojiTextWatcher
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.player.MusicApiService
import com.cynevel.android.middleware.post.Attachment
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.middleware.skin.widget.SkinLottieView
import com.cynevel.android.middleware.utils.PostHelper
import com.cynevel.android.middleware.utils.PreviewUtils
import com.cynevel.android.middleware.utils.TextSpanUtils
import com.cynevel.android.middleware.utils.TimeUtils
import com.cynevel.android.middleware.view.AudioPostView
import com.cynevel.android.middleware.view.ExpandTextView
import com.cynevel.android.middleware.view.VoteOperateView
import com.cynevel.android.user.R
import commonutils.CollectionUtil
import app.util.DensityUtils
import commonutils.ImageSizeUtil
import app.util.ListUtils
import commonutils.NetworkUtil
import app.util.ResourceUtils
import app.util.ScreenUtils
import app.net.util.ToastUtils
import commonutils.ViewUtil
import detailservice.DetailServiceHolder
import app.util.event.EventBusUtils
import com.bumptech.glide.Glide
import io.reactivex.functions.Consumer
import java.io.File
import photos.PhotoSaver
import postevent.PostChangeEvent
import previewevent.PostPreviewEvent
import rxhelper.RxScheduler
import skin.support.content.res.SkinCompatResources
import squareservice.SquareServiceHolder
import storageresult.StorageResult
import transform.GlideRoundTransform
import transition.FadeOptions
import v4.FileNameUtils
import v4.IdUtils
import app.util.JsonUtils

/**
 * isMine selects the owner layout (no like/comment menu) versus the visitor layout, and
 * totalPostNum feeds the count header shown above the first row; the class also takes the
 * load-more behaviour from LoadMoreModule.
 */
class UserHomePostAdapter(
    private val isMine: Boolean,
    private var totalPostNum: Int = 0
) : BaseQuickAdapter<Post, BaseViewHolder>(R.layout.personal_item_post), LoadMoreModule {

    /**
     * One highlighter is shared by every row; bindTimeText re-attaches it to each time view and
     * resets bold, size and colour, so the colour set here is overwritten on first use.
     */
    private val textHighLightUtilLazy: Lazy<TextHighLightUtil> = lazy {
        TextHighLightUtil().apply { setHighlightColor(ResourceUtils.getColor(R.color.color_25d4d0)) }
    }

    /**
     * Tag chips get these margins only when created fresh in obtainTagView; pooled chips keep the
     * params they already carry.
     */
    private val tagRightMargin = DensityUtils.dp(8f)
    private val tagTopMargin = DensityUtils.dp(10f)
    /**
     * Gap between grid cells; it is added to imageSize or to the three-column cell width to get
     * each cell's left or top offset.
     */
    private val gridSpacing = DensityUtils.dp(5f)
    /**
     * Side of a cell in the two- and four-attachment grids, and the fallback square for small
     * expression images in computeAttachmentLayout.
     */
    private val imageSize = DensityUtils.dp(98f)

    /**
     * bindTags returns every chip it removes to this pool and obtainTagView takes from its head,
     * so chips move between rows instead of being inflated on each bind.
     */
    private val tagViewPool = ArrayList<TextView>()
    /**
     * addAudioView takes from this pool first and otherwise inflates a new view, so every audio
     * view has its click listener set exactly once, at creation.
     */
    private val audioViewPool = ArrayList<AudioPostView>()
    private val imageViewPool = ArrayList<View>()
    private val videoViewPool = ArrayList<View>()

    /**
     * When non-empty, media preview opens in tag-square mode and a PostChangeEvent is posted
     * first; empty or null keeps the plain square mode.
     */
    var tagName: String? = null
    /**
     * Passed to audio views and copied into PreviewParams so the screens opened from this list can
     * read where the post came from.
     */
    var source: String? = null

    /**
     * Runs once per created holder, not per bind, so the emoji watcher is attached a single time
     * and does not stack on rows that are rebound.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getViewOrNull<TextView>(R.id.post_content)?.let {
            it.addTextChangedListener(SoulEmojiTextWatcher(it))
        }
    }

    /**
     * Everything a row shows is reset here, because holders are reused across posts: each
     * visible/gone pair is set on both branches so no earlier post's state survives.
     */
    override fun convert(holder: BaseViewHolder, post: Post) {
        // Click and preview code reads these tags back from itemView to know the row's source and
        // which Post it shows.
        holder.itemView.setTag(R.id.key_post_source, "USER_HOME")
        holder.itemView.setTag(R.id.key_item_post, post)

        // Visitors see the like/comment menu and a one-dp spacer; the owner sees the wider spacer
        // and no menu, and like state is bound only when the menu is visible.
        if (!isMine) {
            holder.setVisible(R.id.menuLayout, true)
            holder.setVisible(R.id.viewSpaceOneDp, true)
            holder.setGone(R.id.viewSpace, true)
            holder.setGone(R.id.tvPostNum, true)
            bindLikeState(holder, post)
        } else {
            holder.setGone(R.id.menuLayout, true)
            holder.setVisible(R.id.viewSpace, true)
            holder.setGone(R.id.viewSpaceOneDp, true)
        }

        // Only the row at layout position 0 carries the total-post-count header, e.g. totalPostNum
        // 12 gives the plural text for 12; every other row hides it.
        if (data.size > 0 && holder.layoutPosition == 0) {
            holder.setVisible(R.id.tvPostNum, true)
            holder.setText(R.id.tvPostNum, ResourceUtils.getQuantityString(R.plurals.plural_post, totalPostNum))
        } else {
            holder.setGone(R.id.tvPostNum, true)
        }

        // Binding the click on each bind replaces any listener left from the post the row showed
        // before.
        RxScheduler.bindClick(Consumer<Any> { onPostClick(post, it) }, holder.itemView)

        if (isAnonymousPost(post)) {
            holder.setVisible(R.id.tvAnonymousFlag, true)
        } else {
            holder.setGone(R.id.tvAnonymousFlag, true)
        }

        val voteModel = post.postVoteResModel
        // The vote widget and its count label are shown only when the vote model has items; a vote
        // model with an empty list hides both.
        if (voteModel != null && !CollectionUtil.isEmpty(voteModel.voteItemModels)) {
            ViewUtil.setVisible(holder.getView(R.id.vov_vote), true)
            ViewUtil.setVisible(holder.getView(R.id.tv_voted_number_of_people), true)
            (holder.getView<View>(R.id.vov_vote) as? VoteOperateView)?.apply {
                setVotedNumberOfPeopleTv(holder.getView(R.id.tv_voted_number_of_people))
                setParams(post, false, "HomeTaMain_PostVote", -1)
            }
        } else {
            ViewUtil.setVisible(holder.getView(R.id.tv_voted_number_of_people), false)
            ViewUtil.setVisible(holder.getView(R.id.vov_vote), false)
        }

        if (post.topped) {
            holder.setVisible(R.id.llTopContainer, true)
        } else {
            holder.setGone(R.id.llTopContainer, true)
        }

        // All three time views start hidden; each branch of the type switch then reveals only the
        // ones it fills, so a type outside 1–5 leaves the time area blank.
        holder.setGone(R.id.tvTimeFirst, true)
        holder.setGone(R.id.tvTimeSecond, true)
        holder.setGone(R.id.tvTimeThird, true)
        val timeString = TimeUtils.toTimeString(post.utcCreateTime)
        // Types 1–3 give a relative "ago" text in one view; 4 and 5 give a day/month layout, where
        // 5 also adds the year and leaves the day unpadded.
        when (timeString.getType()) {
            1 -> {
                holder.setVisible(R.id.tvTimeSecond, true)
                holder.setText(
                    R.id.tvTimeSecond,
                    ResourceUtils.getQuantityString(
                        R.plurals.plural_mine_sec_ago,
                        timeString.getSecond()
                    )
                )
                // The number inside the plural string is highlighted again so it stands out at a
                // larger bold size.
                bindTimeText(holder.getView(R.id.tvTimeSecond), timeString.getSecond().toString())
            }

            2 -> {
                holder.setVisible(R.id.tvTimeSecond, true)
                holder.setText(
                    R.id.tvTimeSecond,
                    ResourceUtils.getQuantityString(
                        R.plurals.plural_mine_min_ago,
                        timeString.getMinute()
                    )
                )
                bindTimeText(holder.getView(R.id.tvTimeSecond), timeString.getMinute().toString())
            }

            3 -> {
                holder.setVisible(R.id.tvTimeSecond, true)
                holder.setText(
                    R.id.tvTimeSecond,
                    ResourceUtils.getQuantityString(
                        R.plurals.plural_mine_hr_ago,
                        timeString.getHour()
                    )
                )
                bindTimeText(holder.getView(R.id.tvTimeSecond), timeString.getHour().toString())
            }

            4 -> {
                holder.setVisible(R.id.tvTimeFirst, true)
                // Days below ten get a leading zero, e.g. day 7 shows "07", keeping the date
                // column a fixed width.
                val date = if (timeString.getDay() < 10) "0" + timeString.getDay() else timeString.getDay().toString()
                holder.setText(R.id.tvTimeFirst, date)
                holder.setVisible(R.id.tvTimeThird, true)
                holder.setText(R.id.tvTimeThird, timeString.getMonth())
            }

            5 -> {
                holder.setVisible(R.id.tvTimeFirst, true)
                holder.setText(R.id.tvTimeFirst, timeString.getDay().toString())
                holder.setVisible(R.id.tvTimeThird, true)
                holder.setText(R.id.tvTimeThird, timeString.getMonth() + " " + timeString.getYear())
            }
        }

        bindTags(post, context, holder.getView(R.id.tagContainer))
        // Location text is cleared when hidden so a reused row never shows the previous post's
        // place.
        if (post.postPositionResModel == null) {
            holder.setGone(R.id.ll_position, true)
            holder.setText(R.id.tv_location, "")
        } else {
            holder.setVisible(R.id.ll_position, true)
            holder.setText(R.id.tv_location, post.postPositionResModel.position)
        }

        // The attachment container is emptied before the content and attachments are bound,
        // because every add* method appends to it without removing old views.
        getAttachmentContainer(holder).removeAllViews()

        if (TextUtils.isEmpty(post.content)) {
            holder.setGone(R.id.post_content, true)
        } else {
            holder.setVisible(R.id.post_content, true)
            // Content is laid out for the screen width minus 96dp; the last argument passes 1 when
            // the post was expanded before, so the expanded state survives scrolling.
            getExpandTextView(holder, R.id.post_content).setContent(
                TextSpanUtils.formatContent(
                    post.content,
                    post.tagsResModel, post.remindUserList
                ),
                post,
                ScreenUtils.screenWidth() - DensityUtils.dp(96f),
                if (post.isExpanded) 1 else 0
            )
            // The listener writes the expand state back onto the Post, which is where the line
            // above reads it on the next bind.
            getExpandTextView(holder, R.id.post_content).setExpandListener(PostExpandListener(post))
        }
        // layoutPosition is passed so video setup can tell whether this is the first row.
        addAttachments(holder, post, holder.layoutPosition)
    }

    /**
     * Only stores the number; the header text changes on the next bind of row 0.
     */
    fun getTotalPostNum(): Int = totalPostNum

    fun setTotalPostNum(i: Int) {
        totalPostNum = i
    }

    /**
     * A negative author id marks the post as anonymous; a null post is never anonymous.
     */
    fun isAnonymousPost(post: Post?): Boolean =
        post != null && IdUtils.toLong(post.authorId) < 0L

    /**
     * The highlighter matches text, so the string passed must appear in the view: a single digit
     * is padded, e.g. "5" is looked up as "05".
     */
    fun bindTimeText(view: TextView, s: String) {
        getTextHighLightUtil().attach(view)
        getTextHighLightUtil().setBold(true)
        getTextHighLightUtil().setHighlightSize(DensityUtils.spToPx(20f))
        getTextHighLightUtil().setHighlightColor(
            SkinCompatResources.getColor(
                MartianApp.getInstance(),
                R.color.color_s_03
            )
        )
        getTextHighLightUtil().highlight(if (s.toInt() < 10) "0$s" else s)
    }

    fun getTextHighLightUtil(): TextHighLightUtil = textHighLightUtilLazy.value

    /**
     * Holds the Post so expand and shrink toggles persist on the model rather than on the reused
     * view.
     */
    private class PostExpandListener(private val post: Post) : ExpandTextView.OnExpandListener {
        override fun onExpand(view: ExpandTextView) {
            post.isExpanded = true
        }

        override fun onShrink(view: ExpandTextView) {
            post.isExpanded = false
        }
    }

    /**
     * Posts of type 1 or below and posts with a vote model return early without touching the
     * container's visibility; the container was already emptied in convert.
     */
    fun addAttachments(holder: BaseViewHolder, post: Post?, position: Int) {
        if (post == null) return
        if (post.type <= 1 || post.postVoteResModel != null) return
        // Attachment types without a first attachment hide the container, so an empty frame never
        // takes up space.
        if (post.firstAttachment == null) {
            holder.setGone(R.id.post_attachment, true)
            return
        }
        // Type 4 shows a single audio view; types 2, 3 and 5 go to the image/video grid; any other
        // type hides the container.
        when (post.type) {
            4 -> {
                holder.setVisible(R.id.post_attachment, true)
                addAudioView(holder, post)
            }

            2, 3, 5 -> {
                holder.setVisible(R.id.post_attachment, true)
                addAttachmentViews(holder, post.attResModelList, position, post)
            }

            else -> holder.setGone(R.id.post_attachment, true)
        }
    }

    /**
     * A pooled view is reset before reuse so no playback state from another post leaks into this
     * row.
     */
    fun addAudioView(holder: BaseViewHolder, post: Post) {
        val audioPostView: AudioPostView
        if (audioViewPool.size > 0) {
            audioPostView = audioViewPool.removeAt(0)
        } else {
            val view = View.inflate(context, R.layout.item_post_audio, null)
            audioPostView = view as AudioPostView
            // The listener is set only on newly inflated views; a pooled view keeps the one it got
            // when it was inflated.
            audioPostView.setOnClickListener { onAudioClick(it) }
        }
        audioPostView.reset()
        audioPostView.setAudioAttachment(post, source, MusicApiService.Type.defaultTypes.getCode())
        // onAudioClick and other readers find the post and holder through these tags.
        audioPostView.tag = post
        audioPostView.setTag(R.id.key_file_type, Media.AUDIO)
        audioPostView.setTag(R.id.key_holder, holder)
        getAttachmentContainer(holder).addView(audioPostView)
    }

    /**
     * The attachment count picks the layout: one item is sized from its own aspect ratio, two and
     * three sit in a single row, and four form a 2x2 grid. Lists with zero or more than four
     * entries match no branch, so nothing is added. An exception stops the loop and views already
     * added stay in the container.
     */
    fun addAttachmentViews(
        holder: BaseViewHolder,
        attachments: List<Attachment>,
        position: Int,
        post: Post
    ) {
        try {
            when (attachments.size) {
                1 -> {
                    val attachment = attachments[0]
                    // A single attachment of type 2 goes to the video path, which sizes and adds
                    // its own view.
                    if (attachment.type == 2) {
                        addVideoView(holder, post, 0, position)
                        return
                    }
                    val imageView = createImageView(holder, post, 0)
                    // The expression flag is set when the attachment's fileDuration equals 1000
                    // and selects the expression sizing rules in computeAttachmentLayout.
                    val layoutParams = computeAttachmentLayout(
                        imageView, attachment,
                        attachment.fileDuration == 1000
                    )
                    // The inner image gets plain params of the computed size; this drops the
                    // margins computeAttachmentLayout also set on it.
                    imageView.findViewById<View>(R.id.img_bg)
                        .layoutParams = FrameLayout.LayoutParams(
                        layoutParams.width,
                        layoutParams.height
                    )
                    // The request is limited to the computed box, so the decoded bitmap matches
                    // the size on screen.
                    val target = RequestOptions()
                        .override(layoutParams.width, layoutParams.height)
                        .c()
                        .o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                        .A0(GlideRoundTransform(6))
                    val imgUrl = getAttachmentImageUrl(post, attachment, layoutParams)
                    // previewPostMedia collects the preview views through PreviewUtils, and this
                    // tag records the URL shown in the row.
                    imageView.setTag(R.id.key_post_pre_url, imgUrl)
                    val info = UserManager.deviceInfo
                    // Devices with a memory level above 3 add FadeOptions through x1; a missing
                    // device info takes the shorter chain. In both cases the 98dp square fallback
                    // box adds one c() call to the chain.
                    if (info != null && info.getMemoryLevel() > 3) {
                        if (layoutParams.width == imageSize && layoutParams.height == imageSize) {
                            Glide.with(context)
                                .e()
                                .a(target).x1(FadeOptions().i())
                                .load(imgUrl)
                                .c()
                                .b1(imageView.findViewById<ImageView>(R.id.img_bg))
                        } else {
                            Glide.with(context)
                                .e()
                                .a(target).x1(FadeOptions().i())
                                .load(imgUrl)
                                .b1(imageView.findViewById<ImageView>(R.id.img_bg))
                        }
                    } else {
                        if (layoutParams.width == imageSize && layoutParams.height == imageSize) {
                            Glide.with(context)
                                .e()
                                .a(target)
                                .load(imgUrl)
                                .c()
                                .b1(imageView.findViewById<ImageView>(R.id.img_bg))
                        } else {
                            Glide.with(context)
                                .e()
                                .a(target).load(imgUrl)
                                .b1(imageView.findViewById<ImageView>(R.id.img_bg))
                        }
                    }
                    getAttachmentContainer(holder).addView(imageView)
                }

                2 -> {
                    // Each index is placed by layoutGridItem2 at x = idx * (imageSize +
                    // gridSpacing); a video in either slot is sized by the same helper in
                    // addVideoView.
                    for (idx in attachments.indices) {
                        if (attachments[idx].type == 2) {
                            addVideoView(holder, post, idx, position)
                        } else {
                            val imageView = createImageView(holder, post, idx)
                            val layoutParams = layoutGridItem2(imageView, idx)
                            imageView.findViewById<View>(R.id.img_bg)
                                .layoutParams = FrameLayout.LayoutParams(
                                layoutParams.width,
                                layoutParams.height
                            )
                            val target = RequestOptions()
                                .override(layoutParams.width, layoutParams.height)
                                .c()
                                .o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                                .A0(GlideRoundTransform(6))
                            loadPostImage(imageView, attachments[idx], post, target, layoutParams)
                            getAttachmentContainer(holder).addView(imageView)
                        }
                    }
                }

                3 -> {
                    for (idx in attachments.indices) {
                        if (attachments[idx].type == 2) {
                            addVideoView(holder, post, idx, position)
                        } else {
                            val imageView = createImageView(holder, post, idx)
                            // Cell width for three across: screen width minus 92dp minus two gaps,
                            // divided by three. For a 1080px screen at density 3 this is (1080 −
                            // 276 − 30) / 3 = 258px.
                            val layoutParams = layoutGridItem3(
                                imageView, idx,
                                (ScreenUtils.screenWidth() - DensityUtils.dp(92f) - gridSpacing * 2) / 3
                            )
                            imageView.findViewById<View>(R.id.img_bg)
                                .layoutParams = FrameLayout.LayoutParams(
                                layoutParams.width,
                                layoutParams.height
                            )
                            val target = RequestOptions()
                                .override(layoutParams.width, layoutParams.height)
                                .c()
                                .o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                                .A0(GlideRoundTransform(6))
                            loadPostImage(imageView, attachments[idx], post, target, layoutParams)
                            getAttachmentContainer(holder).addView(imageView)
                        }
                    }
                }

                4 -> {
                    for (idx in attachments.indices) {
                        if (attachments[idx].type == 2) {
                            addVideoView(holder, post, idx, position)
                        } else {
                            val imageView = createImageView(holder, post, idx)
                            val layoutParams = layoutGridItem4(imageView, idx)
                            imageView.findViewById<View>(R.id.img_bg)
                                .layoutParams = FrameLayout.LayoutParams(
                                layoutParams.width,
                                layoutParams.height
                            )
                            val attachment = attachments[idx]
                            val target = RequestOptions()
                                .override(layoutParams.width, layoutParams.height)
                                .c()
                                .o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                                .A0(GlideRoundTransform(6))
                            // The view's pending load is cleared first through h before the new
                            // request is bound to its inner image.
                            Glide.with(context).h(imageView)
                            loadPostImage(imageView, attachment, post, target, layoutParams)
                            // Padding is zeroed so the 2x2 grid starts at the container's edge.
                            getAttachmentContainer(holder).setPadding(0, 0, 0, 0)
                            getAttachmentContainer(holder).addView(imageView)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared loader for the grid cells; it resolves the URL the same way as the single-image path
     * and tags the view with it afterwards. A failure is only printed, which leaves the
     * placeholder or the previous image in place.
     */
    fun loadPostImage(
        imageView: View,
        attachment: Attachment,
        post: Post,
        target: RequestOptions,
        layoutParams: ViewGroup.LayoutParams
    ) {
        val imageViewInner = imageView.findViewById<ImageView>(R.id.img_bg)
        try {
            val imgUrl = getAttachmentImageUrl(post, attachment, layoutParams)
            val deviceInfo = UserManager.deviceInfo
            // The FadeOptions step is used only when device info exists and reports a memory level
            // above 3.
            if (deviceInfo != null) {
                if (deviceInfo.getMemoryLevel() > 3) {
                    Glide.with(context)
                        .e()
                        .a(target).x1(FadeOptions().i())
                        .load(imgUrl)
                        .b1(imageViewInner)
                } else {
                    Glide.with(context)
                        .e()
                        .a(target)
                        .load(imgUrl)
                        .b1(imageViewInner)
                }
            } else {
                Glide.with(context)
                    .e()
                    .a(target)
                    .load(imgUrl)
                    .b1(imageViewInner)
            }
            imageView.setTag(R.id.key_post_pre_url, imgUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The video view is taken from the pool or inflated. A fresh view is tagged with its
     * attachment, and the attachment count chooses the layout the same way as addAttachmentViews;
     * counts of four or more use the 2x2 grid.
     */
    fun addVideoView(holder: BaseViewHolder, post: Post, index: Int, position: Int) {
        val videoView: View = if (videoViewPool.size > 0) {
            videoViewPool.removeAt(0)
        } else {
            val view = View.inflate(context, R.layout.personal_post_video, null)
            view.tag = post.attResModelList[index]
            view
        }
        when (post.attResModelList.size) {
            1 -> {
                try {
                    // A post being sent whose width or height is still 0 cannot be sized yet, so
                    // layout waits for ImageSizeUtil to resolve the real size; otherwise the
                    // stored size is used directly.
                    if (post.isSend &&
                        ((post.attResModelList[index].fileWidth == 0) || (post.attResModelList[index].fileHeight == 0))
                    ) {
                        // size unknown for a local video: read it first, then lay out
                        ImageSizeUtil.resolve(post.attResModelList[index].fileUrl) { info ->
                            onVideoSizeResolved(post, index, this, videoView, holder, position, info)
                        }
                    } else {
                        // The last argument is true only for a single attachment; it shows the
                        // player's s1 view and is passed as onlyOne.
                        setupVideoView(
                            videoView,
                            computeAttachmentLayout(
                                videoView,
                                post.attResModelList[index],
                                false
                            ),
                            holder,
                            post,
                            index,
                            position,
                            post.attResModelList.size <= 1
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                setupVideoView(
                    videoView, layoutGridItem2(videoView, index), holder, post, index, position,
                    post.attResModelList.size <= 1
                )
            }

            3 -> {
                setupVideoView(
                    videoView,
                    layoutGridItem3(
                        videoView, index,
                        (ScreenUtils.screenWidth() - DensityUtils.dp(92f) - gridSpacing * 2) / 3
                    ),
                    holder,
                    post,
                    index,
                    position,
                    post.attResModelList.size <= 1
                )
            }

            else -> {
                setupVideoView(
                    videoView, layoutGridItem4(videoView, index), holder, post, index, position,
                    post.attResModelList.size <= 1
                )
            }
        }
    }

    /**
     * Points the player at the local file for a post being sent, or at the remote URL with "?-s"
     * appended, then sizes it and binds a thumbnail. bindVideoItem is what adds the view to the
     * container, so every branch must reach it for the video to appear.
     */
    fun setupVideoView(
        videoView: View,
        layoutParams: ViewGroup.LayoutParams,
        holder: BaseViewHolder,
        post: Post,
        index: Int,
        position: Int,
        onlyOne: Boolean
    ) {
        val videoPlayer = videoView.findViewById<JZVideoPlayerSimple>(R.id.videoPlayer)
        val videoPlayMark = videoView.findViewById<TextView>(R.id.video_play_mark)
        videoPlayer.setUp(
            if (post.isSend) post.attResModelList[index].getFileUrl() else post.attResModelList[index].getUrl() + "?-s",
            1, ""
        )
        // Players in the list always start muted.
        videoPlayer.setMute(true)
        // Only a lone video gets the s1 child made visible and setIsloadGone(false); grid cells
        // keep the player's defaults.
        if (onlyOne) {
            videoPlayer.s1.visibility = View.VISIBLE
            videoPlayer.setIsloadGone(false)
        }
        // The player and its wrapper get the same size so the thumbnail fills the computed box.
        videoPlayer.layoutParams = FrameLayout.LayoutParams(layoutParams.width, layoutParams.height)
        videoView.layoutParams = layoutParams
        val attachment = post.attResModelList[index]
        // A click on the player's g child is triggered only when the network type reads "WIFI" and
        // this is the row at position 0.
        if ("WIFI" == NetworkUtil.getNetworkType(MartianApp.getInstance()) && position == 0) {
            videoView.findViewById<JZVideoPlayerSimple>(R.id.videoPlayer).g.performClick()
        }
        // A post being sent uses its local file path as the thumbnail source; a published one uses
        // the server's preview image.
        val imgUrl = if (post.isSend) attachment.fileUrl else attachment.getVideoPreviewImg()
        if (post.isSend) {
            if (!TextUtils.isEmpty(imgUrl)) {
                SOLogUtil.i("video thumb image url = $imgUrl")
                bindVideoItem(
                    layoutParams,
                    imgUrl,
                    videoPlayer,
                    videoView,
                    post,
                    holder,
                    index,
                    attachment,
                    videoPlayMark
                )
            } else {
                // With no thumbnail path, a frame is taken from the local video and saved, and the
                // view is bound only in onSuccess. If saving fails, nothing is bound and the video
                // view is never added to the container.
                try {
                    // no thumbnail yet: grab a frame from the local file and save it
                    val bmp = MediaMetadataRetriever()
                    val fileName = FileNameUtils.getCommonFileName(".jpg")
                    val frameImage = try {
                        bmp.setDataSource(attachment.getFileUrl())
                        bmp.getFrameAtTime()
                    } finally {
                        bmp.release()
                    }
                    PhotoSaver.save(
                        MartianApp.getInstance(), frameImage,
                        "/soul/thumb", "/soul/thumb", fileName,
                        object : Callback {
                            override fun onSuccess(context: Context, result: StorageResult) {
                                bindVideoItem(
                                    layoutParams,
                                    result.getPath(),
                                    videoPlayer,
                                    videoView,
                                    post,
                                    holder,
                                    index,
                                    attachment,
                                    videoPlayMark
                                )
                            }

                            override fun onFailed(context: Context, result: StorageResult) {}
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            SOLogUtil.i("video thumb image url = $imgUrl")
            bindVideoItem(
                layoutParams,
                imgUrl,
                videoPlayer,
                videoView,
                post,
                holder,
                index,
                attachment,
                videoPlayMark
            )
        }
    }

    /**
     * imgUrl must not be null because of the !! below. The load turns a file path into a content
     * URI when FileUtil can, falling back to the string itself.
     */
    fun bindVideoItem(
        layoutParams: ViewGroup.LayoutParams,
        imgUrl: String?,
        videoPlayer: JZVideoPlayerSimple,
        videoView: View,
        post: Post,
        holder: BaseViewHolder,
        index: Int,
        attachment: Attachment,
        videoPlayMark: TextView
    ) {
        val target = RequestOptions()
            .override(layoutParams.width, layoutParams.height)
            .p(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
            .o0(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
        Glide.with(context)
            .load(FileUtil.getFileUri(imgUrl!!, MartianApp.getInstance()) ?: imgUrl)
            .a(target)
            .b1(videoView.findViewById<JZVideoPlayerSimple>(R.id.videoPlayer).q1)
        // Single videos get the start button; multi-item grids instead show the duration mark
        // below.
        videoPlayer.setShowStartBtn(post.attResModelList.size == 1)
        videoPlayer.setOnClickListener { onVideoClick(this, post, holder, index, it) }
        videoPlayMark.visibility = if (post.attResModelList.size > 1) View.VISIBLE else View.GONE
        // This rewrites the model in place: values of 2000 or more are divided by 1000 and smaller
        // values are left as they are. The player and the mark then get seconds, e.g. 15000
        // becomes 15 and the mark is formatted from 15000. On later binds the stored value is
        // already 15, so it is not divided again.
        if (attachment.fileDuration >= 2000) {
            attachment.fileDuration = attachment.fileDuration / 1000
        }
        videoPlayer.setDuration(attachment.fileDuration)
        videoPlayMark.text = DateUtils.formatDuration(attachment.fileDuration * 1000)
        getAttachmentContainer(holder).addView(videoView)
        // The click and preview code reads these tags to find the holder, the attachment index and
        // the media type.
        videoView.setTag(R.id.key_hold, holder)
        videoView.setTag(R.id.key_data, index)
        videoView.setTag(R.id.key_file_type, Media.VIDEO)
    }

    /**
     * Pooled views keep the id and file-type tag they got when inflated. The listener, GIF mark
     * and holder/index tags are rewritten on every call because they depend on the current post.
     */
    fun createImageView(holder: BaseViewHolder, post: Post, index: Int): View {
        val imageView: View = if (imageViewPool.size > 0) {
            imageViewPool.removeAt(0)
        } else {
            val view = View.inflate(context, R.layout.personal_post_img, null)
            view.id = R.id.post_detail_img
            view.setTag(R.id.key_file_type, Media.IMAGE)
            view
        }
        imageView.setOnClickListener { onImageClick(this, imageView, post, it) }
        val gifMark = imageView.findViewById<View>(R.id.gif_mark)
        val url = post.attResModelList[index].fileUrl
        // The GIF badge depends only on ".gif" appearing anywhere in the file URL.
        gifMark.visibility = if (url.contains(".gif")) View.VISIBLE else View.GONE
        imageView.setTag(R.id.key_hold, holder)
        imageView.setTag(R.id.key_data, index)
        return imageView
    }

    /**
     * Posts with an id of 0 or below are not opened. The URL list holds only attachments of type
     * 1, while the index comes from the tapped view's key_data tag. For a post being sent, an
     * existing local file is used first, then an http URL, then realFileUrl.
     */
    fun previewPostMedia(view: View, post: Post) {
        if (post.id <= 0L) return
        val curIdx = view.getTag(R.id.key_data) as Int
        val urls = ArrayList<String>(post.attResModelList.size)
        for (attachment in post.attResModelList) {
            if (attachment.type != 1) continue
            if (!post.isSend) {
                urls.add(attachment.getSlimImageUrl())
            } else {
                if (File(attachment.getFileUrl()).exists()) {
                    urls.add(attachment.getFileUrl())
                } else {
                    urls.add(if (attachment.getFileUrl().startsWith("http")) attachment.getFileUrl() else attachment.realFileUrl)
                }
            }
        }
        // The preview mode depends only on whether tagName is set.
        val fromTag = if (TextUtils.isEmpty(tagName)) "FROM_SQUARE" else "FROM_TAG_SQUARE"

        // Start rectangles come from the views in the row's attachment container, so the preview
        // can animate out of the positions shown in the list.
        val layout = getAttachmentContainer(view.getTag(R.id.key_hold) as BaseViewHolder)
        val previewParams = PreviewParams()
        previewParams.from = fromTag
        previewParams.source = this.source
        previewParams.idx = curIdx
        previewParams.preList = PreviewUtils.getPreList(layout)
        previewParams.urls = urls
        previewParams.startRects = PreviewUtils.getStartRects(layout)
        previewParams.post = post
        if (TextUtils.isEmpty(tagName)) {
            DetailServiceHolder.get()?.toPostMediaPreview(JsonUtils.toJson(previewParams))
        } else {
            EventBusUtils.post(PostChangeEvent(post))
            DetailServiceHolder.get()?.toPostMediaPreview(JsonUtils.toJson(previewParams), tagName)
        }
    }

    /**
     * An id of exactly 0 shows the uploading toast and stops. Otherwise a PostPreviewEvent is
     * posted and the preview always opens in tag-square mode, with all media URLs from PostHelper.
     */
    fun previewVideo(post: Post, holder: BaseViewHolder, index: Int) {
        if (post.id == 0L) {
            ToastUtils.showToast(R.string.square_uploading_video)
            return
        }
        EventBusUtils.post(PostPreviewEvent(post))
        val layout = getAttachmentContainer(holder)
        val previewParams = PreviewParams()
        previewParams.from = "FROM_TAG_SQUARE"
        previewParams.source = this.source
        previewParams.idx = index
        previewParams.preList = PreviewUtils.getPreList(layout)
        previewParams.urls = PostHelper.getMediaUrls(post)
        previewParams.startRects = PreviewUtils.getStartRects(layout)
        previewParams.post = post
        DetailServiceHolder.get()?.toPostMediaPreview(JsonUtils.toJson(previewParams), tagName)
    }

    fun getAttachmentContainer(holder: BaseViewHolder): FrameLayout {
        return holder.getView(R.id.post_attachment)
    }

    fun getExpandTextView(holder: BaseViewHolder, viewId: Int): ExpandTextView {
        return holder.getView(viewId)
    }

    fun getAttachmentImageUrl(
        post: Post, attachment: Attachment,
        params: ViewGroup.LayoutParams
    ): String {
        return if (!post.isSend) {
            try {
                attachment.getImageUrl(params.width, params.height, 50)
            } catch (e: Exception) {
                e.printStackTrace()
                attachment.fileUrl
            }
        } else if (File(attachment.getFileUrl()).exists()) {
            "file://" + attachment.getFileUrl()
        } else {
            attachment.realFileUrl
        }
    }

    /**
     * 2x2 grid of imageSize squares: index 0 sits at (0,0), 1 at (cell,0), 2 at (0,cell), and 3 or
     * above at (cell,cell), where cell = imageSize + gridSpacing. It reuses the view's existing
     * FrameLayout params when present and writes them back.
     */
    fun layoutGridItem4(imageView: View, idx: Int): ViewGroup.LayoutParams {
        val params = imageView.layoutParams as FrameLayout.LayoutParams? ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        when (idx) {
            0 -> params.setMargins(0, 0, 0, 0)
            1 -> params.setMargins(imageSize + gridSpacing, 0, 0, 0)
            2 -> params.setMargins(0, imageSize + gridSpacing, 0, 0)
            else -> params.setMargins(imageSize + gridSpacing, imageSize + gridSpacing, 0, 0)
        }
        params.width = imageSize
        params.height = imageSize
        imageView.layoutParams = params
        return params
    }

    /**
     * Single row of imageSize squares at x offsets 0, cell and 2*cell, where cell = imageSize +
     * gridSpacing; any index of 2 or more lands in the third slot.
     */
    fun layoutGridItem2(imageView: View, idx: Int): ViewGroup.LayoutParams {
        val params = imageView.layoutParams as FrameLayout.LayoutParams? ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        when (idx) {
            0 -> params.setMargins(0, 0, 0, 0)
            1 -> params.setMargins(imageSize + gridSpacing, 0, 0, 0)
            else -> params.setMargins((imageSize + gridSpacing) * 2, 0, 0, 0)
        }
        params.width = imageSize
        params.height = imageSize
        imageView.layoutParams = params
        return params
    }

    /**
     * Like layoutGridItem2, but the cell side is the mulImgWidth passed in, so three cells plus
     * two gaps fill the row.
     */
    fun layoutGridItem3(
        imageView: View, idx: Int,
        mulImgWidth: Int
    ): ViewGroup.LayoutParams {
        val params = imageView.layoutParams as FrameLayout.LayoutParams? ?: FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        when (idx) {
            0 -> params.setMargins(0, 0, 0, 0)
            1 -> params.setMargins(gridSpacing + mulImgWidth, 0, 0, 0)
            else -> params.setMargins((gridSpacing + mulImgWidth) * 2, 0, 0, 0)
        }
        params.width = mulImgWidth
        params.height = mulImgWidth
        imageView.layoutParams = params
        return params
    }

    /**
     * Builds fresh params from the attachment's pixel size. Type 1 (image) uses either the
     * expression rules or fixed boxes for common ratios; type 2 (video) uses 186dp and 246dp
     * limits. Any other type stays WRAP_CONTENT. The params are set on the view and also returned.
     */
    fun computeAttachmentLayout(
        videoView: View,
        attachment: Attachment,
        isExpression: Boolean
    ): ViewGroup.LayoutParams {
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 0, 0)
        // Width divided by height, or 0 when either is unknown. For example 1080x1920 gives
        // exactly 0.5625, which matches the second case below.
        val ratio = if (attachment.fileHeight > 0 && attachment.fileWidth > 0) {
            attachment.fileWidth / attachment.fileHeight.toFloat()
        } else 0f
        when (attachment.type) {
            1 -> {
                if (isExpression) {
                    when {
                        // Expression images at least 240dp wide are clamped to 240dp with the
                        // height scaled by the ratio; those from 180dp up to 240dp keep their raw
                        // pixel size; smaller ones use the imageSize square.
                        attachment.fileWidth >= DensityUtils.dp(240f) -> {
                            params.width = DensityUtils.dp(240f)
                            params.height = (DensityUtils.dp(240f) / ratio).toInt()
                        }

                        attachment.fileWidth >= DensityUtils.dp(180f) -> {
                            params.width = attachment.fileWidth
                            params.height = attachment.fileHeight
                        }

                        else -> {
                            params.height = imageSize
                            params.width = imageSize
                        }
                    }
                } else {
                    // The ratio is compared with exact floats: 1:1 gives 180x180dp, 9:16 gives
                    // 101x180dp, 16:9 gives 180x101dp, 3:4 gives 180dp high and 135dp wide, and
                    // 4:3 gives 240x180dp.
                    when (ratio) {
                        1.0f -> {
                            params.width = DensityUtils.dp(180f)
                            params.height = DensityUtils.dp(180f)
                        }

                        0.5625f -> {
                            params.width = DensityUtils.dp(101f)
                            params.height = DensityUtils.dp(180f)
                        }

                        1.7777778f -> {
                            params.width = DensityUtils.dp(180f)
                            params.height = DensityUtils.dp(101f)
                        }

                        0.75f -> {
                            params.height = DensityUtils.dp(180f)
                            params.width = (params.height * ratio).toInt()
                        }

                        1.3333334f -> {
                            params.width = DensityUtils.dp(240f)
                            params.height = DensityUtils.dp(180f)
                        }

                        else -> {
                            // Other landscape ratios get a 240dp width and a height of width /
                            // ratio, e.g. ratio 2 gives 120dp high. Other portrait ratios, and a
                            // ratio of 0, fall back to 101x180dp.
                            if (ratio > 1.0f) {
                                params.width = DensityUtils.dp(240f)
                                params.height = (params.width / ratio).toInt()
                            } else {
                                params.width = DensityUtils.dp(101f)
                                params.height = DensityUtils.dp(180f)
                            }
                        }
                    }
                }
                // For images the inner img_bg is sized too, before the outer view gets the same
                // params below.
                videoView.findViewById<View>(R.id.img_bg).layoutParams = params
            }

            2 -> {
                when {
                    ratio == 1.0f -> {
                        params.width = DensityUtils.dp(186f)
                        params.height = DensityUtils.dp(186f)
                    }

                    // Portrait video is 246dp high with its width scaled, e.g. ratio 0.5625 gives
                    // about 138dp. An unknown ratio of 0 falls back to a 246dp square.
                    ratio < 1.0f -> {
                        params.height = DensityUtils.dp(246f)
                        if (ratio == 0f) {
                            params.width = DensityUtils.dp(246f)
                        } else {
                            params.width = (params.height * ratio).toInt()
                        }
                    }

                    else -> {
                        // Landscape video is 246dp wide, e.g. 1920x1080 gives a height of about
                        // 138dp.
                        params.width = DensityUtils.dp(246f)
                        params.height = (params.width / ratio).toInt()
                    }
                }
            }
        }
        videoView.layoutParams = params
        return params
    }

    /**
     * Every child of the container is cast to TextView, so it must hold only tag chips. The
     * container is hidden when the post has no tags or its first tag's type is 3; otherwise every
     * tag gets a chip.
     */
    fun bindTags(post: Post, context: Context, layout: FlexboxLayout) {
        // move every old tag view back into the pool
        while (layout.childCount > 0) {
            val oldTagView = layout.getChildAt(0) as TextView
            layout.removeView(oldTagView)
            tagViewPool.add(oldTagView)
        }
        if (!ListUtils.isEmpty(post.tagsResModel) && post.tagsResModel[0].type != 3) {
            layout.visibility = View.VISIBLE
            for (tag in post.tagsResModel) {
                val tagView = obtainTagView(context)
                // The Tag object goes in the chip's key_data tag so onTagClick can read its name
                // and id; the "#" is only part of the displayed text.
                tagView.text = "#" + tag.name
                tagView.setTag(R.id.key_data, tag)
                layout.addView(tagView)
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    /**
     * Pooled chips are returned as they are; only new ones are styled and get the click listener.
     * Chips without margin params receive a 22dp-high LinearLayout.LayoutParams with the adapter's
     * tag margins.
     */
    fun obtainTagView(context: Context): TextView {
        val tagView = if (tagViewPool.size > 0) {
            tagViewPool.removeAt(0)
        } else {
            val view = View.inflate(context, R.layout.layout_square_tag, null) as TextView
            view.id = R.id.key_tag_id
            view.setTextColor(ResourceUtils.getColor(R.color.color_s_00))
            view.gravity = Gravity.CENTER
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            view.setOnClickListener { onTagClick(it) }
            view
        }
        val layoutParams = tagView.layoutParams
        var mlp = layoutParams as? ViewGroup.MarginLayoutParams
        if (mlp == null) {
            mlp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dp(22f).toInt()
            )
            mlp.rightMargin = tagRightMargin
            mlp.topMargin = tagTopMargin
        }
        tagView.layoutParams = mlp
        return tagView
    }

    /**
     * The animation is stopped and reset to frame 0 before loading the other file, so a reused row
     * never shows a half-played animation. A liked post loads the dislike animation and the
     * like-colour count.
     */
    fun bindLikeState(holder: BaseViewHolder, post: Post) {
        holder.getView<SkinLottieView>(R.id.lotLike).stopAnimation()
        holder.getView<SkinLottieView>(R.id.lotLike).setAnimation(
            if (post.postInteractionInfoModel.liked) R.raw.common_post_dislike else R.raw.common_post_like
        )
        holder.getView<SkinLottieView>(R.id.lotLike).frame = 0

        holder.getView<TextView>(R.id.square_item_like).text = post.getLikeNumbers(false)
        holder.getView<TextView>(R.id.square_item_like).setTextColor(
            SkinCompatResources.getColor(
                context,
                if (post.postInteractionInfoModel.liked) R.color.color_fe5f63 else R.color.color_s_05
            )
        )
        holder.getView<TextView>(R.id.square_item_comment).text = post.getCommentNumbers(false)
    }

    companion object {
        /**
         * The resolved size is applied only after the RxScheduler.whenGranted callback runs; its
         * granted flag is passed on unchanged.
         */
        private fun onVideoSizeResolved(
            post: Post, index: Int, adapter: UserHomePostAdapter,
            videoView: View, holder: BaseViewHolder, position: Int, info: IntArray
        ) {
            RxScheduler.whenGranted { granted ->
                onVideoSizeUpdated(info, post, index, adapter, videoView, holder, position, granted)
            }
        }

        /**
         * info must have at least two entries, read as width then height. Storing them on the
         * attachment means later binds skip resolving and use the stored size.
         */
        private fun onVideoSizeUpdated(
            info: IntArray, post: Post, index: Int, adapter: UserHomePostAdapter,
            videoView: View, holder: BaseViewHolder, position: Int, granted: Boolean
        ) {
            SOLogUtil.i("video info width = ${info[0]} height = ${info[1]}")
            post.attResModelList[index].fileWidth = info[0]
            post.attResModelList[index].fileHeight = info[1]
            if (holder.itemView.getTag(R.id.key_item_post) !== post) return
            adapter.setupVideoView(
                videoView,
                adapter.computeAttachmentLayout(
                    videoView,
                    post.attResModelList[index],
                    false
                ),
                holder,
                post,
                index,
                position,
                post.attResModelList.size <= 1
            )
        }

        /**
         * The click goes through RxScheduler.whenGrantedOnClick before the preview opens.
         */
        private fun onVideoClick(
            adapter: UserHomePostAdapter,
            post: Post,
            holder: BaseViewHolder,
            index: Int,
            view: View
        ) {
            RxScheduler.whenGrantedOnClick { granted ->
                onVideoClickChecked(adapter, post, holder, index, granted)
            }
        }

        private fun onVideoClickChecked(
            adapter: UserHomePostAdapter,
            post: Post,
            holder: BaseViewHolder,
            index: Int,
            granted: Boolean
        ) {
            // Only InterruptedException is caught here; any other exception from previewVideo
            // propagates.
            try {
                adapter.previewVideo(post, holder, index)
            } catch (e: InterruptedException) {
            }
        }

        private fun onImageClick(
            adapter: UserHomePostAdapter,
            imageView: View,
            post: Post,
            view: View
        ) {
            RxScheduler.whenGrantedOnClick { granted ->
                onImageClickChecked(adapter, imageView, post, granted)
            }
        }

        private fun onImageClickChecked(
            adapter: UserHomePostAdapter,
            imageView: View,
            post: Post,
            granted: Boolean
        ) {
            adapter.previewPostMedia(imageView, post)
        }

        /**
         * Opens the tag square from the Tag stored on the chip. If that cast throws, for example
         * because no Tag is stored, the displayed text, which already starts with "#", is used on
         * its own.
         */
        private fun onTagClick(v: View) {
            val tagTv = v as TextView
            val tagText = tagTv.text.toString()
            try {
                val tag = tagTv.getTag(R.id.key_data) as Tag
                SquareServiceHolder.get()?.toTagSquare("#" + tag.name, tag.id)
            } catch (e: Exception) {
                SquareServiceHolder.get()?.toTagSquare(tagText)
            }
        }

        /**
         * The view's own playing state decides whether a tap pauses or plays.
         */
        private fun onAudioClick(v: View) {
            val audioPostView = v as AudioPostView
            if (audioPostView.isPlaying()) {
                audioPostView.pause()
            } else {
                audioPostView.play()
            }
        }

        /**
         * The whole Post is serialised to JSON for the detail screen, with "user_home" as the
         * source label.
         */
        private fun onPostClick(post: Post, o: Any) {
            DetailServiceHolder.get()?.toPostDetail(JsonUtils.toJson(post), "user_home")
        }
    }
}
