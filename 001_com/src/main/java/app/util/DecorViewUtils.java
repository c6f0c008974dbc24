package app.util;

import android.content.Context;
import android.view.View;

/** Sets a screen's decor view for a light status bar, which gets dark icons, or a dark one. */
public class DecorViewUtils {

    public static void setupDecorView(Context context, View decorView, boolean light) {
        int flags = decorView.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }
}
