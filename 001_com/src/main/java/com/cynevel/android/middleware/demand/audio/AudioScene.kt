package com.cynevel.android.middleware.demand.audio

/**
 * The scenes that ask [AudioPlayChecker] for the audio.
 */
object AudioScene {
    const val TRYPLAYVOICE = "TryPlayVoice"
    const val RECORD = "Record"
}
