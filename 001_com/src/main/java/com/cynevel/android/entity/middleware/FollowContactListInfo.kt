/*
 * Holds a nullable cursor and a nullable list of UserBasicInfo entries.
 */
package com.cynevel.android.entity.middleware

data class FollowContactListInfo(val cursor: Long?, val list: List<UserBasicInfo>?)
