/*
 * Inflates a layout resource against this group, so the group's layout params apply, without
 * attaching the new view to it.
 */
package i.c.a.b.a.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View = LayoutInflater.from(context).inflate(layoutResId, this, false)
