package com.cynevel.android.middleware.constant

/**
 * The entry a VIP subscription page opens from.
 */
enum class VipSubFrom {
    PERSONAL_VIP_BANNER,
    VIP_FRAME,
    BUBBLE_DIALOG
}
