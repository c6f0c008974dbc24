package cn.talvafen.lib.sensetime.utils;

import android.app.Activity;

import cn.talvafen.lib.basic.utils.KeyboardUtil;

/**
 * Tells whether the soft keyboard of a screen opens or closes, with the height KeyboardUtil
 * measures (negative when it closes).
 */
public class KeyboardStatusDetector {
    public KeyboardVisibilityListener listener;

    public KeyboardStatusDetector attachToActivity(Activity activity) {
        new KeyboardUtil().attachKeyboardListener(activity, new KeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (listener != null) {
                    listener.onVisibilityChanged(true, height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (listener != null) {
                    listener.onVisibilityChanged(false, height);
                }
            }

            @Override
            public void onViewChanged() {
            }

            @Override
            public void onOtherHeightChange(int height) {
            }
        });
        return this;
    }

    public void setListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible, int height);
    }
}
