/*
 * Drives the post-composing screen: it reads launch extras, builds or restores one PostRequest
 * held in post, keeps that request in step with the text, tag, media, audio and vote edits the
 * view reports, and finally validates the request and hands it to PublishPostService.
 * initFromIntent must run first because it loads post from DraftPostStore. createPost then either
 * restores that draft or seeds a new request, and pushes the result back to the view. The editing
 * and publishing methods dereference post with !!, so they require createPost to have run.
 * postType and voteMode are shared state: media edits recompute postType, vote mode forces it to
 * 1, and publish uses it to choose the media or the audio upload path.
 */
package app.publish

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.utils.FileUtil
import cn.talvafen.lib.basic.utils.KeyboardUtil
import com.cynevel.android.mediagallery.bean.Photo
import com.cynevel.android.mediagallery.bean.VideoEntity
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.bean.MediaType
import com.cynevel.android.middleware.post.Attachment
import com.cynevel.android.middleware.post.Coauthor
import com.cynevel.android.middleware.post.PostRequest
import com.cynevel.android.middleware.post.PostRequestVoteInfo
import com.cynevel.android.middleware.post.Tag
import com.cynevel.android.middleware.post.VoteEditItem
import com.cynevel.android.publish.PublishView
import com.cynevel.android.publish.R
import com.cynevel.android.publish.bean.PostTimesInfo
import com.cynevel.android.publish.bean.PostAudioInfo
import com.cynevel.android.publish.bean.PublishChain
import com.cynevel.android.publish.bean.PublishParam
import com.cynevel.android.publish.service.PublishPostService
import com.cynevel.android.publish.tag.NewTagActivity
import app.mvp.BasePresenter
import app.util.ListUtils
import app.util.ResourceUtils
import app.net.util.ToastUtils
import app.api.ErrorToastCallback
import app.common.SoundEffectPlayer
import app.publish.media.DraftPostStore
import app.publish.network.PublishRepository
import app.avatar.DataCenter
import java.io.File

/**
 * @desc 发布帖子Presenter
 */
class PublishPresenter(view: PublishView, model: PublishModel) : BasePresenter<PublishView, PublishModel>(view, model) {
    /**
     * 传入的媒体路径
     */
    var mediaPath: String? = null

    /**
     * 固定标签
     */
    var tag: String? = null

    /**
     * 当前帖子要发布的类型
     */
    var postType = 1

    /**
     * fromActivity为true时传入的类型, 默认是非法值-1
     */
    var activityPostType: Int = -1

    /**
     * 传入的intent
     */
    var intent: Intent? = null

    /**
     * 要发布的数据
     */
    var post: PostRequest? = null

    /**
     * 头像名称
     */
    var avatarName: String? = null

    /**
     * 头像颜色
     */
    var avatarColor: String? = null

    /**
     * 贴纸Id
     */
    var stickerId: String? = null

    /**
     * 贴纸Tag
     */
    var stickerTag: String? = null

    /**
     * 是否gif
     */
    var enableGif: Boolean = false

    /**
     * 是否处于投票模式
     */
    var voteMode: Boolean = false

    /**
     * 从[intent]获取数据
     */
    fun initFromIntent(intent: Intent) {
        this.intent = intent
        // The "source" extra is stored on the service's shared mode rather than on this presenter.
        PublishPostService.mode = intent.getStringExtra("source")
        tag = intent.getStringExtra("tag")
        mediaPath = intent.getStringExtra("path")
        // postType is taken from the intent only when a media path was passed; otherwise it keeps
        // its default of 1 (text).
        if (!TextUtils.isEmpty(mediaPath)) {
            postType = intent.getIntExtra("postType", 1)
        }
        // With "fromActivity" set, the same "postType" extra also becomes a constraint, defaulting
        // to -1 (no constraint), which publish checks through isTypeCompatible.
        if (intent.getBooleanExtra("fromActivity", false)) {
            activityPostType = intent.getIntExtra("postType", -1)
        }
        avatarName = intent.getStringExtra("avatarName")
        avatarColor = intent.getStringExtra("avatarColor")
        stickerId = intent.getStringExtra("stickerId")
        stickerTag = intent.getStringExtra("stickerTag")
        enableGif = intent.getBooleanExtra("enGif", false)
        // initPost reads mediaPath and stickerTag, so it must stay after those fields are
        // assigned.
        initPost()
        // Resets the shared publish parameters to a fresh PublishParam for this session.
        PublishBus.updateParam(PublishParam())
    }

    /**
     * 获取之前草稿箱保存的草稿作为[post]
     */
    private fun initPost() {
        //传入了媒体或贴纸时清空草稿
        if (!TextUtils.isEmpty(mediaPath) || !TextUtils.isEmpty(stickerTag)) {
            // Saving null discards any stored draft, so incoming media or a sticker always starts
            // a new post instead of mixing with old content.
            DraftPostStore.saveDraftPost(null)
        }
        // Null when no draft is stored; createPost treats null as a request to build a new post.
        post = DraftPostStore.loadDraftPost()
    }

