package app.planet.measure

import android.view.View
import app.camera.dictionary.BitmapUtils
import app.camera.dictionary.ViewCapture
import app.util.MediaUtils

/**
 * Saves what a view shows as an image in the app's picture folder and adds it to the gallery.
 */
object ImageSaver {
    @JvmStatic
    fun saveView(view: View) {
        val path = BitmapUtils.saveToSoulDirTimestamped(ViewCapture.captureBitmap(view))
        if (path.isNotEmpty()) {
            MediaUtils.saveImageToGallery(path)
        }
    }
}
