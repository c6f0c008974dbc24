/*
 * Reports whether a wired headset is plugged in by reading the app-wide AudioManager obtained
 * through the MartianApp instance.
 */
package app.camera.dictionary;

import android.content.Context;
import android.media.AudioManager;

import cn.talvafen.lib.basic.app.MartianApp;

/**
 * 耳机工具类。
 */

public class HeadsetUtil {

    // 判断是否插入耳机。
    public static boolean isWiredHeadsetConnected() {
        return ((AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }
}
