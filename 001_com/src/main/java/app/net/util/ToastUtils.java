package app.net.util;

import android.text.TextUtils;
import android.widget.Toast;

import app.toast.style.CustomToast;
import cn.talvafen.android.net.SoulNetworkSDK;

public class ToastUtils {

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
        if (TextUtils.isEmpty(text)) {
            return;
        }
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
}
