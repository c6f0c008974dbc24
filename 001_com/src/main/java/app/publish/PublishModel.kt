/*
 * Keeps one PostRequest being edited and turns it into a PrePublishPost for publishing.
 * initFromParams must run first, because it assigns the lateinit post that every other method
 * reads; it restores a stored draft or builds a new post, then seeds media from the params.
 * setTags, setAudioAttachment and clearAttachments then edit the post. buildPrePublishPost
 * classifies the attachments, checks that local files still exist, and wraps them as media chains
 * or an audio chain.
 */
package app.publish

import app.avatar.DataCenter
import app.publish.media.DraftPostStore
import app.util.ResourceUtils
import app.net.util.ToastUtils
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.mediagallery.bean.Photo
import com.cynevel.android.mediagallery.bean.VideoEntity
import com.cynevel.android.middleware.bean.MediaType
import com.cynevel.android.middleware.post.Attachment
import com.cynevel.android.middleware.post.PostPosition
import com.cynevel.android.middleware.post.PostRequest
import com.cynevel.android.middleware.post.Tag
import com.cynevel.android.publish.R
import com.cynevel.android.publish.bean.PrePublishPost
import com.cynevel.android.publish.bean.PublishChain
import com.cynevel.android.publish.bean.PublishParam
import java.io.File

/**
 * 处理model的数据逻辑，将逻辑方法封装起来，将处理的结果反馈出去
 */
class PublishModel : IModel {

    /**
     * Assigned only in initFromParams; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var post: PostRequest

    /**
     * 根据post的attachments的来定位帖子的类型
     *
     * @return 1:其他 2:图片 3:单个视频 4:单个音频 5:图片混合视频或多个视频
     */
    private fun computePostType(): Int {
        // A single audio attachment (type 3) gives 4. Otherwise attachment type 2 counts as video
        // and 1 as image, and any other type adds neither. One video gives 3, two videos give 5, a
        // video with an image gives 5, and several audios alone give 1.
        if (post.attachments.size == 1 && post.attachments[0].type == 3) {
            return 4
        }
        var type = 1
        var hasVideo = false
        var hasImage = false
        for (a in post.attachments) {
            if (a.type == 2) {
                hasVideo = true
            }
            if (a.type == 1) {
                hasImage = true
            }
        }
        if (hasVideo && hasImage) {
            type = 5
        } else if (hasImage) {
            type = 2
        } else if (hasVideo) {
            type = 3
            if (post.attachments.size != 1) {
                type = 5
            }
        }
        return type
    }

    /**
     * Only post types 2 and 3 with a non-empty path add one attachment; any other type, or an
     * empty path, leaves the attachments unchanged.
     */
    private fun buildMediaList(params: PublishParam) {
        when (params.postType) {
            2 -> {
                if (params.path.isNotEmpty()) {
                    val list = ArrayList<Photo>(1)
                    val photo = Photo(params.path)
                    photo.type = MediaType.IMAGE
                    list.add(photo)
                    setMedia(list)
                }
            }
            3 -> {
                if (params.path.isNotEmpty()) {
                    val list = ArrayList<Photo>(1)
                    val photo = Photo(params.path)
                    photo.type = MediaType.VIDEO
                    val entity = VideoEntity()
                    entity.filePath = params.path
                    entity.duration = params.duration.toInt()
                    photo.videoEntity = entity
                    list.add(photo)
                    setMedia(list)

                }

            }
        }
    }

    /**
     * 设置媒体资源给帖子
     */
    private fun setMedia(selectMedia: List<Photo>) {
        // The attachments are replaced by a new list, so any earlier media or audio is dropped.
        post.attachments = ArrayList(selectMedia.size)
        for (photo in selectMedia) {
            val attachment = Attachment()
            // Type 2 is a video and 1 an image, as computePostType reads them.
            attachment.type = if (photo.type === MediaType.VIDEO) 2 else 1
            attachment.url = photo.path
            if (photo.type === MediaType.VIDEO) {
                attachment.fileDuration = photo.videoEntity.duration
            }
            post.attachments.add(attachment)
        }
    }

    /**
     * 将音频添加到attachments
     *
     * @param duration 音频的时长
     * @param url 本地文件地址
     */
    fun setAudioAttachment(duration: Int, url: String?) {
        // The list is created or emptied first, so audio always replaces earlier attachments. A
        // negative duration or an empty url leaves the post with no attachments, while duration 0
        // is accepted.
        if (post.attachments == null) {
            post.attachments = ArrayList(1)
        } else {
            post.attachments.clear()
        }
        if (duration >= 0 && !url.isNullOrEmpty()) {
            //如果音频地址不为空就把文件加入到attachments中
            val audioAttachment = Attachment()
            audioAttachment.type = 3
            audioAttachment.url = url
            audioAttachment.fileDuration = duration
            post.attachments.add(audioAttachment)
        }
    }

