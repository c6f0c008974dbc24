/*
 * Stand-in for two members that the served YouTube player (12.1.0) does not have: the player's listener of
 * a given class, among those added with addListener (read from the player's own listener set), and stop.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

fun <T> YouTubePlayer.findListener(clazz: Class<T>): T? {
    val listeners = try {
        javaClass.getMethod("getListeners").apply { isAccessible = true }.invoke(this) as? Collection<*>
    } catch (e: ReflectiveOperationException) {
        null
    }
    return listeners?.firstOrNull { clazz.isInstance(it) }?.let { clazz.cast(it) }
}

/** Stops the video: pauses it at its start (the served player has no stop). */
fun YouTubePlayer.stop() {
    pause()
    seekTo(0f)
}
