/*
 * Detects the soft keyboard by re-measuring the decor view's visible frame on each global layout
 * and comparing it with the height stored from the previous pass. A drop of more than 300 px is
 * reported as the keyboard showing, a rise of more than 300 px as it hiding, and smaller changes
 * as other height changes. The measured keyboard height is kept in the instance and saved to
 * preferences. The visibility flag is static and shared by all instances. Static helpers also read
 * the navigation bar height and the full screen height.
 */
package cn.talvafen.lib.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import java.lang.reflect.Method;

import cn.talvafen.lib.basic.R;
import cn.talvafen.lib.basic.app.MartianApp;

import app.util.PreferenceUtils;
import app.util.ScreenUtils;

import app.log.Logger;

/**
 * 获得键盘高度的工具类
 *
 */

public class KeyboardUtil {
    /**
     * This flag is shared by every KeyboardUtil and is only updated when a listener is present.
     */
    public static boolean keyboardVisible;
    /**
     * A value of 0 means no baseline has been taken yet. The first layout pass fills it from the
     * screen content height and reports nothing.
     */
    public int previousWindowHeight;
    public int keyboardHeight;

    /**
     * Returns 0 when the platform reports no navigation bar, when either resource is missing, or
     * when any Throwable is thrown.
     */
    public static int getNavigationBarHeight(Context context) {
        try {
            Resources resources = context.getResources();

            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0 && resources.getBoolean(id)) {
                id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (id > 0) {
                    return resources.getDimensionPixelSize(id);
                }
            }
            return 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // heightPixels can leave out the system bars. The reflective getRealSize call replaces it
        // with the full height, and the metrics value is kept if that call fails.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int mScreenHeight = metrics.heightPixels;

        // 通过反射获取包含系统栏的真实高度
        try {
            Class<Display> display3 = Display.class;
            Method method = display3.getMethod("getRealSize", Point.class);
            Point point = new Point();
            method.invoke(display, point);
            int height = point.y;
            mScreenHeight = height;
        } catch (Exception ignored) {

        }

        return mScreenHeight;
    }

    public void attachKeyboardListener(final Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        //android decorView KeyboardListener
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (listener != null) {
                // onViewChanged fires on every layout pass, before any of the filtering below.
                listener.onViewChanged();
            }
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int windowHeight = rect.bottom - rect.top;
            if (previousWindowHeight == 0) {
                previousWindowHeight = ScreenUtils.getScreenContentHeight();
                return;
            }

            if (previousWindowHeight == windowHeight) {
                return;
            }

            // Changes made while another activity is on top are skipped without moving the
            // baseline, so the next pass is compared against the old height.
            if (!MartianApp.getInstance().isActivityOnTop(activity.getClass())) {
                return;
            }

            if (previousWindowHeight - windowHeight > 300) {
                //弹出键盘处理
                keyboardHeight = ScreenUtils.getScreenRealHeight() - windowHeight;
                if (listener != null) {
                    listener.keyBoardShow(keyboardHeight);
                    keyboardVisible = true;
                }
                PreferenceUtils.putIntByResId(R.string.sp_keyboard_height, keyboardHeight);
                previousWindowHeight = windowHeight;
                return;
            }
            if (windowHeight - previousWindowHeight > 300) {
                //隐藏键盘处理
                if (listener != null) {
                    // The hide callback gets the negative of the last height that was shown, not
                    // the measured change.
                    listener.keyBoardHide(-keyboardHeight);
                    keyboardVisible = false;
                }
                previousWindowHeight = windowHeight;
                return;
            }
            //其他高度变化
            Logger.e("other change height = " + (previousWindowHeight - windowHeight));
            if (listener != null) {
                listener.onOtherHeightChange(previousWindowHeight - windowHeight);
            }
            previousWindowHeight = windowHeight;
        });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);

        void onViewChanged();

        void onOtherHeightChange(int height);
    }
}
