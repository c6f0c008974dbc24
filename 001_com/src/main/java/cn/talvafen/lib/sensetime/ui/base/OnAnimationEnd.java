package cn.talvafen.lib.sensetime.ui.base;

/**
 * Called once a screen's closing animation has ended.
 */
public interface OnAnimationEnd {
    void onAnimationEnd();
}
