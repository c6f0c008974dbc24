package app.base

import android.view.LayoutInflater
import android.view.View
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.R

/**
 * Makes the float player's view: the original-sound player, oriMusicView.
 */
object FloatManager {
    @JvmStatic
    fun getFloatView(): View = LayoutInflater.from(MartianApp.getInstance()).inflate(R.layout.layout_float_music, null)

    /**
     * The rain image for a chat text (the chat's colored eggs), or 0 when the text has none: no
     * word has an image of its own in this app's resources, so ColoredEggsHelper falls back to the
     * emoji that the text names.
     */
    @JvmStatic
    fun getEggsResId(text: String): Int = 0
}
