/*
 * Parses the string as an Int, giving 0 when parsing throws.
 */
package app.view.util

fun String.safeToInt(): Int {
    return try {
        toInt()
    } catch (e: Exception) {
        0
    }
}
