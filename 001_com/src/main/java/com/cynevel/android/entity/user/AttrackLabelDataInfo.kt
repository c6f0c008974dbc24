/*
 * Wraps a nullable, mutable list of label categories, each holding its tags.
 */
package com.cynevel.android.entity.user

data class AttrackLabelDataInfo(val attractTagCategoryInfoList: ArrayList<AttractLabelCategoryInfo>?)
