/*
 * Holds a single string key whose value equals its name.
 */
package app.gallery2

object PickConstants {
    const val GALLERY_PICK = "GALLERY_PICK"
}