    /**
     * 获取数据后再创建帖子的方法
     */
    fun createPost() {
        // Records whether post came from a draft, which decides between restoreDraft and
        // restoreIntentMedia below.
        var isSavePost = false
        if (post != null) {
            isSavePost = true
        } else {
            //如果为空, 新建一个帖子并带上传入的标签
            post = PostRequest()

            // Example: a tag extra "a,b" yields Tag("a") and Tag("b"); the list is created with
            // capacity 5, matching the five-tag limit in addTag.
            val localTag = tag
            if (!localTag.isNullOrEmpty()) {
                post?.tags = ArrayList(5)
                val tagArray = splitTags(localTag)
                if (tagArray.isNotEmpty()) {
                    splitTags(localTag).forEach {
                        post?.tags?.add(Tag(it))
                    }
                } else {
                    val tagArray2 = Tag(tag)
                    post?.tags?.add(tagArray2)
                }
            }
            // avatarUrl is copied from DataCenter.mine only after getAvatar() returned non-null;
            // mine is force-unwrapped, so it must be non-null whenever getAvatar() is.
            post?.authorId = DataCenter.getUserId()
            if (DataCenter.getAvatar() != null) {
                val avatar = DataCenter.mine!!
                post?.avatarUrl = avatar.avatarUrl
            }
        }
        post?.let {
            // A visibility of 0 is replaced by 1, for drafts and new posts alike.
            if (it.visibility == 0) {
                it.visibility = 1
            }
        }
        if (isSavePost) {
            //恢复草稿
            restoreDraft()
        } else {
            restoreIntentMedia()
        }
    }

    private fun splitTags(localTag: String): List<String> {
        // Splits on commas only; surrounding spaces stay in each name, so "a, b" gives "a" and "
        // b".
        return localTag.split(",")
    }

    /**
     * 填充数据后, 再恢复草稿信息
     */
    private fun restoreDraft() {
        //文本
        val content = post!!.content
        if (!TextUtils.isEmpty(content)) {
            // The text and its tags go to the view together so it can redraw the tags inside the
            // restored text.
            view!!.restoreTextDraft(content, post!!.tags)
        }
        //图片视频
        val attachments = post!!.attachments
        if (!attachments.isNullOrEmpty()) {
            // Only the first attachment is inspected: type 3 marks an audio post, which sets
            // postType to 4 and restores a single audio item; anything else has its type
            // recomputed via computePostType and is shown as media.
            if (attachments[0].type == 3) {//音频
                postType = 4
                view!!.restoreAudioDraft(toAudioInfo(attachments[0]))
            } else {
                postType = computePostType()
                view!!.restoreMediaDraft(toPhotos(attachments))
            }
            // The keyboard is opened only when the draft had attachments.
            view!!.openKeyBoard()
        }
        val voteItems: PostRequestVoteInfo? = post!!.voteItems
        if (voteItems != null) {
            val voteItemModels: List<VoteEditItem>? = post!!.voteItems.voteItemModels
            // A non-empty item list means a text vote; without one, the draft is treated as an
            // image vote, whose options are the restored media.
            if (voteItemModels != null && voteItemModels.isNotEmpty()) {
                initVote(1, true)
            } else {
                view!!.restoreMediaDraft(toPhotos(attachments))
                initVote(2, true)
            }
        }
    }

    private fun toAudioInfo(attachment: Attachment): PostAudioInfo {
        // Only the file URL and duration carry over; the third PostAudioInfo argument is passed as
        // null.
        return PostAudioInfo(attachment.fileUrl, attachment.fileDuration, null)
    }

    /**
     * 附件转Photo
     */
    private fun toPhotos(attachment: List<Attachment>): MutableList<Photo> {
        // Maps attachment type codes to gallery types: 2 becomes VIDEO with a VideoEntity carrying
        // the URL and duration, 1 becomes IMAGE, and any other code becomes EXPRESSION. The list
        // starts with room for four items but grows if more are given.
        val items = ArrayList<Photo>(4)
        for (entity in attachment) {
            val photo = Photo(entity.fileUrl)
            when (entity.type) {
                2 -> {
                    photo.type = MediaType.VIDEO
                    val videoEntity = VideoEntity().apply {
                        filePath = entity.fileUrl
                        duration = entity.fileDuration
                    }
                    photo.videoEntity = videoEntity
                }
                1 -> {
                    photo.type = MediaType.IMAGE
                }
                else -> {
                    photo.type = MediaType.EXPRESSION
                }
            }
            items.add(photo)
        }
        return items
    }

