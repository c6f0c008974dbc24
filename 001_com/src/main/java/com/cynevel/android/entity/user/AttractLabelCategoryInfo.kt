/*
 * Groups a category's display name and string id with its read-only tag list.
 */
package com.cynevel.android.entity.user

data class AttractLabelCategoryInfo(val interestTagCategoryName: String, val interestTagCategoryId: String, val tagList: List<AttractLabelInfo>)