    /**
     * 设置标签
     */
    fun setTags(tags: List<String>?) {
        // Null leaves the current tags untouched, but any list, even an empty one, clears them
        // first.
        if (tags == null) {
            return
        }
        if (post.tags == null) {
            post.tags = ArrayList(5)
        }
        post.tags.clear()
        // More than five tags leaves the post with no tags at all.
        if (tags.size > 5) {
            return
        }
        if (tags.isNotEmpty()) {
            for (s in tags) {
                val tag = Tag(s)
                if (post.tags.isEmpty()) {
                    post.tags.add(tag)
                } else {
                    // A repeated name keeps the first tag and shows a toast for each repeat: a, b,
                    // a gives a and b with one toast.
                    var hasEqual = false
                    for (t in post.tags) {
                        if (t.name == s) {
                            ToastUtils.showToast(R.string.publish_tag_duplicate)
                            hasEqual = true
                            break
                        }
                    }
                    if (!hasEqual) {
                        post.tags.add(tag)
                    }
                }
            }

        }
    }

    fun clearAttachments() {
        // A post with no attachment list is left as it is.
        if (post.attachments == null) {
            return
        }
        post.attachments.clear()
    }

    /**
     * 生成发表的post信息
     * 附件要分为本地的和已经上传过的
     */
    fun buildPrePublishPost(text: String): PrePublishPost {
        val prePublishPost = PrePublishPost()
        // The text and the computed type are written onto the post itself before any file is
        // checked.
        post.content = text
        post.type = computePostType()
        when (post.type) {
            1, 2, 3, 5 -> {
                val chain: MutableList<PublishChain.MediaChain> = ArrayList(4)
                // With no attachments this returns with the post set but without a media list.
                if (post.attachments?.isNotEmpty() != true) {
                    prePublishPost.post = post
                    return prePublishPost
                }
                for (a in post.attachments) {
                    val mediaPublishModel = PublishChain.MediaChain(a.fileUrl)
                    mediaPublishModel.type = a.type
                    if (mediaPublishModel.type == 2) {
                        mediaPublishModel.duration = a.fileDuration
                    }
                    // Paths starting with http count as already uploaded and skip the file check.
                    // The first missing local file makes the result unpublishable and ends the
                    // loop, so no media list is set.
                    if (!mediaPublishModel.srcFile.startsWith("http") && !mediaPublishModel.srcFile.startsWith("https") && !File(mediaPublishModel.srcFile).exists()) {
                        prePublishPost.isCanPublish = false
                        prePublishPost.message = ResourceUtils.getString(R.string.publish_file_not_exist)
                        return prePublishPost
                    }
                    chain.add(mediaPublishModel)
                }
                //将文件信息包装成publishModel
                prePublishPost.mediaChainList = chain
                prePublishPost.post = post
                return prePublishPost
            }
            4 -> {
                // Type 4 comes only from a single audio attachment, so index 0 is that audio file.
                val path = post.attachments[0].fileUrl
                val file = File(path)
                if (!file.exists()) {
                    prePublishPost.isCanPublish = false //设置成不可发
                    prePublishPost.message = ResourceUtils.getString(R.string.publish_file_gone)
                    return prePublishPost
                }
                val audioChain = PublishChain.AudioChain(path)
                audioChain.duration = post.attachments[0].fileDuration
                prePublishPost.audioChain = audioChain
                prePublishPost.post = post
                return prePublishPost
            }
            else -> return prePublishPost
        }
    }

    /**
     * 通过传递的参数来初始化内容
     */
    fun initFromParams(params: PublishParam) {
        // A new media path or sticker tag clears the stored draft, so the branch below builds a
        // fresh post instead.
        if (params.path.isNotEmpty() || params.stickerTag.isNotEmpty()) {
            DraftPostStore.saveDraftPost(null)
        }
        // 把定制的标签加入正在编辑的帖子
        var isDraftPost = false
        if (DraftPostStore.loadDraftPost() == null) {
            post = PostRequest()
            post.position = PostPosition()
            if (params.tag.isNotEmpty()) {
                post.tags = ArrayList(5)
                val tag = Tag(params.tag)
                post.tags.add(tag)
            }
            post.authorId = DataCenter.getUserId()
            if (DataCenter.getAvatar() != null) {
                post.avatarUrl = DataCenter.mine!!.avatarUrl
            }
        } else {
            post = DraftPostStore.loadDraftPost()
            isDraftPost = true
        }
        // Visibility 0 is raised to 1 on both new and restored posts.
        if (post.visibility == 0) {
            post.visibility = 1
        }
        // Media from the params is added only to a fresh post, so a restored draft keeps its own
        // attachments.
        if (!isDraftPost) {
            buildMediaList(params)
        }
    }
}
