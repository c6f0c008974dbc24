/*
 * Asks the AudioController to close other audio on behalf of the named user, and when that fails
 * tells the user what is holding the audio.
 */
package i.x.a.k.i.audio

import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.demand.audio.AudioHolder
import app.audio.AudioController
import app.net.util.ToastUtils

@JvmOverloads
fun AudioController.checkCommonAudio(audioName: String = AudioHolder.unknown.name): Boolean {
    var success = closeOthers(audioName)
    if (!success) {
        // Only the virtual party and the voice call get a toast; any other active owner makes this
        // fail silently.
        when (getActiveName()) {
            AudioHolder.renroRo.name -> {
                ToastUtils.showToast(R.string.virtual_party_is_running_warning_msg)
            }

            AudioHolder.voiceCall.name -> {
                ToastUtils.showToast(R.string.common_in_chat)
            }
        }
    }

    return success
}