    /**
     * 是否和传入的PostType兼容
     */
    private fun isTypeCompatible() = activityPostType == -1 || activityPostType == postType

    /**
     * 当前帖子类型
     * 文字   Type:1
     * 图片   Type:2
     * 视频   Type:3
     * 图片&视频  Type:5
     * 音频  Type:4
     */
    private fun computePostType(): Int {
        // Counts only type 1 (image) and type 2 (video) attachments; other codes still count
        // toward the list size in the video-only branch.
        var type = 1
        // A vote post is reported as text (1) regardless of its attachments.
        if (voteMode) {//是投票帖
            return 1
        }
        var videoNumber = 0
        var imageNumber = 0
        // Iterates post.attachments directly, so the list has to exist; setMedia creates it before
        // calling, and restoreDraft calls only after seeing it non-empty.
        for (attachment in post!!.attachments) {
            if (attachment.type == 2) {
                videoNumber++
            }
            if (attachment.type == 1) {
                imageNumber++
            }
        }
        // Worked cases: two images and a video give 5, three images give 2, one video alone gives
        // 3, two videos give 5, one video plus an attachment of another code gives 5, and only
        // codes other than 1 and 2 leave 1.
        if (videoNumber != 0 && imageNumber != 0) {
            type = 5
        } else if (imageNumber != 0) {
            type = 2
        } else if (videoNumber != 0) {
            type = if (post!!.attachments.size == 1) {
                3
            } else {
                5
            }
        }
        return type
    }

    /**
     * 恢复从intent传入的媒体、贴纸和标签
     */
    private fun restoreIntentMedia() {
        // A passed path is shown as a single image when postType is 1 and as a single video when
        // it is 3; for other postType values the path is not added here.
        if (postType == 1) {
            if (!TextUtils.isEmpty(mediaPath)) {
                val items = ArrayList<Photo>(1)
                val photo = Photo(mediaPath)
                photo.type = MediaType.IMAGE
                items.add(photo)
                view!!.updateSelectMediaWithNewAdd(items, photo)
                view!!.openKeyBoard()
            }
        } else if (postType == 3) {
            if (!TextUtils.isEmpty(mediaPath)) {
                val items = ArrayList<Photo>(1)
                val photo = Photo(mediaPath)
                photo.type = MediaType.VIDEO
                val videoEntity = VideoEntity().apply {
                    filePath = mediaPath
                    // The "videoDur" extra is read as a Long, defaulting to 0, and narrowed to Int
                    // for the VideoEntity.
                    duration = intent!!.getLongExtra("videoDur", 0).toInt()
                }
                photo.videoEntity = videoEntity
                items.add(photo)
                view!!.updateSelectMediaWithNewAdd(items, photo)
                view!!.openKeyBoard()
            }
        }
        if (!stickerId.isNullOrEmpty()) {
            // stickerTag is force-unwrapped, so a sticker id passed without a sticker tag extra
            // throws here.
            view!!.jumpStickerTag(stickerId!!, stickerTag!!, enableGif)
        }
        // Each tag name is inserted into the text, and the full name list is passed on every call
        // so the view sees all tags being placed.
        if (!ListUtils.isEmpty(post!!.tags)) {
            val tags = ArrayList<String>(5)
            for (tag in post!!.tags) {
                tags.add(tag.name)
            }
            for (name in tags) {
                view!!.insertTagToContent(name, tags)
            }
        }
    }

    /**
     * 初始化图片投票数据(开始投票按钮/切换到图片投票)
     * isRestore是否是恢复投票信息, 如果是从草稿箱恢复, 参数传true
     */
    fun initVote(type: Int, isRestore: Boolean) {
        // voteMode is set before anything else, so computePostType returns 1 from here on until
        // clearVote.
        voteMode = true
        //如果不是从数据恢复
        if (!isRestore) {
            // A fresh vote replaces any previous vote info. Type 1 starts with two empty options
            // plus a trailing "add" entry, the placeholder that addVoteItem, removeVoteItem and
            // removeAddVoteItem look for; other types get no item list here.
            post!!.voteItems = PostRequestVoteInfo()
            if (1 == type) {
                post!!.voteItems.voteItemModels = ArrayList(4)
                post!!.voteItems.voteItemModels.add(VoteEditItem(type, ""))
                post!!.voteItems.voteItemModels.add(VoteEditItem(type, ""))
                post!!.voteItems.voteItemModels.add(VoteEditItem(type, "add"))
            }
        }
        if (type == 1) {
            // On restore, the items already loaded from the draft are handed to the view
            // unchanged.
            view!!.initTextVoteItems(isRestore, post!!.voteItems.voteItemModels)
        } else {
            view!!.initImageVoteItems(isRestore)
        }

    }

