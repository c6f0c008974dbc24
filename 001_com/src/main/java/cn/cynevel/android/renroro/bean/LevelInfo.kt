/*
 * Holds a user's level number, its icon, and optional medal, mount and frame URLs.
 */
package cn.cynevel.android.renroro.bean

data class LevelInfo(
    var level: Int, // 等级
    var levelIcon: String,// 等级图标
    var medalIcon: String?,// 勋章图标
    var mountUrl: String?,// 坐骑
    var frameUrl: String? // 头像框
)
