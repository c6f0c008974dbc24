/*
 * Lazily creates one JZResizeTextureView on the application context and returns that same instance
 * to every later caller.
 */
package app.video;

import cn.jzvd.JZResizeTextureView;
import cn.talvafen.lib.basic.app.MartianApp;

/**
 * 唯一的textureView，用于展示视频画面
 */
public class PlayerTextureHolder {
    public static JZResizeTextureView sharedTextureView = null;

    public static JZResizeTextureView getTextureView() {
        if (sharedTextureView == null) {
            sharedTextureView = new JZResizeTextureView(MartianApp.getInstance());
        }
        return sharedTextureView;
    }
}
