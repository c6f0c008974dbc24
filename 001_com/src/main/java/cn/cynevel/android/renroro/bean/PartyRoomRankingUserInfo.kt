/*
 * One user entry in a party room ranking, with all profile fields non-null.
 */
package cn.cynevel.android.renroro.bean

data class PartyRoomRankingUserInfo(
    val num: Int,
    val userId: Int,// 用户ID
    val avatarUrl: String,// 用户头像
    val signature: String,// 个性签名
    val region: String, // 归属
)
