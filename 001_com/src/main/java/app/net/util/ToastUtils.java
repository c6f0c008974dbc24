/*
 * Shows short messages to the user through one entry point, showTextWithDuration, which every text
 * and resource overload funnels into. It uses the style set by init if there is one, otherwise a
 * plain Android Toast, and always uses the SDK singleton's context. The activity-aware overloads
 * prefer the screen's own toast when the activity is a MartianActivity. The view overloads show a
 * colored TSnackbar instead of a toast.
 */
package app.net.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.view.snackbar.TSnackbar;

import app.toast.style.CustomToast;
import cn.talvafen.lib.basic.mvp.MartianActivity;
import cn.talvafen.android.net.SoulNetworkSDK;

public class ToastUtils {

    /**
     * Null until init is called; shared by every later toast.
     */
    private static CustomToast style;

    /** The style every later toast shows in. */
    public static void init(CustomToast toastStyle) {
        style = toastStyle;
    }

    public static void showToast(int resourceId) {
        showTextWithDuration((SoulNetworkSDK.getInstance().getContext().getResources().getText(resourceId)), Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(int resourceId, int duration) {
        showTextWithDuration((SoulNetworkSDK.getInstance().getContext().getResources().getText(resourceId)), duration);
    }

    /**
     * The resource string is a format pattern and extra fills its placeholders through
     * String.format, which throws on a mismatch before any toast is made.
     */
    public static void showFormattedToastWithDuration(int formatteResId, int duration, Object... extra) {
        showTextWithDuration(String.format(SoulNetworkSDK.getInstance().getContext().getResources().getString(formatteResId), extra), duration);
    }

    public static void showFormattedToast(int formatteResId, Object... extra) {
        showTextWithDuration(String.format(SoulNetworkSDK.getInstance().getContext().getResources().getString(formatteResId), extra), Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text) {
        showTextWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void showTextWithDuration(CharSequence text, int duration) {
        // Null or empty text, including a format that produced an empty string, shows nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Exceptions from creating or showing the toast are swallowed, so a failed toast never
        // reaches the caller.
        try {
            (style == null ? Toast.makeText(SoulNetworkSDK.getInstance().getContext(), text, duration) : style.make(SoulNetworkSDK.getInstance().getContext(), text, duration)).show();
        } catch (Exception e) {
        }
    }

    public static void showFormattedTextWithDuration(String formatteResId, int duration, Object... extra) {
        showTextWithDuration(String.format(formatteResId, extra), duration);
    }

    public static void showFormattedText(String formatteResId, Object... extra) {
        showTextWithDuration(String.format(formatteResId, extra), Toast.LENGTH_SHORT);
    }

    /**
     * The activity argument is ignored, and the toast always uses the SDK context.
     */
    public static void showToast(Activity activity, CharSequence text) {
        showText(text);
    }

    public static void showMessage(Activity activity, CharSequence text, boolean longDuration) {
        showTextWithDuration(text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    /** A positive or negative note, drawn as the screen draws its own (MartianActivity), else a plain toast. */
    public static void showToast(Activity activity, CharSequence text, boolean positive) {
        // Null text skips the activity path and ends in showText, which drops it.
        if (activity instanceof MartianActivity && text != null) {
            ((MartianActivity) activity).showSoulToast(positive ? BaseActivity.ToastType.SUCCESS : BaseActivity.ToastType.FAILURE, text.toString());
        } else {
            showText(text);
        }
    }

    public static void showToastById(Activity activity, int resourceId, boolean positive) {
        // Reads the string through the activity, so activity must be non-null here even when it is
        // not a MartianActivity.
        showToast(activity, activity.getText(resourceId), positive);
    }

    /** A positive or negative note at the top of the screen that holds view. */
    public static void showViewToast(View view, CharSequence text, boolean positive) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The background drawable replaces the snackbar's default and picks the positive or
        // negative look.
        TSnackbar snackbar = TSnackbar.Companion.make(view, text, TSnackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundResource(positive ? R.drawable.common_top_toast_positive_bg : R.drawable.common_top_toast_negative_bg);
        snackbar.show();
    }

    public static void showViewToastById(View view, int resourceId, boolean positive) {
        showViewToast(view, view.getContext().getText(resourceId), positive);
    }
}
