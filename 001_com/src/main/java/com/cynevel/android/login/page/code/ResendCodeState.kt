package com.cynevel.android.login.page.code

/**
 * 验证码重发状态
 *
 */
enum class ResendCodeState {
    /** 校验请求开始 */
    START,

    /** 请求结束（成功或失败） */
    FINISHED
}
