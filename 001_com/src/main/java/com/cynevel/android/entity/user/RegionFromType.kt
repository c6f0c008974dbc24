/*
 * Holds constant string keys naming the page that opened region selection, so callers compare
 * against one shared spelling.
 */
package com.cynevel.android.entity.user

object RegionFromType {
    const val PAGE_SIGNUP_LOGIN = "signup_login"  // 登录注册页面
    const val PAGE_BIND_PHONE = "bind_phone" // 手机号绑定页面
    const val PAGE_PERSONAL_INFO = "personal_info" // 个人信息页面
    const val PAGE_PARTY_FILTER = "party_filter" // 派对筛选框
    const val PAGE_REGION_BINDING = "region_binding" // 填写区号页面
    const val PAGE_CHANGE_PHONE = "change_phone" // 换手机号页面
}
