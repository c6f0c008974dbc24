/*
 * Base audio service whose defaults report that it cannot be closed and refuse every close
 * request.
 */
package i.x.a.k.i.audio

import cn.cynevel.android.service.audio_service.IAudioService
import cn.cynevel.android.service.audio_service.Reason

abstract class AudioServiceBase : IAudioService {
    override fun canClose(): Boolean {
        return false
    }

    override fun close(reason: Reason): Boolean {
        return false
    }
}
