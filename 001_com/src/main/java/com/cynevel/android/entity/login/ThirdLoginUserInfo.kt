/*
 * Data-free singleton ThirdLoginResult case; as an object it holds no per-login state.
 */
package com.cynevel.android.entity.login

object ThirdLoginUserInfo: ThirdLoginResult()
