/*
 * The pages a splash ad, a push or a scheme can open.
 */
package com.cynevel.android.login.ad

interface IOperateView {
    fun toUnknownPage()

    fun toH5Activity(url: String)

    fun toPostDetail(postId: Long, authorId: String)

    fun toTagSquare(tagId: Long, tagName: String)

    fun toUserHome(userId: String)

    fun toRenroRoList()

    /** True when the screen handles the ad click itself. */
    fun onPreAdClick(): Boolean = false
}
