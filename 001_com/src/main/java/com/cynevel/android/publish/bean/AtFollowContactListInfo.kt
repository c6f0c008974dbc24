/*
 * Immutable holder that pairs a list of ContactUser entries with a cursor string.
 */
package com.cynevel.android.publish.bean

import com.cynevel.android.entity.middleware.ContactUser

data class AtFollowContactListInfo(val cursor: String, val list: List<ContactUser>)
