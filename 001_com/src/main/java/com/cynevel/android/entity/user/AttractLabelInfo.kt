/*
 * Holds one tag with mutable flags; selected has no default, so callers must always supply it.
 */
package com.cynevel.android.entity.user

import java.io.Serializable

data class AttractLabelInfo(val interestTagId: Int, val interestTagName: String, var isJump2LabelEdit: Boolean = false, var selected: Boolean, var isCommonTag: Boolean = false):Serializable
