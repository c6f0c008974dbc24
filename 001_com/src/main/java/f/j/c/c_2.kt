/*
 * Builds ContentValues from key/value pairs, choosing the typed put overload for each value's
 * runtime type.
 */
@file:JvmName("c_2")

package f.j.c

import android.content.ContentValues

fun contentValuesOf(vararg pairs: Pair<String, Any?>): ContentValues {
    val cv = ContentValues(pairs.size)
    pairs.forEach {
        val (key, value) = it
        // Null maps to putNull; any other type, such as a Char or a List, throws
        // IllegalArgumentException naming the class and key, and a repeated key keeps the last
        // value.
        when (value) {
            null -> cv.putNull(key)
            is String -> cv.put(key, value)
            is Int -> cv.put(key, value)
            is Long -> cv.put(key, value)
            is Boolean -> cv.put(key, value)
            is Float -> cv.put(key, value)
            is Double -> cv.put(key, value)
            is ByteArray -> cv.put(key, value)
            is Byte -> cv.put(key, value)
            is Short -> cv.put(key, value)
            else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
        }
    }
    return cv
}
