/*
 * Mutable holder for a share target's name, icon bitmap and model.
 */
package app.media.model

import android.graphics.Bitmap

class ShareTarget(
    var name: String,
    var icon: Bitmap,
    var model: String
)
