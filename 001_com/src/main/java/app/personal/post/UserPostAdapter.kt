/*
 * Fills a user profile's post list: for each Post it binds author flags, a relative timestamp,
 * tags, location, expandable text, a vote block or like and comment counts, and an attachment area
 * built from images, videos or one audio view. convert drives each row; it empties the attachment
 * FrameLayout, and bindAttachments then picks a layout by post type and attachment count, with the
 * get*Params helpers placing children by absolute margins inside that frame. Tag, image, audio and
 * video views come from adapter-wide pools. Views carry their holder, index and file type as view
 * tags so click handlers and the preview screen can find them later. Video cells may finish
 * binding asynchronously, so setupVideoPlayer checks that the row still shows the same post before
 * adding its view.
 */
package app.personal.post

import android.app.Activity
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

import app.camera.dictionary.JsonUtils
import app.camera.dictionary.MediaPaths
import app.camera.dictionary.NumberUtils
import app.camera.dictionary.SmileyText
import app.avatar.DataCenter
import app.model.event.PostHolder
import app.music.api.MusicRepository
import i.x.a.k.transform.RoundedCornersTransformation
import app.common.TextSpanHelper
import app.common.TimeUtils
import app.common.TransitionUtils
import com.bumptech.glide.request.RequestOptions
import app.util.image.ImageOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.log.Logger
import app.service.detail.DetailServiceProvider
import app.service.square.SquareServiceProvider
import app.storage2.MediaStorage
import app.net.result.Response2
import app.media.storage.StorageDirs
import app.util.DensityUtils
import app.util.EmptyUtils
import app.util.ListUtils
import app.util.NetworkUtils
import app.util.ResourceUtils
import app.util.ResourceViewUtils
import app.util.ScreenUtils
import app.net.util.ToastUtils
import app.util.VideoInfoLoader
import app.util.event.EventBusUtils
import app.rx.consumer.RxUtils
import skin.support.content.res.SkinCompatResources

import cn.jzvd.JZVideoPlayerSimple
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.DateUtils
import cn.talvafen.lib.basic.utils.VideoInfoCallback
import cn.talvafen.lib.storage.request.callback.Callback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.cynevel.android.middleware.bean.Media
import com.cynevel.android.middleware.bean.PreviewParams
import com.cynevel.android.middleware.post.Attachment
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.middleware.post.Tag
import com.cynevel.android.middleware.skin.widget.SkinLottieView
import com.cynevel.android.middleware.utils.PostHelper
import com.cynevel.android.middleware.view.AudioPostView
import com.cynevel.android.middleware.view.ExpandTextView
import com.cynevel.android.middleware.view.VoteOperateView
import com.cynevel.android.user.R

import java.io.File

/**
 * isSelf picks between two row styles in convert: false shows the like and comment menu with its
 * counts, true hides that menu.
 */
