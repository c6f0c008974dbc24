/*
 * Holds one room type's create permission and the tip shown when creation is refused; every field
 * may be null.
 */
package cn.cynevel.android.renroro.bean

data class RoomSupportTypeInfo(
    /**
     * 支持的房间类型
     */
    val type: RoomType?,

    /**
     * 允许创建
     */
    val allowCreate: Boolean?,

    /**
     * 不允许创建的提示
     */
    val notAllowTips: String?

)
