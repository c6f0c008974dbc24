/*
 * Converts nullable text to Int or Long, giving zero for null, blank, malformed or out-of-range
 * input such as "x1".
 */
package app.media.storage

internal fun parseIntOrZero(raw: String?): Int {
    if (raw.isNullOrBlank()) return 0
    return try { raw.toInt() } catch (_: NumberFormatException) { 0 }
}

internal fun parseLongOrZero(raw: String?): Long {
    if (raw.isNullOrBlank()) return 0L
    return try { raw.toLong() } catch (_: NumberFormatException) { 0L }
}
