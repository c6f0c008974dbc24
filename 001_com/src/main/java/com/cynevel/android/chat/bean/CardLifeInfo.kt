/*
 * Carries the data for a card and converts it into a Post.
 */
package com.cynevel.android.chat.bean

import com.cynevel.android.middleware.post.Attachment
import com.cynevel.android.middleware.post.Post

data class CardLifeInfo(
    val showCard: Boolean,
    val matchScore: Int?,
    val user: UserLifeInfo?,
    val attResModelList: List<Attachment>?
) {
    /**
     * The id is the current time in milliseconds; a null user leaves the avatar, author and
     * garland fields null.
     */
    fun createPost(): Post = Post().also {
        it.id = System.currentTimeMillis()
        it.attResModelList = attResModelList
        it.avatarUrl = user?.avatarUrl
        it.authorId = user?.userId
        it.garlandUrl = user?.garlandUrl
    }
}