class UserPostAdapter(private val isSelf: Boolean) :
    BaseQuickAdapter<Post, BaseViewHolder>(R.layout.personal_item_post),
    LoadMoreModule {

    /**
     * When non-empty, image previews open with the tag-square source and pass this keyword along,
     * after posting a PostHolder event; when null or empty they open with the plain square source.
     * showVideoPreview passes it as is in every case.
     */
    var tagKeyword: String? = null
    /**
     * Copied into every PreviewParams built here and handed to each audio view, so it should be
     * set before rows are bound.
     */
    var source: String? = null
    /**
     * tag view池
     */
    private val tagViews = ArrayList<TextView>()
    /**
     * audioView池
     */
    private val audioViews = ArrayList<AudioPostView>()
    /**
     * imageView池
     */
    private val imageViews = ArrayList<View>()
    /**
     * videoView池
     */
    private val videoViews = ArrayList<View>()
    /**
     * tag跟tag的右边距
     */
    private val tagRightMargin = DensityUtils.dip2px(8f)
    /**
     * tag跟tag的上边距
     */
    private val tagTopMargin = DensityUtils.dip2px(10f)

    /**
     * item 之间的间距
     */
    private val itemGap = DensityUtils.dip2px(5f)

    /**
     * Side length of one cell in the two-column and four-grid layouts, and the fallback size for
     * small gifs; single-image binding also compares against it to decide whether to center-crop.
     */
    private val imageSize = DensityUtils.dip2px(98f)

    // 设置单个附件
    private fun getSingleAttachmentParams(
        itemView: View,
        attachment: Attachment,
        gif: Boolean
    ): ViewGroup.LayoutParams {
        // A fresh params object is built on every call, so margins left from a grid layout on a
        // reused view never carry over. The caller gets the same object back, already applied to
        // itemView.
        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(0, 0, 0, 0)
        // Width over height; stays 0 when either side is missing, which the type 2 branch maps to
        // a 246dp square and which sends a type 1 non-gif image to the 101 x 180dp fallback.
        var ratio = 0f
        if (attachment.fileHeight > 0 && attachment.fileWidth > 0) {
            ratio = attachment.fileWidth / attachment.fileHeight.toFloat()
        }
        // Type 1 is laid out as an image. The gif tests compare raw file pixels against dp
        // converted to pixels, so on a density-3 screen a gif must be at least 720px wide to be
        // capped at 240dp.
        if (attachment.type == 1) {
            if (gif) {
                // Example for a 900 x 600 gif at density 3: 900 >= 720, so width becomes 720px and
                // height 720 / 1.5 = 480px. A gif between the 180dp and 240dp thresholds keeps its
                // own pixel size; narrower ones fall back to the imageSize square.
                if (attachment.fileWidth >= DensityUtils.dip2px(240f)) {
                    lp.width = DensityUtils.dip2px(240f)
                    lp.height = (DensityUtils.dip2px(240f) / ratio).toInt()
                } else if (attachment.fileWidth >= DensityUtils.dip2px(180f)) {
                    lp.width = attachment.fileWidth
                    lp.height = attachment.fileHeight
                } else {
                    lp.width = imageSize
                    lp.height = imageSize
                }
            } else {
                // Exact float matches pick preset boxes for common ratios: square 180dp, 9:16 as
                // 101 x 180dp, 16:9 as 180 x 101dp, 3:4 at 180dp tall with width from the ratio,
                // and 4:3 as 240 x 180dp.
                if (ratio == 1f) {
                    lp.width = DensityUtils.dip2px(180f)
                    lp.height = DensityUtils.dip2px(180f)
                } else if (ratio == 0.5625f) {
                    lp.width = DensityUtils.dip2px(101f)
                    lp.height = DensityUtils.dip2px(180f)
                } else if (ratio == 16f / 9f) {
                    lp.width = DensityUtils.dip2px(180f)
                    lp.height = DensityUtils.dip2px(101f)
                } else if (ratio == 3f / 4f) {
                    lp.height = DensityUtils.dip2px(180f)
                    lp.width = (lp.height * ratio).toInt()
                } else if (ratio == 4f / 3f) {
                    lp.width = DensityUtils.dip2px(240f)
                    lp.height = DensityUtils.dip2px(180f)
                } else {
                    // Any other ratio: landscape is fitted to 240dp wide, e.g. a 1000 x 500 image
                    // (ratio 2) becomes 240 x 120dp, while every other portrait ratio gets the
                    // fixed 101 x 180dp box whatever its real shape.
                    if (ratio > 1) {
                        lp.width = DensityUtils.dip2px(240f)
                        lp.height = (lp.width / ratio).toInt()
                    } else {
                        lp.width = DensityUtils.dip2px(101f)
                        lp.height = DensityUtils.dip2px(180f)
                    }
                }
            }
            // For images the inner img_bg view also takes these params; the non-null assertion
            // means the passed view must contain img_bg.
            val imgBg = itemView.findViewById<View>(R.id.img_bg)
            imgBg!!.layoutParams = lp
        } else if (attachment.type == 2) {
            // Type 2 is laid out as a video: square at 186dp, portrait fixed at 246dp tall,
            // landscape fixed at 246dp wide. Example: a 1920 x 1080 video has ratio about 1.78, so
            // width is 246dp and height about 138dp.
            if (ratio == 1f) {
                lp.width = DensityUtils.dip2px(186f)
                lp.height = DensityUtils.dip2px(186f)
            } else if (ratio < 1) {
                lp.height = DensityUtils.dip2px(246f)
                lp.width =
                    if (ratio == 0f) DensityUtils.dip2px(246f) else (lp.height * ratio).toInt()
            } else {
                lp.width = DensityUtils.dip2px(246f)
                lp.height = (lp.width / ratio).toInt()
            }
        }
        // Any other type still gets WRAP_CONTENT params with zero margins.
        itemView.layoutParams = lp
        return lp
    }

    /**
     * 左 中 右
     */
    private fun getThreeColumnParams(
        itemView: View,
        position: Int,
        size: Int
    ): ViewGroup.LayoutParams {
        // Reuses the view's current params, which must be FrameLayout params when present, so a
        // pooled view keeps one object; margins and size are overwritten below.
        var lp: FrameLayout.LayoutParams? =
            itemView.layoutParams as FrameLayout.LayoutParams?
        if (lp == null) {
            lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Cells sit side by side through the left margin only. With a 1080px screen at density 3,
        // size is 258px and itemGap 15px, so index 1 starts at 273px and index 2 at 546px; any
        // index above 2 lands in the third slot.
        when (position) {
            0 -> {
                lp.setMargins(0, 0, 0, 0)
            }
            1 -> {
                lp.setMargins(itemGap + size, 0, 0, 0)
            }
            else -> {
                lp.setMargins((itemGap + size) * 2, 0, 0, 0)
            }
        }
        lp.width = size
        lp.height = size
        itemView.layoutParams = lp
        return lp
    }

    /**
     * 左 右
     */
    private fun getTwoColumnParams(itemView: View, position: Int): ViewGroup.LayoutParams {
        // Same reuse of existing FrameLayout params as the three-column helper, but with the fixed
        // imageSize cell instead of a computed one.
        var lp: FrameLayout.LayoutParams? =
            itemView.layoutParams as FrameLayout.LayoutParams?
        if (lp == null) {
            lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Index 1 is shifted one cell plus one gap to the right; the else branch would place any
        // later index one further column over.
        when (position) {
            0 -> {
                lp.setMargins(0, 0, 0, 0)
            }
            1 -> {
                lp.setMargins(imageSize + itemGap, 0, 0, 0)
            }
            else -> {
                lp.setMargins((imageSize + itemGap) * 2, 0, 0, 0)
            }
        }
        lp.width = imageSize
        lp.height = imageSize
        itemView.layoutParams = lp
        return lp
    }

    /**
     * 左上 右上 左下 右下
     */
    private fun getFourGridParams(itemView: View, position: Int): ViewGroup.LayoutParams {
        // Builds a 2 x 2 grid inside one FrameLayout by offsetting each cell with left and top
        // margins.
        var lp: FrameLayout.LayoutParams? =
            itemView.layoutParams as FrameLayout.LayoutParams?
        if (lp == null) {
            lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Order is row-major: 0 top-left, 1 top-right, 2 bottom-left, 3 and above bottom-right. At
        // density 3 imageSize is 294px and itemGap 15px, so index 3 sits at left 309px and top
        // 309px.
        when (position) {
            0 -> {
                lp.setMargins(0, 0, 0, 0)
            }
            1 -> {
                lp.setMargins(imageSize + itemGap, 0, 0, 0)
            }
            2 -> {
                lp.setMargins(0, imageSize + itemGap, 0, 0)
            }
            else -> {
                lp.setMargins(imageSize + itemGap, imageSize + itemGap, 0, 0)
            }
        }
        lp.width = imageSize
        lp.height = imageSize
        itemView.layoutParams = lp
        return lp
    }

    /**
     * 绑定tag
     */
    private fun bindTags(
        post: Post,
        context: Context,
        container: FlexboxLayout
    ) {
        // 移除已有的tag, 放入tagViews
        while (container.childCount > 0) {
            // Every existing child is assumed to be a TextView; returning them to tagViews lets
            // obtainTagView reuse them for this or a later row instead of inflating new ones.
            val tagView = container.getChildAt(0) as TextView
            container.removeView(tagView)
            tagViews.add(tagView)
        }
        // Tags show only when the list is non-empty and the first tag's type is not 3; in that
        // case every tag, including any later type 3 ones, gets a chip.
        if (!ListUtils.isEmpty(post.tagsResModel) && post.tagsResModel[0].type != 3) {
            container.visibility = View.VISIBLE
            for (tag in post.tagsResModel) {
                val tagView = obtainTagView(context)
                // The text keeps a leading hash so TagClickListener's fallback keyword already
                // matches, and the Tag object stored under key_data lets a click open the tag by
                // id.
                tagView.text = "#${tag.name}"
                tagView.setTag(R.id.key_data, tag)
                container.addView(tagView)
            }
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * 获取图片地址
     */
    private fun getImageUrl(
        post: Post,
        attachment: Attachment,
        lp: ViewGroup.LayoutParams
    ): String {
        // Posts without isSend ask the attachment for a URL sized to the layout with the extra
        // argument 50, falling back to the raw fileUrl if that throws. Posts with isSend set use
        // the local file when it exists and realFileUrl otherwise.
        var imgUrl: String
        if (!post.isSend) {
            try {
                imgUrl = attachment.getImageUrl(lp.width, lp.height, 50)
            } catch (e: Exception) {
                imgUrl = attachment.fileUrl
                e.printStackTrace()
            }
        } else {
            val file = File(attachment.getFileUrl())
            imgUrl = if (file.exists()) {
                "file://" + attachment.getFileUrl()
            } else {
                attachment.realFileUrl
            }
        }
        return imgUrl
    }

    private fun obtainTagView(context: Context): TextView {
        val tagView: TextView
        // Pooled views are taken from the front of the list; new ones get their id, centred 13sp
        // text, colour and the shared click listener once, and reused views keep those settings.
        if (tagViews.size > 0) {
            tagView = tagViews.removeAt(0)
        } else {
            tagView = View.inflate(context, R.layout.layout_square_tag, null) as TextView
            tagView.id = R.id.key_tag_id
            tagView.setTextColor(ResourceUtils.getColor(R.color.color_s_00))
            tagView.gravity = Gravity.CENTER
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tagView.setOnClickListener(TagClickListener)
        }
        // A view that already has margin params keeps them; otherwise it gets 22dp-tall
        // LinearLayout params with the right and top gaps.
        var lp: ViewGroup.MarginLayoutParams? = tagView.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp == null) {
            lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dpToPx(22f).toInt()
            )
            lp.rightMargin = tagRightMargin
            lp.topMargin = tagTopMargin
        }
        tagView.layoutParams = lp
        return tagView
    }

    /**
     * Shared by all tag chips, so all state comes from the clicked view: its key_data Tag supplies
     * name and id.
     */
    object TagClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val keyword = (v as TextView).text.toString()
            // If the Tag is missing or the cast fails, the exception path opens the square by the
            // chip text alone, which already starts with the hash; both paths do nothing when no
            // square service is registered.
            try {
                val tag = v.getTag(R.id.key_data) as Tag
                if (SquareServiceProvider.getSquareService() != null) {
                    SquareServiceProvider.getSquareService().toTagSquare("#" + tag.name, tag.id.toLong())
                }
            } catch (e: Exception) {
                if (SquareServiceProvider.getSquareService() != null) {
                    SquareServiceProvider.getSquareService().toTagSquare(keyword)
                }
            }
        }
    }

    /**
     * A null post counts as not anonymous; otherwise a negative author id, as parsed by
     * NumberUtils.parseLongSafe, marks the post anonymous.
     */
    private fun isAnonymous(post: Post?): Boolean {
        return if (post == null) {
            false
        } else {
            NumberUtils.parseLongSafe(post.authorId) < 0 // 匿名
        }
    }

    /**
     * One listener for every pooled audio view; it toggles playback from the clicked view's own
     * isPlaying state.
     */
    object AudioClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val audioPostView = v as AudioPostView
            if (audioPostView.isPlaying) {
                audioPostView.stopPlay()
            } else {
                audioPostView.startPlay()
            }
        }
    }

    /**
     * Loads into the cell's img_bg child and records the chosen URL on the cell under
     * key_post_pre_url. Cross-fade is used only when device info exists and its memory level is
     * above 3; any exception skips both the load and the tag.
     */
    private fun loadImage(
        view: View,
        attachment: Attachment,
        post: Post,
        options: RequestOptions,
        lp: ViewGroup.LayoutParams
    ) {
        val imageView = view.findViewById<View>(R.id.img_bg) as ImageView
        var imgUrl: String
        try {
            imgUrl = getImageUrl(post, attachment, lp)
            if (DataCenter.deviceInfo != null) {
                if (DataCenter.deviceInfo!!.memoryLevel > 3) {
                    Glide.with(context).asDrawable().apply(options).transition(DrawableTransitionOptions().crossFade()).load(imgUrl).into(imageView)
                } else {
                    Glide.with(context).asDrawable().apply(options).load(imgUrl).into(imageView)
                }
            } else {
                Glide.with(context).asDrawable().apply(options).load(imgUrl).into(imageView)
            }
            view.setTag(R.id.key_post_pre_url, imgUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Takes a pooled video view or inflates one, then picks its layout from the total attachment
     * count, so a video in a mixed list shares the grid of the images. Every branch ends in
     * bindVideo, and the view is added to the container only later, inside setupVideoPlayer.
     */
    private fun bindVideoAttachment(
        helper: BaseViewHolder,
        post: Post,
        index: Int,
        position: Int
    ) {
        val view: View
        if (videoViews.size > 0) {
            view = videoViews.removeAt(0)
        } else {
            view = View.inflate(context, R.layout.personal_post_video, null)
            // Only newly inflated views get the attachment as their plain tag; a pooled view keeps
            // the tag it already had.
            view.setTag(post.attResModelList[index])
        }
        when (post.attResModelList.size) {
            1 -> {
                try {
                    // A lone video from a post with isSend set and no known size is measured
                    // first: VideoInfoLoader reports width and height, these are written back into
                    // the attachment so later binds skip this step, and only then are params
                    // computed and bindVideo called.
                    if (post.isSend && (post.attResModelList[index].fileWidth == 0 || post.attResModelList[index].fileHeight == 0)) {
                        VideoInfoLoader.getVideoInfo(
                            post.attResModelList[index].fileUrl,
                            object : VideoInfoCallback {
                                override fun onGetInfo(sizes: IntArray) {
                                    RxUtils.emitTrue { aBoolean ->
                                        Logger.e("video info width = " + sizes[0] + " height = " + sizes[1])
                                        post.attResModelList[index].fileWidth = sizes[0]
                                        post.attResModelList[index].fileHeight = sizes[1]
                                        val lp =
                                            getSingleAttachmentParams(view, post.attResModelList[index], false)
                                        // In this branch the list holds one item, so single is
                                        // true and the player shows its single-mode view.
                                        bindVideo(
                                            view,
                                            lp,
                                            helper,
                                            post,
                                            index,
                                            position,
                                            post.attResModelList.size <= 1
                                        )
                                    }
                                }
                            })
                    } else {
                        val lp = getSingleAttachmentParams(view, post.attResModelList[index], false)
                        bindVideo(
                            view,
                            lp,
                            helper,
                            post,
                            index,
                            position,
                            post.attResModelList.size <= 1
                        )
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                bindVideo(
                    view,
                    getTwoColumnParams(view, index),
                    helper,
                    post,
                    index,
                    position,
                    post.attResModelList.size <= 1
                )
            }
            3 -> {
                // Same cell width as the image three-column layout: screen width minus 92dp and
                // two gaps, split in three, with integer division dropping the remainder.
                val size =
                    (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(92f) - itemGap * 2) / 3
                bindVideo(
                    view,
                    getThreeColumnParams(view, index, size),
                    helper,
                    post,
                    index,
                    position,
                    post.attResModelList.size <= 1
                )
            }
            else -> {
                // Reached with exactly four attachments, since bindImageAttachments adds nothing
                // for five or more; the cell uses the 2 x 2 grid.
                bindVideo(
                    view,
                    getFourGridParams(view, index),
                    helper,
                    post,
                    index,
                    position,
                    post.attResModelList.size <= 1
                )
            }
        }
    }

    private fun showImagePreview(
        view: View,
        post: Post
    ) {
        // Posts without a positive id open no preview.
        if (post.id <= 0) {
            return
        }
        // The clicked cell's index tag, set by obtainImageView, becomes the starting page of the
        // preview.
        val index = view.getTag(R.id.key_data) as Int
        val urls =
            ArrayList<String>(post.attResModelList.size)
        // Only type 1 attachments are listed. Posts without isSend use the slim image URL; posts
        // with isSend set prefer an existing local path, then the same path if it starts with
        // http, then realFileUrl.
        for (i in 0 until post.attResModelList.size) {
            val attachment = post.attResModelList[i]
            if (attachment.type == 1) {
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
        }
        // The holder tag leads back to this row's attachment container, whose children supply the
        // preview URLs and start rectangles; the decor view is captured before that, and the cast
        // requires the adapter context to be an Activity.
        val holder =
            view.getTag(R.id.key_hold) as BaseViewHolder
        val container = getAttachmentContainer(holder)
        TransitionUtils.captureFirstBitmap((context as Activity).window.decorView)
        val params = PreviewParams()
        // Both the from value and the routing below depend on whether tagKeyword is empty; the
        // tag-square path also posts the post as a PostHolder event before asking the detail
        // service to open it.
        params.from = if (TextUtils.isEmpty(tagKeyword)) "FROM_SQUARE" else "FROM_TAG_SQUARE"
        params.source = source
        params.idx = index
        params.preList = TransitionUtils.getChildPreUrls(container)
        params.urls = urls
        params.startRects = TransitionUtils.getChildRects(container)
        params.post = post
        if (TextUtils.isEmpty(tagKeyword)) {
            if (DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService().toPostMediaPreview(JsonUtils.toJson(params))
            }
        } else {
            EventBusUtils.post(PostHolder(post))
            if (DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService()
                    .toPostMediaPreview(JsonUtils.toJson(params), tagKeyword)
            }
        }

    }

    /**
     * Opens the media preview at the clicked video's index, with every attachment URL from
     * PostHelper, the same child rectangles and preview URLs as the image preview, and always the
     * tag-square source.
     */
    private fun showVideoPreview(
        post: Post,
        holder: BaseViewHolder,
        index: Int
    ) {
        // 正在发送中, id 为 0
        if (post.id == 0L) {
            ToastUtils.showToast(R.string.square_uploading_video)
            return
        }
        // The PostHolder event is posted on every path past the id check, even when no detail
        // service is registered.
        EventBusUtils.post(PostHolder(post))

        TransitionUtils.captureFirstBitmap((context as Activity).window.decorView)
        val container = getAttachmentContainer(holder)
        val params = PreviewParams()
        params.from = "FROM_TAG_SQUARE"
        params.source = source
        params.idx = index
        params.preList = TransitionUtils.getChildPreUrls(container)
        params.urls = PostHelper.getAttachmentUrls(post)
        params.startRects = TransitionUtils.getChildRects(container)
        params.post = post
        if (DetailServiceProvider.getDetailService() != null) {
            DetailServiceProvider.getDetailService()
                .toPostMediaPreview(JsonUtils.toJson(params), tagKeyword)
        }
    }

    /**
     * Returns the FrameLayout that holds all attachment children; every layout helper here
     * positions children by margins inside it.
     */
    private fun getAttachmentContainer(helper: BaseViewHolder): FrameLayout {
        return helper.getView(R.id.post_attachment)
    }

    /**
     * Takes a pooled image view or inflates one; new ones get the post_detail_img id and an IMAGE
     * file type tag once.
     */
    private fun obtainImageView(
        helper: BaseViewHolder,
        post: Post,
        index: Int
    ): View {
        val imageView: View
        if (imageViews.size > 0) {
            imageView = imageViews.removeAt(0)
        } else {
            imageView = View.inflate(context, R.layout.personal_post_img, null)
            imageView.id = R.id.post_detail_img
            imageView.setTag(R.id.key_file_type, Media.IMAGE)
        }
        // The click listener is reassigned on every bind, so a reused view previews the post it
        // now shows rather than the one it showed before.
        imageView.setOnClickListener {
            RxUtils.emitTrueDefault {
                showImagePreview(imageView, post)
            }
        }
        // 图片gif标志
        val gifMark = imageView.findViewById<View>(R.id.gif_mark)!!
        // The gif badge depends only on whether the file URL contains ".gif", apart from the
        // fileDuration value that single-image sizing uses.
        gifMark.visibility =
            if (post.attResModelList[index].fileUrl.contains(".gif")) View.VISIBLE else View.GONE
        // 设置tag, 点击用
        imageView.setTag(R.id.key_hold, helper)
        imageView.setTag(R.id.key_data, index)
        return imageView
    }

    /**
     * Configures the player for one video cell: URL, mute, single-mode view, size and possible
     * auto-start, then resolves a thumbnail and hands over to setupVideoPlayer, which finishes the
     * bind.
     */
    private fun bindVideo(
        itemView: View,
        lp: ViewGroup.LayoutParams,
        holder: BaseViewHolder,
        post: Post,
        index: Int,
        position: Int,
        single: Boolean
    ) {
        val videoPlayer = itemView.findViewById<JZVideoPlayerSimple>(R.id.videoPlayer)!!
        val tvPlayMark = itemView.findViewById<TextView>(R.id.video_play_mark)!!
        // Posts with isSend set play the local file; others play the attachment url with the "?-s"
        // suffix appended.
        var videoUrl: String?
        videoUrl = if (post.isSend) {
            post.attResModelList[index].getFileUrl()
        } else {
            post.attResModelList[index].url
                .toString() + "?-s"
        }
        videoPlayer.setUp(
            videoUrl,
            1, ""
        )
        videoPlayer.setMute(true)
        // Only a single-video post turns on the single-mode view and passes false to
        // setIsloadGone.
        if (single) {
            videoPlayer.singleModeView.visibility = View.VISIBLE
            videoPlayer.setIsloadGone(false)
        }
        // The player fills the cell at the computed size, while the cell itself gets the
        // positioned params with their margins.
        videoPlayer.layoutParams = FrameLayout.LayoutParams(lp.width, lp.height)
        itemView.layoutParams = lp

        val attachment = post.attResModelList[index]
        // Auto-start is done by clicking the start button, only on Wi-Fi and only for the row at
        // layout position 0.
        if ("WIFI" == NetworkUtils.getNetworkType(MartianApp.getInstance()) && position == 0) {
            videoPlayer.startButton.performClick()
        }
        //load image
        val imageUrl = if (post.isSend) attachment.fileUrl else attachment.videoPreviewImg
        // Thumbnail source: posts with isSend set use fileUrl, others videoPreviewImg. If such a
        // post has an empty fileUrl, a frame is pulled with MediaMetadataRetriever, released in
        // finally even when reading fails, and saved under the thumb cache directory with a
        // timestamp name.
        if (post.isSend) {
            if (TextUtils.isEmpty(imageUrl)) {
                try {
                    val file = MediaPaths.timestampName(".jpg")
                    val retriever = MediaMetadataRetriever()
                    val bitmap = try {
                        retriever.setDataSource(attachment.getFileUrl())
                        retriever.frameAtTime
                    } finally {
                        retriever.release()
                    }
                    MediaStorage.saveBitmap(
                        MartianApp.getInstance(),
                        bitmap,
                        "/appcache/thumb",
                        "/appcache/thumb",
                        file,
                        object : Callback {
                            // On success the saved file path, read from response.title, becomes
                            // the thumbnail; onFailed does nothing, so then setupVideoPlayer never
                            // runs and the video view is not added to the container.
                            override fun onSuccess(
                                context: Context,
                                response: Response2
                            ) {
                                setupVideoPlayer(lp,
                                    response.title,
                                    videoPlayer,
                                    itemView,
                                    post,
                                    holder,
                                    index,
                                    attachment,
                                    tvPlayMark)
                            }

                            override fun onFailed(context: Context, response: Response2) {}
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Logger.e("video thumb image url = $imageUrl")
                setupVideoPlayer(lp,
                    imageUrl,
                    videoPlayer,
                    itemView,
                    post,
                    holder,
                    index,
                    attachment,
                    tvPlayMark)
            }
        } else {
            Logger.e("video thumb image url = $imageUrl")
            setupVideoPlayer(lp,
                imageUrl,
                videoPlayer,
                itemView,
                post,
                holder,
                index,
                attachment,
                tvPlayMark)
        }
    }

    /**
     * Last step of a video bind, possibly called from a save callback after the row was rebound.
     * It loads the thumbnail, wires the click to showVideoPreview, shows the duration and only
     * then adds the view to the container and tags it for the preview.
     */
    fun setupVideoPlayer(params: ViewGroup.LayoutParams,
                         imageUrl: String?,
                         jzVideoPlayerSimple: JZVideoPlayerSimple,
                         view: View,
                         post: Post,
                         holder: BaseViewHolder,
                         idx: Int,
                         attachment: Attachment,
                         videoTime: TextView
    ) {
        // convert tags each row with its post; if the holder now shows a different post, the late
        // result is dropped so no video lands in the wrong row.
        if (holder.itemView.getTag(R.id.key_item_post) !== post) {
            return
        }
        val options1: RequestOptions =
            RequestOptions().override(params.width, params.height)
                .error(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
                .placeholder(SkinCompatResources.getDrawable(context, R.drawable.placeholder_loading_corner6))
        // imageUrl is asserted non-null; StorageDirs may turn it into a Uri, otherwise the string
        // is loaded as is into the player's thumbImageView, found again through the cell view.
        val uri = StorageDirs.resolveUri(imageUrl!!, MartianApp.getInstance())
        Glide.with(context)
            .load(uri ?: imageUrl).apply(options1)
            .into((view.findViewById<View>(R.id.videoPlayer) as JZVideoPlayerSimple).thumbImageView)
        // Start button and duration label are opposites: one video shows the start button and
        // hides the duration text, several videos hide the button and show the duration.
        jzVideoPlayerSimple.setShowStartBtn(post.attResModelList.size == 1)
        jzVideoPlayerSimple.setOnClickListener(View.OnClickListener {
            RxUtils.emitTrueDefault {
                showVideoPreview(
                    post,
                    holder,
                    idx
                )
            }
        })
        videoTime.visibility = if (post.attResModelList.size <= 1) View.GONE else View.VISIBLE
        // 大于2s 需要除1000
        if (attachment.fileDuration >= 2 * 1000) {
            attachment.fileDuration = attachment.fileDuration / 1000
        }
        // By here fileDuration is in seconds if it was 2000 or more: 15000 became 15, and since
        // the attachment itself was changed, a later bind sees 15 and leaves it. Smaller values
        // pass through unchanged, and the label multiplies by 1000 before formatting.
        jzVideoPlayerSimple.setDuration(attachment.fileDuration)
        videoTime.text = DateUtils.formatDurationClock(attachment.fileDuration * 1000)
        // The view must not already have a parent; convert's removeAllViews on the container
        // detaches the previous children first.
        getAttachmentContainer(holder).addView(view)
        view.setTag(R.id.key_hold, holder)
        view.setTag(R.id.key_data, idx)
        view.setTag(R.id.key_file_type, Media.VIDEO)
    }

    /**
     * Skips posts of type 1 or lower and vote posts, leaving the container empty from convert.
     * Otherwise a post without a first attachment hides the container, types 2, 3 and 5 go to the
     * image and video layouts, type 4 to audio, and any other type hides it.
     */
    private fun bindAttachments(
        helper: BaseViewHolder,
        post: Post?,
        position: Int
    ) {
        if (post == null || post.type <= 1 || post.postVoteResModel != null) {
            return
        }
        if (post.getFirstAttachment() == null) {
            helper.setGone(R.id.post_attachment, true)
            return
        }
        when (post.type) {
            2, 3, 5 -> {
                helper.setVisible(R.id.post_attachment, true)
                val attachments = post.attResModelList
                bindImageAttachments(helper, attachments, position, post)
            }
            4 -> {
                helper.setVisible(R.id.post_attachment, true)
                bindAudio(helper, post)
            }
            else -> {
                helper.setGone(R.id.post_attachment, true)
            }
        }
    }

    /**
     * Audio uses a pooled or new AudioPostView, reset before the post's audio is set on it, then
     * tagged with the post, the AUDIO type and the holder before joining the container.
     */
    private fun bindAudio(helper: BaseViewHolder, post: Post) {
        val audioView: AudioPostView
        if (audioViews.size > 0) {
            audioView = audioViews.removeAt(0)
        } else {
            audioView = View.inflate(context, R.layout.item_post_audio, null) as AudioPostView
            audioView.setOnClickListener(AudioClickListener)
        }
        audioView.reset()
        audioView.setAudioAttachment(
            post,
            source,
            MusicRepository.TagAnnotation.homePageSelfTag
        )
        audioView.tag = post
        audioView.setTag(R.id.key_file_type, Media.AUDIO)
        audioView.setTag(R.id.key_holder, helper)
        getAttachmentContainer(helper).addView(audioView)
    }

    /**
     * Lays out attachments by count: one gets single sizing, two a row, three equal columns sized
     * from the screen width, four a 2 x 2 grid, and five or more add nothing. Type 2 entries go to
     * bindVideoAttachment instead; one try covers the whole row.
     */
    private fun bindImageAttachments(
        helper: BaseViewHolder,
        attachments: List<Attachment>,
        position: Int,
        post: Post
    ) {
        try {
            when (attachments.size) {
                1 -> {
                    val attachment = attachments[0]
                    if (attachment.type == 2) {
                        bindVideoAttachment(helper, post, 0, position)
                        // A lone video returns here because bindVideoAttachment adds its own view.
                        return
                    }
                    val itemView = obtainImageView(helper, post, 0)
                    // A duration of exactly 1000 is what makes getSingleAttachmentParams use the
                    // gif sizing.
                    val lp =
                        getSingleAttachmentParams(itemView, attachment, attachment.fileDuration == 1000)
                    val imageView = itemView.findViewById<View>(R.id.img_bg) as ImageView
                    imageView.layoutParams = FrameLayout.LayoutParams(lp.width, lp.height)
                    val options = RequestOptions()
                        .override(lp.width, lp.height)
                        .centerCrop()
                        .placeholder(
                            SkinCompatResources.getDrawable(
                                context, R.drawable.placeholder_loading_corner6
                            )
                        )
                    // Corner radius 6 is passed to RoundedCornersTransformation on top of the
                    // sized, center-cropped options.
                    val roundOptions = options.transform(RoundedCornersTransformation(6))
                    val imgUrl = getImageUrl(post, attachment, lp)
                    itemView.setTag(R.id.key_post_pre_url, imgUrl)
                    if (DataCenter.deviceInfo != null && DataCenter.deviceInfo!!.memoryLevel > 3) {
                        // Center crop is added again only when sizing fell back to the imageSize
                        // square, as for small gifs; cross-fade follows the same memory rule as
                        // loadImage.
                        if (lp.width == imageSize && lp.height == imageSize) {
                            val request = Glide.with(context).asDrawable().apply(roundOptions)
                                .transition(DrawableTransitionOptions().crossFade()).load(imgUrl).centerCrop()
                            request.into(itemView.findViewById<View>(R.id.img_bg) as ImageView)
                        } else {
                            val request = Glide.with(context).asDrawable().apply(roundOptions)
                                .transition(DrawableTransitionOptions().crossFade()).load(imgUrl)
                            request.into(itemView.findViewById<View>(R.id.img_bg) as ImageView)
                        }
                    } else {
                        if (lp.width == imageSize && lp.height == imageSize) {
                            val request = Glide.with(context).asDrawable().apply(roundOptions).load(imgUrl).centerCrop()
                            request.into(itemView.findViewById<View>(R.id.img_bg) as ImageView)
                        } else {
                            val request = Glide.with(context).asDrawable().apply(roundOptions).load(imgUrl)
                            request.into(itemView.findViewById<View>(R.id.img_bg) as ImageView)
                        }
                    }
                    // Unlike video cells, image cells join the container right away.
                    getAttachmentContainer(helper).addView(itemView)
                }
                2 -> {
                    // Each index gets its own cell, so an image beside a video keeps its column
                    // from getTwoColumnParams while the video takes the other one.
                    for (i in 0 until attachments.size) {
                        val attachment = attachments[i]
                        if (attachment.type == 2) {
                            bindVideoAttachment(helper, post, i, position)
                            continue
                        } else {
                            val itemView = obtainImageView(helper, post, i)
                            val lp =
                                getTwoColumnParams(itemView, i)
                            val imageBg = itemView.findViewById<View>(R.id.img_bg)
                            imageBg!!.layoutParams = FrameLayout.LayoutParams(lp.width, lp.height)
                            val optionsHolder = RequestOptions()
                                .override(lp.width, lp.height)
                                .centerCrop()
                                .placeholder(
                                    SkinCompatResources.getDrawable(
                                        context,
                                        R.drawable.placeholder_loading_corner6
                                    )
                                )
                                .transform(RoundedCornersTransformation(6))
                            loadImage(itemView, attachment, post, optionsHolder, lp)
                            getAttachmentContainer(helper).addView(itemView)
                        }
                    }
                }
                3 -> {
                    for (i in attachments.indices) {
                        val attachment = attachments[i]
                        if (attachment.type == 2) {
                            bindVideoAttachment(helper, post,
                                i,
                                position)
                            continue
                        }
                        val itemView = obtainImageView(helper, post, i)
                        // Recomputed per item but it depends only on screen width, so all three
                        // cells match.
                        val size =
                            (ScreenUtils.getScreenWidth() - DensityUtils.dip2px(92f) - itemGap * 2) / 3
                        val lp = getThreeColumnParams(itemView, i, size)
                        val imageBg = itemView.findViewById<View>(R.id.img_bg) as ImageView
                        imageBg.layoutParams = FrameLayout.LayoutParams(lp.width, lp.height)
                        val options = RequestOptions()
                            .override(lp.width, lp.height).centerCrop()
                            .placeholder(
                                SkinCompatResources.getDrawable(
                                    context,
                                    R.drawable.placeholder_loading_corner6
                                )
                            )
                            .transform(RoundedCornersTransformation(6))
                        loadImage(itemView, attachment, post, options, lp)
                        getAttachmentContainer(helper).addView(itemView)
                    }
                }
                4 -> {
                    for (i in attachments.indices) {
                        val attachment = attachments[i]
                        if (attachment.type == 2) {
                            bindVideoAttachment(helper, post,
                                i,
                                position)
                            continue
                        }
                        val itemView = obtainImageView(helper, post, i)
                        val lp = getFourGridParams(itemView, i)
                        val imageBg = itemView.findViewById<View>(R.id.img_bg)
                        imageBg!!.layoutParams = FrameLayout.LayoutParams(lp.width, lp.height)
                        val options = RequestOptions()
                            .override(lp.width, lp.height).centerCrop()
                            .placeholder(
                                SkinCompatResources.getDrawable(
                                    context,
                                    R.drawable.placeholder_loading_corner6
                                )
                            )
                            .transform(RoundedCornersTransformation(6))
                        val requestOptions = options
                        // Clears any Glide request tied to the cell view itself before the new
                        // load into its img_bg.
                        Glide.with(context).clear(itemView)
                        loadImage(itemView, attachment, post, requestOptions, lp)
                        // Padding is set to zero so the grid margins start from the container's
                        // edge.
                        getAttachmentContainer(helper).setPadding(0, 0, 0, 0)
                        getAttachmentContainer(helper).addView(itemView)
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The like animation is cancelled and reset to frame 0 so a recycled row does not continue the
     * previous post's animation; the file chosen depends on whether the post is liked, and the
     * count uses color_fe5f63 when liked and color_s_05 otherwise.
     */
    private fun bindLikeCounts(helper: BaseViewHolder, post: Post) {
        helper.getView<SkinLottieView>(R.id.lotLike).cancelAnimation()
        helper.getView<SkinLottieView>(R.id.lotLike).setAnimation(
            if (post.postInteractionInfoModel.liked) R.raw.common_post_dislike else R.raw.common_post_like
        )
        helper.getView<SkinLottieView>(R.id.lotLike).setFrame(0)
        helper.getView<TextView>(R.id.square_item_like)
            .text = post.getLikeNumbers(false)
        helper.getView<TextView>(R.id.square_item_like).setTextColor(
            SkinCompatResources.getColor(
                context,
                if (post.postInteractionInfoModel.liked) R.color.color_fe5f63 else R.color.color_s_05
            )
        )
        helper.getView<TextView>(R.id.square_item_comment)
            .text = post.getCommentNumbers(false)
    }

    /**
     * Order matters: the post tag goes on first so late video callbacks can check it, and the
     * attachment container is emptied just before bindAttachments fills it.
     */
    override fun convert(holder: BaseViewHolder, post: Post) {
        holder.itemView.setTag(
            R.id.key_post_source,
            "USER_HOME"
        )
        holder.itemView.setTag(R.id.key_item_post, post)
        // The like and comment menu and its spacer appear only on someone else's profile. Your own
        // profile uses the other spacer instead, and the more mark, which only the me tab joins.
        if (!isSelf) {
            holder.setGone(R.id.iv_more, true)
            holder.setVisible(R.id.menuLayout, true)
            holder.setVisible(R.id.viewSpaceOneDp, true)
            holder.setGone(R.id.viewSpace, true)
            bindLikeCounts(holder, post)
        } else {
            holder.setGone(R.id.menuLayout, true)
            holder.setVisible(R.id.viewSpace, true)
            holder.setGone(R.id.viewSpaceOneDp, true)
        }
        // A click anywhere on the row opens post detail with the post serialised as JSON, when a
        // detail service is registered.
        RxUtils.bindClick({
            if (DetailServiceProvider.getDetailService() != null) {
                DetailServiceProvider.getDetailService().toPostDetail(JsonUtils.toJson(post), "user_home")
            }
        }, holder.itemView)
        if (isAnonymous(post)) {
            holder.setVisible(R.id.tvAnonymousFlag, true)
        } else {
            holder.setGone(R.id.tvAnonymousFlag, true)
        }
        // The vote block shows only for a vote post with at least one vote item; the people-count
        // view is handed to VoteOperateView for it to fill.
        if (null != post.postVoteResModel){
            if (!EmptyUtils.isEmpty(post.postVoteResModel.voteItemModels)){
                ResourceViewUtils.setVisible(holder.getView(R.id.vov_vote), true)
                ResourceViewUtils.setVisible(holder.getView(R.id.tv_voted_number_of_people), true)
                (holder.getView<View>(R.id.vov_vote) as? VoteOperateView)?.apply {
                    setVotedNumberOfPeopleTv(holder.getView<TextView>(R.id.tv_voted_number_of_people))
                    setParams(
                        post, false,
                        "HomeTaMain_PostVote"
                        , -1
                    )
                }
            }else{
                ResourceViewUtils.setVisible(holder.getView(R.id.tv_voted_number_of_people), false)
                ResourceViewUtils.setVisible(holder.getView(R.id.vov_vote), false)
            }
        }else{
            ResourceViewUtils.setVisible(holder.getView(R.id.tv_voted_number_of_people), false)
            ResourceViewUtils.setVisible(holder.getView(R.id.vov_vote), false)
        }
        if (post.topped) {
            holder.setVisible(R.id.llTopContainer, true)
        } else {
            holder.setGone(R.id.llTopContainer, true)
        }
        // All three time views are hidden first, then the type from TimeUtils decides which to
        // show: types 1 to 3 a number and a unit, 4 a day and month, 5 a day, month and year; any
        // other type shows none.
        holder.setGone(R.id.tvTimeFirst, true)
        holder.setGone(R.id.tvTimeSecond, true)
        holder.setGone(R.id.tvTimeThird, true)
        val timeNumberValue = TimeUtils.getTimeString(post.utcCreateTime)
        when(timeNumberValue.type) {
            1 -> {
                holder.setVisible(R.id.tvTimeFirst, true)
                holder.setText(R.id.tvTimeFirst, timeNumberValue.seconds.toString())
                holder.setVisible(R.id.tvTimeSecond, true)
                // The singular string is used only for exactly 1, e.g. 1 gives the one-second unit
                // and 5 the plural unit.
                holder.setText(R.id.tvTimeSecond,
                    ResourceUtils.getString(if (timeNumberValue.seconds > 1) R.string.seconds_unit_string_xc else R.string.one_sec_unit_string_xc)
                )
            }
            2 -> {
                holder.setVisible(R.id.tvTimeFirst, true)
                holder.setText(R.id.tvTimeFirst, timeNumberValue.minutes.toString())
                holder.setVisible(R.id.tvTimeSecond, true)
                holder.setText(R.id.tvTimeSecond,
                    ResourceUtils.getString(if (timeNumberValue.minutes > 1) R.string.minutes_unit_string_xc else R.string.one_min_unit_string_xc)
                )
            }
            3 -> {
                holder.setVisible(R.id.tvTimeFirst, true)
                holder.setText(R.id.tvTimeFirst, timeNumberValue.hours.toString())
                holder.setVisible(R.id.tvTimeSecond, true)
                holder.setText(R.id.tvTimeSecond,
                    ResourceUtils.getString(if (timeNumberValue.hours > 1) R.string.hours_unit_string_xc else R.string.one_hr_unit_string_xc)
                )
            }
            4 -> {
                holder.setVisible(R.id.tvTimeFirst, true)
                holder.setText(R.id.tvTimeFirst, timeNumberValue.day.toString())
                holder.setVisible(R.id.tvTimeThird, true)
                holder.setText(R.id.tvTimeThird, timeNumberValue.month)
            }
            5 -> {
                holder.setVisible(R.id.tvTimeFirst, true)
                holder.setText(R.id.tvTimeFirst, timeNumberValue.day.toString())
                holder.setVisible(R.id.tvTimeThird, true)
                holder.setText(R.id.tvTimeThird, "${timeNumberValue.month} ${timeNumberValue.year}")
            }
            else -> {

            }
        }
        // Tags are rebuilt on each bind; the old chips go back to the pool first.
        bindTags(post, context, holder.getView(R.id.tagContainer) as FlexboxLayout)
        // Location text is cleared when absent so a recycled row does not keep the previous post's
        // place.
        if (post.postPositionResModel == null) {
            holder.setGone(R.id.ll_position, true)
            holder.setText(R.id.tv_location, "")
        } else {
            holder.setVisible(R.id.ll_position, true)
            holder.setText(R.id.tv_location, post.postPositionResModel.position)
        }
        // Drops the children added by this row's previous bind before the new attachments are laid
        // out.
        getAttachmentContainer(holder).removeAllViews()
        if (!TextUtils.isEmpty(post.content)) {
            holder.setVisible(R.id.post_content, true)
            // Emoji spans are sized to the text view's current text size, then tag spans are
            // applied over the result.
            val content = SmileyText.getSmileyTextWithSize(
                context,
                post.content,
                getContentView(holder, R.id.post_content).textSize.toInt()
            )
            // Available width is screen width minus 96dp; the last argument restores the expanded
            // state stored on the post.
            getContentView(holder, R.id.post_content).setPostText(
                TextSpanHelper.tagSpans(content, post.tagsResModel),
                post,
                ScreenUtils.getScreenWidth() - DensityUtils.dip2px(96f),
                if (post.isExpanded) 1 else 0
            )
            // Expansion state is written back to the post, so it survives recycling and the next
            // bind passes it to setPostText.
            getContentView(holder, R.id.post_content).setExpandListener(object :
                ExpandTextView.OnExpandListener {
                override fun onExpand(view: ExpandTextView) {
                    post.isExpanded = true
                }

                override fun onShrink(view: ExpandTextView) {
                    post.isExpanded = false
                }

            })
        } else {
            holder.setGone(R.id.post_content, true)
        }
        // holder.layoutPosition is passed down so only the row at position 0 may auto-start a
        // video on Wi-Fi.
        bindAttachments(holder, post, holder.layoutPosition)
    }

    /**
     * Typed lookup of the ExpandTextView that shows the post content.
     */
    private fun getContentView(helper: BaseViewHolder, id: Int): ExpandTextView {
        return helper.getView(id)
    }
}
