package com.cynevel.android.entity.business

/**
 *  虚拟房送礼 source
 */
enum class VPGiftSource(
    val source: Int
){
    /**
     * 虚拟房底部礼物tab
     */
    VIRTUAL_PARTY_BOTTOM(4),

    /**
     * 虚拟房内用户弹窗中的礼物tab
     */
    VIRTUAL_PARTY_USER_INFO(5)
}
