package lib.base.basic.core.utils

import androidx.lifecycle.MutableLiveData
import app.base.FloatMusicWindow
import app.camera.message.FocusMode
import cn.talvafen.lib.basic.app.MartianApp

/**
 * Where a page asks for a float view: FocusMode 3 (the square's audio box) opens the float music window over the
 * current page, on the music post that MusicPlayer holds. Its close posts CameraMessage(907).
 */
object FloatViewManager {
    @JvmField
    val dispatchEvent = MutableLiveData<FocusMode>()

    init {
        dispatchEvent.observeForever { mode ->
            val page = MartianApp.getInstance().topActivity
            if (mode.focus == FocusMode.FOCUS_MODE_3 && page != null) {
                FloatMusicWindow(page).run {
                    start()
                    playMusic(true)
                }
            }
        }
    }
}
