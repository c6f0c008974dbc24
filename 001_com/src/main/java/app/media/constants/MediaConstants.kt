/*
 * Holds one shared string constant used as a media result key.
 */
package app.media.constants

object MediaConstants {
    const val MEDIA_RESULT_EXTRA = "MEDIA_RESULT"
}
