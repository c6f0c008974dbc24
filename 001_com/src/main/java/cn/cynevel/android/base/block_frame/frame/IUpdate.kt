/*
 * Declares a step that maps a nullable value to a new nullable value.
 */
package cn.cynevel.android.base.block_frame.frame

import androidx.annotation.Nullable

/**
 * 改变 provide 中的数据
 */
interface IUpdate<T> {
    fun update(@Nullable t: T?): T?
}