    /**
     * 监听键盘
     * 1. 键盘展示/隐藏/高度变更;
     * 2. 底部工具条高度变更;
     * 3. 页面高度变更;
     */
    fun listenKeyboard() {
        val helper = KeyboardUtil()
        // view must be an Activity for this cast to succeed.
        helper.attachKeyboardListener(view as Activity, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            // Each callback forwards directly to the view; show and hide both pass the reported
            // height.
            override fun keyBoardShow(height: Int) {
                view!!.keyboardChange(true, height)
            }

            override fun keyBoardHide(height: Int) {
                view!!.keyboardChange(false, height)
            }

            override fun onOtherHeightChange(height: Int) {
                view!!.onOtherHeightChange(height)
            }

            override fun onViewChanged() {
                view!!.onViewChanged()
            }
        })
    }

    /**
     * 修正选择的范围, 防止选择tag中间
     */
    fun selectTagRange(start: Int, end: Int) {
        // Keeps selections from starting or ending inside a "#name " tag token; any exception is
        // printed and the selection is left as it is.
        try {
            val tags = post!!.tags ?: return
            if (tags.isEmpty()) return
            val content = post!!.content
            val it = post!!.tags.iterator()
            while (it.hasNext()) {
                // The token includes the trailing space, so it matches only complete tags written
                // as "#name ".
                val tag = "#" + it.next().name + " "
                var searchFrom = 0
                var nextStart = content.indexOf(tag, 0)
                while (nextStart != -1) {
                    val nextEnd = tag.length + nextStart
                    if (nextStart > content.length || nextEnd > content.length) break

                    // Example with content "#abc hello" and token span 0 to 5: the range 2..8
                    // starts inside the tag and is widened to 0..8, while the range 0..3 ends
                    // inside it and becomes 0..5.
                    if (start != end) {// region selection
                        if (nextStart + 1 <= start && nextEnd > start) {
                            view!!.setEditSelection(nextStart, end)
                            break
                        }
                        if (nextStart + 1 <= end && nextEnd > end) {
                            view!!.setEditSelection(start, nextEnd)
                            break
                        }
                    } else if (nextStart + 1 <= end && nextEnd >= end) {// point selection in tag, move cursor to tag end
                        view!!.setEditSelection(nextEnd)
                        break
                    }
                    // The next search starts one character later; once the selection is adjusted
                    // the loop breaks, so each tag moves the selection at most once.
                    searchFrom++
                    nextStart = content.indexOf(tag, searchFrom)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 是否有能够发布的内容, 文字/附件/投票
     */
    fun hasPublishableContent(enableVote: Boolean, enableAttach: Boolean): Boolean {
        // True unless every checked source is empty: the text, the attachments, the vote content
        // when enableVote is set, and the attachments again when enableAttach is set. With
        // enableVote, isVoteAndContentEmpty returns true once any option has text other than
        // "add".
        return !(TextUtils.isEmpty(post!!.content)
                && ListUtils.isEmpty(post!!.attachments)
                && (!enableVote || !isVoteAndContentEmpty())
                && (!enableAttach || !hasAttachments()))
    }

    private fun hasAttachments(): Boolean {
        return (null != post!!.attachments && !post!!.attachments.isEmpty())
    }

    /**
     * 取消投票时清除投票的信息
     */
    fun clearVote() {
        // Leaving vote mode also discards every tag on the post, not just the vote data.
        voteMode = false
        post!!.voteItems = null
        if (post!!.tags != null) post!!.tags = null
    }

    /**
     * 设置帖子文字内容
     */
    fun setContent(content: String) {
        post!!.content = content
    }

    /**
     * 打开tag选择页面
     */
    fun openTagPicker(source: String) {
        // 末尾的内部标签以#结尾时, 不跳转到选择页面
        if (!ListUtils.isEmpty(post!!.innerTags)) {
            // Returns without opening the picker when some inner tag's first occurrence in the
            // text ends exactly at the end of the text and its name ends with '#'.
            for (tag in post!!.innerTags) {
                val end = post!!.content.indexOf(tag.name) + tag.name.length
                if (end == post!!.content.length) {
                    if (tag.name.endsWith("#")) {
                        return
                    }
                }
            }
        }
        // The picker receives the current text, the attachment URLs (left out for audio posts,
        // detected by type 3 on the first attachment), the tag names already chosen, request code
        // 103 and a type name; onTagResult handles the reply.
        val migrationString = post!!.content
        val testUrls = ArrayList<String>()
        if (!ListUtils.isEmpty(post!!.attachments)) {
            // 语音帖不传附件地址
            if (post!!.attachments[0].type != 3) {
                for (attachment in post!!.attachments) {
                    testUrls.add(attachment.url)
                }
            }
        }
        val originalTags = ArrayList<String>(5)
        // 非文字标签模式时传入帖子上已经添加了的tag
        if (!ListUtils.isEmpty(post!!.tags) && NewTagActivity.TEXT_TAG_MODE != source) {
            for (tag in post!!.tags) {
                originalTags.add(tag.name)
            }
        }
        NewTagActivity.launch(view as Activity, testUrls, originalTags, 103,
                postTypeName, migrationString, source)
    }

    /**
     * Decided by the first attachment: none gives TEXT, a single type-3 attachment gives AUDIO,
     * type 1 first gives IMAGE, and anything else, including a mixed list that starts with a
     * video, gives VIDEO.
     */
    private val postTypeName: String
        get() {
            val attachments = post!!.attachments
            return if (ListUtils.isEmpty(attachments)) {
                "TEXT"
            } else if (post!!.attachments.size == 1 && post!!.attachments[0].type == 3) {
                "AUDIO"
            } else if (post!!.attachments[0].type == 1) {
                "IMAGE"
            } else {
                "VIDEO"
            }
        }

    /**
     * 添加标签
     */
    fun addTag(tagName: String) {
        // Adds a tag by name, skipping it when five tags already exist or a tag with the same name
        // is present; the text itself is not changed here.
        if (post!!.tags == null) {
            post!!.tags = ArrayList()
        }
        if (ListUtils.isEmpty(post!!.tags)) {
            post!!.tags.add(Tag(tagName))
        } else {
            if (post!!.tags.size >= 5) {//tag个数上限
                return
            }
            if (post!!.tags.none { tagName == it.name }) {
                post!!.tags.add(Tag(tagName))
            }
        }
    }

    /**
     * The list is emptied before the input is checked, so a negative duration or an empty path
     * leaves the post with no attachments and postType unchanged.
     */
    fun setAudio(duration: Int, path: String, author: Coauthor?) {
        if (post!!.attachments == null) {
            post!!.attachments = ArrayList()
        } else {
            post!!.attachments.clear()
        }
        if (duration < 0 || TextUtils.isEmpty(path)) {
            return
        }
        // Audio is stored as a single type-3 attachment with its path in url.
        postType = 4
        val audio = Attachment()
        audio.type = 3
        audio.url = path
        audio.fileDuration = duration
        post!!.attachments.add(audio)
    }

    /**
     * 设置媒体资源给帖子
     */
    fun setMedia(selectMedia: List<Photo>) {
        // Attachments are rebuilt from the selection on every call, so the list mirrors what the
        // view passes.
        if (post!!.attachments == null) {
            post!!.attachments = ArrayList()
        } else {
            post!!.attachments.clear()
        }
        if (!ListUtils.isEmpty(selectMedia)) {
            for (photo in selectMedia) {
                val attachment = Attachment()
                // IMAGE and EXPRESSION both become type 1, and VIDEO becomes type 2 with the
                // video's duration; a photo of any other type is added with the attachment's
                // default type.
                if (photo.type === MediaType.IMAGE || photo.type === MediaType.EXPRESSION) {
                    attachment.type = 1
                    attachment.url = photo.path
                } else if (photo.type === MediaType.VIDEO) {
                    attachment.type = 2
                    attachment.url = photo.path
                    attachment.fileDuration = photo.videoEntity.duration
                }
                post!!.attachments.add(attachment)
            }
        }
        // Recomputed after each change; for example, one image plus one video gives 5.
        postType = computePostType()
    }

    /**
     * Reconciles post.tags with tagList in three steps: remove from the text the tags no longer
     * listed, insert listed names that are not yet present, then replace post.tags with tagList in
     * its order.
     */
    fun setTags(tagList: List<String>, clearTag: Boolean) {
        //先要删除content中删除的tag
        if (post!!.tags == null) {
            post!!.tags = ArrayList(5)
        }

        if (!post!!.tags.isEmpty()) {
            for (tag in post!!.tags) {
                if (!tagList.contains(tag.name)) {
                    // 使用空格索引tag, 防止有相同名字的tag都会被删除
                    val index = post!!.content.indexOf("#" + tag.name + " ")
                    if (index != -1) {
                        view!!.removeTagInContent(index, index + tag.name.length + 2)
                    }
                }
            }
        }
        //将新添加的tag, 放入content中
        val existTags = ArrayList<String>()
        for (tag in post!!.tags) {
            existTags.add(tag.name)
        }
        if (tagList.isNotEmpty()) {
            for (name in tagList) {
                if (!existTags.contains(name)) {
                    // Each insertion also passes the full new list to the view.
                    view!!.insertTagToContent(name, tagList)
                }
            }
        }

        post!!.tags.clear()
        for (s in tagList) {
            post!!.tags.add(Tag(s))
        }

        // The publish button is re-evaluated because the tags changed.
        updatePublishState()
    }

    /**
     * tag选择页面返回结果
     */
    fun onTagResult(data: Intent?) {
        data ?: return
        // Missing data or a missing "tagsResModel" list leaves the tags untouched.
        val selectTags = data.getStringArrayListExtra("tagsResModel") ?: return
        setTags(selectTags, true)
    }

    /**
     * 添加投票item
     */
    fun addVoteItem() {
        // Works only on a text vote that already has items. The trailing entry is the "add"
        // placeholder, so a new empty option is inserted before it; for example, [a, b, add]
        // becomes [a, b, "", add].
        if (post!!.voteItems == null || post!!.voteItems.voteItemModels == null || post!!.voteItems.voteItemModels.isEmpty()) return
        val voteItemModels = post!!.voteItems.voteItemModels
        // At four entries the last one is replaced by an empty option, so the list never grows
        // past four.
        if (voteItemModels.size == 4) {
            voteItemModels.removeAt(voteItemModels.size - 1)
            voteItemModels.add(VoteEditItem(1, ""))
            view!!.addVoteItemsToContent(voteItemModels)
        } else {
            val newVoteItem = VoteEditItem(1, "")
            voteItemModels.add(voteItemModels.size - 1, newVoteItem)
            view!!.addVoteItemsToContent(voteItemModels)
        }
    }

    /**
     * 清空附件
     */
    fun clearAttachments() {
        // Setting the list to null returns the post to text type 1; setMedia and setAudio create
        // the list again.
        post!!.attachments = null
        postType = 1
    }

    /**
     * 发布帖子
     */
    fun publish(content: String, anonymous: Boolean): Boolean {
        // Checks run in this order: an upload already running, text over 1000 characters, the vote
        // rules, then the launch type constraint. Any failure returns false and leaves the screen
        // open.
        if (!PublishPostService.idle) {
            view!!.showToast(BaseActivity.ToastType.normal(), ResourceUtils.getString(R.string.publish_post_publishing))
            return false
        }
        if (content.length > 1000) {
            view!!.showToast(BaseActivity.ToastType.normal(), ResourceUtils.getString(R.string.publish_over_word_length_limit))
            return false
        }
        // 投票模式下为空则不继续发布
        if (voteMode) {
            if (TextUtils.isEmpty(content)) {
                return false
            }

            // Each vote option may hold at most 14 characters, the "add" placeholder included.
            if (!post!!.voteItems.voteItemModels.isNullOrEmpty()) {
                for (item in post!!.voteItems.voteItemModels) {
                    //投票数据过长提示
                    if (item.content.length > 14) {
                        ToastUtils.showToast(R.string.publish_vote_item_text_length_over)
                        return false
                    }
                }
            }
            //投票选项为空且没有图片资源时不发布
            if ((post!!.voteItems.voteItemModels == null || post!!.voteItems.voteItemModels.isEmpty()) && (post!!.attachments == null || post!!.attachments.isEmpty())) {
                return false
            }
        }
        val copy = content
        // With a fromActivity type of, say, 2, a post computed as 5 is stopped here without a
        // toast.
        if (!isTypeCompatible()) {
            return false
        }
        // Trims every character up to and including ' ' (control characters too) from both ends:
        // left advances first, then right moves back once a non-blank character is found. Example:
        // "  hi \n" gives left 2, right 3 and stores "hi"; an all-blank or empty text stores "".
        var left = 0
        var right = copy.length - 1
        var hasRight2Encounterd = false
        while (left <= right) {
            val check = if (!hasRight2Encounterd) copy[left] else copy[right]
            val isBlankOrSpace = check <= ' '
            if (!hasRight2Encounterd) {
                if (!isBlankOrSpace) {
                    hasRight2Encounterd = true
                } else {
                    left++
                }
            } else {
                if (!isBlankOrSpace) break
                right--
            }
        }

        post!!.content = copy.subSequence(left, right + 1).toString()
        // Stores the trimmed text and the current postType as the post's type, before vote mode
        // resets postType below.
        applyContent(post!!.content)

        // add one tag of forbid repost
        if (post!!.tort) {
            if (post!!.tags == null) {
                post!!.tags = ArrayList<Tag>()
                post!!.tags.add(Tag(ResourceUtils.getString((R.string.publish_forbid_reprint))))
            } else {
                if (!post!!.tags.contains(Tag(ResourceUtils.getString(R.string.publish_forbid_reprint))))
                    post!!.tags.add(Tag(ResourceUtils.getString(R.string.publish_forbid_reprint)))
            }

        } else {
            if (null != post!!.tags) {
                if (post!!.tags.contains(Tag(ResourceUtils.getString(R.string.publish_forbid_reprint))))
                    post!!.tags.remove(Tag(ResourceUtils.getString(R.string.publish_forbid_reprint)))
            }
        }

        if (null != post!!.tags && !post!!.tags.isEmpty()) {
            for (tag in post!!.tags) {
                // Every tag sent, the forbid-reprint one included, is marked type 3.
                tag.type = 3
            }
        }
        if (voteMode) {
            // Vote posts always publish as type 1; without attachments, the trailing "add"
            // placeholder is dropped so that only real options are sent.
            postType = 1
            if (post!!.attachments == null || post!!.attachments.isEmpty()) {
                removeAddVoteItem()
            }
        }

        post?.anonymous = anonymous

        // Type 4 goes to the audio upload; types 1, 2, 3 and 5 go to the media upload.
        when (postType) {
            1, 2, 3, 5 -> {
                val chains = ArrayList<PublishChain.MediaChain>(4)
                if (!ListUtils.isEmpty(post!!.attachments)) {
                    for (attachment in post!!.attachments) {
                        val chain = PublishChain.MediaChain(attachment.fileUrl)
                        chain.type = attachment.type
                        if (chain.type == 2) {
                            chain.duration = attachment.fileDuration
                        }
                        // Remote URLs (starting with "http") are not checked; a content URI is
                        // first resolved to a file path, and a missing local file stops publishing
                        // with a toast.
                        if (!chain.srcFile.startsWith("http") && !chain.srcFile.startsWith("https") && !File(if (FileUtil.isContentUri(chain.srcFile)) FileUtil.getPathFromUri(MartianApp.getInstance(), Uri.parse(chain.srcFile)) else chain.srcFile).exists()) {
                            ToastUtils.showText(ResourceUtils.getString(R.string.publish_file_not_exist))
                            return false
                        }
                        // In vote mode each attachment is also appended as an image vote option
                        // (type 2) carrying its URL.
                        if (voteMode) {
                            val voteItemModel = VoteEditItem(2, attachment.fileUrl)
                            post!!.voteItems.voteItemModels.add(voteItemModel)
                        }
                        chains.add(chain)
                    }
                }
                // view must be a Context; the upload continues in PublishPostService after this
                // screen finishes.
                PublishPostService.startMediaPost(view as Context, post, chains, voteMode, postType)
            }

            4 -> {
                // Reads the first attachment, as set by setAudio or an audio draft; its file must
                // still exist locally.
                val srcFile = post!!.attachments[0].fileUrl
                val f = File(srcFile)
                if (!f.exists()) {
                    ToastUtils.showText(ResourceUtils.getString(R.string.publish_file_gone))
                    return false
                }
                val chain = PublishChain.AudioChain(srcFile)

                chain.duration = post!!.attachments[0].fileDuration

                PublishPostService.startAudioPost(view as Context, post, chain, voteMode)
            }
        }
        // After the service is started, the post sound plays, the screen finishes and true is
        // returned.
        SoundEffectPlayer.getInstance().playPostSound()
        view?.finish()
        return true
    }

    /**
     * 删除末尾的add项
     */
    private fun removeAddVoteItem() {
        if (post!!.voteItems == null || post!!.voteItems.voteItemModels == null || post!!.voteItems.voteItemModels.isEmpty()) return
        // Removes the last entry only when it is the "add" placeholder; for example, [a, b, add]
        // becomes [a, b].
        val voteItemModelsNumber = post!!.voteItems.voteItemModels.size - 1
        if (post!!.voteItems.voteItemModels[voteItemModelsNumber].content == "add") {
            post!!.voteItems.voteItemModels.removeAt(voteItemModelsNumber)
        }
    }

    private fun applyContent(content: String) {
        post!!.content = content
        post!!.type = postType
    }

    /**
     * 判断当前字符串点击的位置是否在标签内
     *
     * @param curSelected 当前位置
     * @return 如果是在标签内, 返回true
     */
    private fun isPositionInTag(operation: String, curSelected: Int): Boolean {
        // Returns true when curSelected lies in the first occurrence of a longer tag whose name
        // contains operation; tags with exactly that name are skipped. The range runs from the
        // name's first index in the text to its end, inclusive, and does not include the '#'.
        for (tag in post!!.tags) {
            // 跳过同名tag
            if (tag.name == operation) {
                continue
            }
            if (tag.name.contains(operation)) {
                val startIndex = post!!.content.indexOf(tag.name)
                val endIndex = startIndex + tag.name.length
                //如果在tag内
                if (curSelected in startIndex..endIndex) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Deletes each tag whose "#name " token ends exactly at editEnd; for example, with "#abc " at
     * 0..5 and editEnd 5, the token is removed from the text and the tag from post.tags through
     * the iterator.
     */
    fun removeTagAt(editStart: Int, editEnd: Int): Boolean {
        try {
            if (ListUtils.isEmpty(post!!.tags)) return false
            val migration = post!!.content
            val it = post!!.tags.iterator()
            var isAtLeastOneDeleted = false
            while (it.hasNext()) {
                val nextTag = it.next()
                val tag = "#" + nextTag.name + " "
                var searchFrom = 0
                var nextStart = migration.indexOf(tag, 0)

                while (nextStart != -1) {

                    val nextEnd = tag.length + nextStart
                    if (nextStart > migration.length || nextEnd > migration.length) break

                    // 光标在tag末尾且不在其它包含该名字的tag内时删除该tag
                    if (nextEnd == editEnd && !isPositionInTag(nextTag.name, nextStart)) {
                        view!!.removeTagInContent(nextStart, nextEnd)
                        it.remove()
                        isAtLeastOneDeleted = true
                        break
                    }
                    // The search moves past the whole token, so the same match is not visited
                    // twice.
                    searchFrom += tag.length
                    nextStart = migration.indexOf(tag, searchFrom)
                }
            }

            // True tells the caller that at least one tag was removed; an exception is printed and
            // reported as false.
            return isAtLeastOneDeleted
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 删除投票选项
     */
    fun removeVoteItem(voteItem: VoteEditItem) {
        // Removes one option, except when only two options remain ahead of the "add" placeholder
        // (three entries with "add" last).
        if (post!!.voteItems == null || post!!.voteItems.voteItemModels == null || post!!.voteItems.voteItemModels.isEmpty()) return
        val items = post!!.voteItems.voteItemModels
        val removeIndex = items.indexOf(voteItem)
        if (items.size == 3 && items[2].content == "add") {
            return
        } else {
            items.removeAt(removeIndex)
        }
        // The placeholder is appended again when the list no longer ends with it; for example, [a,
        // b, c, d] without b becomes [a, c, d, add].
        if (items[items.size - 1].content != "add") {
            items.add(VoteEditItem(1, "add"))
        }

        view!!.addVoteItemsToContent(items)
    }

    /**
     * 获取匿名发的次数，免费权利多少次
     */
    fun loadAnonymousTimes() {
        // Only the success callback is overridden; it passes the remaining free anonymous count to
        // the view.
        PublishRepository.getAnonymousTimes(object : ErrorToastCallback<PostTimesInfo>() {
            override fun onNext(t: PostTimesInfo) {
                view?.enableAnonymous(t.anonymousRemainTimes)
            }
        })
    }

    /**
     * 是否可以点击发布按钮
     */
    fun updatePublishState() {
        // Outside vote mode, either text or at least one attachment enables publishing.
        var enablePublish = false
        if (!voteMode) {
            if (TextUtils.isEmpty(post!!.content)) {
                if (!ListUtils.isEmpty(post!!.attachments)) {
                    enablePublish = true
                }
            } else {
                enablePublish = true
            }
        } else {
            //校验投票内容
            val voteItems = post!!.voteItems
            // A text vote needs text and no blank option; options "a" and " " disable the button,
            // while "a" and "b" plus text enable it. The "add" placeholder counts as non-blank
            // here.
            if (voteItems != null) {
                val voteItemModels = post!!.voteItems.voteItemModels
                if (voteItemModels != null && voteItemModels.isNotEmpty()) {
                    for (model in post!!.voteItems.voteItemModels) {
                        val itemContent: String = model.content
                        if (itemContent.trim().isEmpty()) {
                            view!!.enablePublish(false)
                            return
                        }
                    }
                    view!!.enablePublish(!TextUtils.isEmpty(post!!.content))
                    return
                }
            }
            // Otherwise, for an image vote, text plus at least two attachments are required.
            if (!TextUtils.isEmpty(post!!.content)) {
                val attachments = post!!.attachments
                if (attachments != null && attachments.isNotEmpty()) {
                    if (post!!.attachments.size >= 2) {
                        enablePublish = true
                    }
                }
            }
        }
        view!!.enablePublish(enablePublish)
    }

    private fun isVoteAndContentEmpty(): Boolean {
        // Stops at the first option with text other than "add"; an empty option list counts as all
        // empty. The result is negated, so it is true when the text or any option has content.
        var isAllEmpty = true
        for (it in post!!.voteItems.voteItemModels) {
            isAllEmpty = it.content.isNullOrEmpty() || it.content == "add"
            if (!isAllEmpty) break
        }
        return !(post!!.content.isNullOrEmpty() && isAllEmpty)
    }

    /**
     * 保存草稿
     */
    fun saveDraft(content: String, isExitSave: Boolean) {
        // On exit the text and type are stored and the post is saved; otherwise the stored draft
        // is cleared.
        if (isExitSave) applyContent(content)
        DraftPostStore.saveDraftPost(if (isExitSave) post else null)
    }

    /**
     * 获取帖子内容
     */
    fun getContent(): String {
        // Returns "" when post has not been created yet.
        return post?.content ?: ""
    }
}
