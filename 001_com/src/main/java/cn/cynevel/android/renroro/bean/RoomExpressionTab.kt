package cn.cynevel.android.renroro.bean

/**
 * 聊天表情包
 * @property tabName 标签名称
 * @property isLocal 是否是本地图片
 * @property resId 本地图片资源id
 * @property imgUrl 图片地址
 */
data class RoomExpressionTab(
    val tabName: String,
    val isLocal: Boolean = true,
    val resId: Int? = null,
    val imgUrl: String? = null
)
