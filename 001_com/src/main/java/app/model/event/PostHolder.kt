/*
 * Wraps one Post in a mutable field so it can be swapped.
 */
package app.model.event

import com.cynevel.android.middleware.post.Post

class PostHolder(var currentPost: Post)
