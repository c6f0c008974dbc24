package com.cynevel.android.publish.bean

import com.cynevel.android.middleware.post.PostRequest

/**
 * A post ready to be published: its request and the media or audio files still to upload, or,
 * when isCanPublish is false, the message that says why it can't be.
 */
class PrePublishPost {
    var isCanPublish = true
    var message: String? = null
    var mediaChainList: List<PublishChain.MediaChain>? = null
    var audioChain: PublishChain.AudioChain? = null
    var post: PostRequest? = null
}
