/*
 * Holds a user's profile fields; the nullable ones may be absent, while the others must always be
 * given.
 */
package com.cynevel.android.chat.bean

data class UserLifeInfo (
    val userId:String,
    val signature:String,//灵魂签名
    val avatarUrl:String,//头像
    val planetDesc:String,
    val garlandUrl:String?,//花环
    val introduce:String?,
    val customRegionDesc:String?,
    val vip:Boolean//是否是vip
)
