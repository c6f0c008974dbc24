/*
 * Sealed set of splash jump targets built by SplashConfigInfo.transformJumpContent; because the
 * class is sealed, a when over it can be exhaustive without an else branch.
 */
package com.cynevel.android.entity.middleware

sealed class SplashJumpContent


/**
 * 链接
 */
class LinkContent(val link: String?) : SplashJumpContent()


/**
 * 标签
 */
class TagContent(
    val id: String,
    val title: String,
    val type: String
) : SplashJumpContent()



/**
 * 个人主页
 */
class UserHomeContent(val userId: String?) : SplashJumpContent()


/**
 * 帖子详情
 */
class PostDetailContent(
    val id: String,
    val title: String
) : SplashJumpContent()


/**
 * 派对大厅
 */
object RenroRoListContent : SplashJumpContent()


/**
 * 未知
 */
object UnknownContent : SplashJumpContent()
