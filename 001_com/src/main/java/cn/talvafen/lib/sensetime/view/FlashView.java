/*
 * Image button showing the flash mode. setImg maps flashType 0 to the closed icon, 1 to automatic
 * and 2 to open, and plays a short scale-up animation when isAuto is true. Construction shows the
 * automatic icon, since flashType starts at 1.
 */
package cn.talvafen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import cn.talvafen.lib.sensetime.R;

import androidx.annotation.Nullable;

/**
 * 闪光灯模式按钮
 *
 */
public class FlashView extends AppCompatImageView {
    public static final int COLOR_TYPE_ONE = 1;
    public static final int COLOR_TYPE_TWO = 2;

    public int colorType = COLOR_TYPE_ONE;
    /**
     * Values outside 0 to 2 leave the current image in place.
     */
    public int flashType = 1;

    public FlashView(Context context) {
        super(context);
        init();
    }

    public FlashView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImg(false);
    }

    private void setImg(boolean isAuto) {
        switch (flashType) {
            case 0:
                setImageResource(R.drawable.camera_icon_flashclose);
                break;
            case 2:
                setImageResource(R.drawable.camera_icon_flashlight_open);
                break;
            case 1:
                setImageResource(R.drawable.camera_icon_flashlight_automatic);
                break;
        }
        if (!isAuto) {
            return;
        }
        // Scales from 1.0 to 1.3 over 100 ms about the top-left corner, the default pivot. With no
        // fill-after set, the view returns to normal size afterwards.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f);
        animation.setDuration(100);
        // Clearing first drops any animation still running from a previous change.
        clearAnimation();
        setAnimation(animation);
        animation.start();
    }

    /**
     * Flips colorType between COLOR_TYPE_ONE and COLOR_TYPE_TWO, with any other value going to
     * TWO, then reapplies the flash image.
     */
    public void toggleColor(boolean isAuto) {
        if (colorType == COLOR_TYPE_TWO) {
            colorType = COLOR_TYPE_ONE;
        } else {
            colorType = COLOR_TYPE_TWO;
        }
        setImg(isAuto);
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
        setImg(false);
    }

    public void setFlashType(int flashType, boolean isAuto) {
        this.flashType = flashType;
        setImg(isAuto);
    }
}
