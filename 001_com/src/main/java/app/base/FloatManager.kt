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
}
