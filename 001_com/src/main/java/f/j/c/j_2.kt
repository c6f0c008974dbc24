/*
 * Runs an edit block on a SharedPreferences editor, then saves with synchronous commit when asked,
 * else asynchronous apply.
 */
@file:JvmName("j_2")

package f.j.c

import android.annotation.SuppressLint
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    if (commit) {
        editor.commit()
    } else {
        editor.apply()
    }
}
