/*
 * Kotlin extensions for Context: a typed getSystemService lookup through ContextCompat, and two
 * withStyledAttributes helpers that obtain a TypedArray, run the block on it and recycle it.
 */
@file:JvmName("e_2")

package f.j.c

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

inline fun <reified T : Any> Context.getSystemService(): T? = ContextCompat.getSystemService(this, T::class.java)

inline fun Context.withStyledAttributes(
        @StyleRes styleResId: Int,
        attrs: IntArray,
        block: TypedArray.() -> Unit
) {
    obtainStyledAttributes(styleResId, attrs).apply {
        // recycle runs only if block returns normally; an exception thrown by block skips it.
        block()
        recycle()
    }
}

inline fun Context.withStyledAttributes(
        set: AttributeSet? = null,
        attrs: IntArray,
        @AttrRes defStyleAttr: Int = 0,
        @StyleRes defStyleRes: Int = 0,
        block: TypedArray.() -> Unit
) {
    obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes).apply {
        block()
        recycle()
    }
}
