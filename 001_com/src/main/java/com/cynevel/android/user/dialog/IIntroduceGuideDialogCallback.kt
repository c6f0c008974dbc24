/*
 * Hook the guide dialog calls from its location button before dismissing.
 */
package com.cynevel.android.user.dialog

/**
 * 更新地址弹窗回调
 */
interface IIntroduceGuideDialogCallback {
    fun go2PersonInfoActivity()
}
