@file:JvmName("e_2")

package f.j.c

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import f.b.f_2
import f.b.r0

inline fun <reified T : Any> Context.getSystemService(): T? = d_2.n(this, T::class.java)

inline fun Context.withStyledAttributes(
        @r0 styleResId: Int,
        attrs: IntArray,
        block: TypedArray.() -> Unit
) {
    // The TypedArray is recycled right after the block, so it must not be kept or used outside the
    // block.
    obtainStyledAttributes(styleResId, attrs).apply {
        block()
        recycle()
    }
}

inline fun Context.withStyledAttributes(
        set: AttributeSet? = null,
        attrs: IntArray,
        @f_2 defStyleAttr: Int = 0,
        @r0 defStyleRes: Int = 0,
        block: TypedArray.() -> Unit
) {
    obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes).apply {
        block()
        recycle()
    }
}
