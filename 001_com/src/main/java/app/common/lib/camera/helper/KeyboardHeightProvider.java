package app.common.lib.camera.helper;

import android.app.Activity;

import cn.talvafen.lib.basic.utils.KeyboardUtil;

/**
 * Reports the height of the soft keyboard of a screen each time it opens, once started.
 */
public class KeyboardHeightProvider {
    public final Activity activity;
    public KeyboardHeightListener listener;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        new KeyboardUtil().attachKeyboardListener(activity, new KeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (listener != null) {
                    listener.onKeyboardHeightChanged(height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }

            @Override
            public void onViewChanged() {
            }

            @Override
            public void onOtherHeightChange(int height) {
            }
        });
    }

    public void setKeyboardHeightListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }
}
