package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Readies a dialog's window to lay its content over the whole screen, under a transparent status bar: the
 * window itself draws no background, so only the content shows.
 */
public class DialogUtils2 {

    public static void setupWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    public static void setupDialog(Dialog dialog) {
        setupWindow(dialog);
    }

    public static void initDialog(Dialog dialog) {
        setupWindow(dialog);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }
}
