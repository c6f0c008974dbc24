/*
 * Unchecked login failure. The Throwable constructor copies only the cause's message, which is
 * null when the cause is null.
 */
package com.cynevel.android.third.login

/**
 * 登录相关异常
 *
 */
class SOLoginException: RuntimeException {
    constructor(detailMessage: String?) : super(detailMessage);
    constructor(throwable: Throwable?) : super(throwable?.message);
}
