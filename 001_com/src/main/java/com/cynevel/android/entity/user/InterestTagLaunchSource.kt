/*
 * Holds string codes identifying which page launched the interest tag flow.
 */
package com.cynevel.android.entity.user

object InterestTagLaunchSource {
    const val UNKNOWN_PAGE = "0"  //未明确页面
    const val PERSONAL_PAGE = "1" //个人
    const val SETTING_PAGE = "2"  //设置页
    const val SPLASH_PAGE = "3"   //闪屏
}
