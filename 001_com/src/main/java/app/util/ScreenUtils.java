package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes and insets in pixels, read from the system's display metrics and dimensions.
 */
public class ScreenUtils {

    private static final int DESIGN_WIDTH = 750;

    private static int screenWidth;
    private static int screenHeight;

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Reads the screen size again, e.g. after a rotation. */
    public static void initScreen() {
        DisplayMetrics metrics = metrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /** {@code size} of a {@code designWidth}-wide design, on this screen's width. */
    public static int scale(int size, int designWidth) {
        return Math.round((float) getScreenWidth() * size / designWidth);
    }

    public static int scale(int size) {
        return scale(size, DESIGN_WIDTH);
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) initScreen();
        return screenWidth;
    }

    public static int getScreenWidth(Context context) {
        return getScreenWidth();
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) initScreen();
        return screenHeight;
    }

    public static int getScreenHeight(Context context) {
        return getScreenHeight();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int screenHeight(Context context) {
        return getScreenHeight();
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    public static int getDisplayHeight(Context context) {
        return getDisplayHeight();
    }

    /** The whole screen, the system bars included. */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return getDisplayHeight() + getNavigationBarHeight();
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public static int getRealScreenHeight() {
        return getRealScreenHeight(null);
    }

    public static int getScreenRealHeight() {
        return getRealScreenHeight();
    }

    public static int getFullScreenHeight() {
        return getRealScreenHeight();
    }

    /** The height below the status bar. */
    public static int getContentHeight() {
        return getDisplayHeight() - getStatusBarHeight();
    }

    public static int getScreenContentHeight() {
        return getContentHeight();
    }

    public static int getStatusBarHeight() {
        return dimension("status_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight();
    }

    public static int statusBarHeight() {
        return getStatusBarHeight();
    }

    public static int getTopInset() {
        return getStatusBarHeight();
    }

    public static int getNavigationBarHeight() {
        return dimension("navigation_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return hasNavigationBar(context) ? getNavigationBarHeight() : 0;
    }

    public static int navigationBarHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    public static int getBottomOffset() {
        return getNavigationBarHeight();
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context == null ? Resources.getSystem() : context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static int dimension(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
