package com.cynevel.android.middleware.utils

import java.util.Locale

/** Lengths and positions of played media, as the video room shows and compares them. */
object TimeUtils {
    private val ISO_DURATION = Regex("P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+(?:\\.\\d+)?)S)?")

    /**
     * An ISO 8601 length as the video service gives it ("PT1H2M5S") as "01:02:05", or "02:05" below an
     * hour; "" when there is none or it can't be read.
     */
    @JvmStatic
    fun formatDuration(duration: String?): String {
        val match = duration?.let { ISO_DURATION.matchEntire(it) } ?: return ""
        val (days, hours, minutes, seconds) = match.destructured
        val total = (days.toLongOrNull() ?: 0) * 86400 + (hours.toLongOrNull() ?: 0) * 3600 +
                (minutes.toLongOrNull() ?: 0) * 60 + (seconds.toDoubleOrNull()?.toLong() ?: 0)
        val h = total / 3600
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, total % 3600 / 60, total % 60)
        else String.format(Locale.US, "%02d:%02d", total / 60, total % 60)
    }

    /** A player's position in whole seconds (the fraction dropped). */
    @JvmStatic
    fun toWholeSecond(second: Float): Int = second.toInt()
}
