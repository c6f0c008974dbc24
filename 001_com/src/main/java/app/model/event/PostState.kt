/*
 * Message that carries a Post or a PostRequest with an index, and takes postId from whichever one
 * was given.
 */
package app.model.event

import app.camera.message.BaseMessage
import com.cynevel.android.middleware.post.Post
import com.cynevel.android.middleware.post.PostRequest

class PostState : BaseMessage {
    /**
     * Stays 0 when the given post or request is null.
     */
    var postId: Long = 0

    var post: Post? = null
    var index = 0

    var postRequest: PostRequest? = null

    constructor(post: Post?, index: Int) {
        if (post != null) {
            postId = post.id
        }
        this.post = post
        this.index = index
    }

    constructor(postRequest: PostRequest?, index: Int) {
        if (postRequest != null) {
            postId = postRequest.id
        }
        this.postRequest = postRequest
        this.index = index
    }
}
