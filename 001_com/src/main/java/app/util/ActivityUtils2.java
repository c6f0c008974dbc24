package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.avatar.DataCenter;
import cn.talvafen.lib.basic.app.MartianApp;

/**
 * Small helpers of screens: the soft keyboard, the status bar's icons, text checks and the device's state.
 */
public class ActivityUtils2 {

    /** Shows or hides the soft keyboard of the activity's focused view. */
    public static void setKeyboardShown(Activity activity, boolean shown) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        setKeyboardShown(activity, view != null ? view : activity.getWindow().getDecorView(), shown);
    }

    public static void setKeyboardShown(View view, boolean shown) {
        if (view != null) setKeyboardShown(view.getContext(), view, shown);
    }

    public static void setKeyboardShown(Context context, View view, boolean shown) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) return;
        if (shown) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A light status bar gets dark icons. */
    public static void setStatusBarLight(Activity activity, boolean light) {
        if (activity == null) return;
        DecorViewUtils.setupDecorView(activity, activity.getWindow().getDecorView(), light);
    }

    /** The numbers from to to, each once, in random order. */
    public static int[] randomIndexes(int from, int to) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) numbers.add(i);
        Collections.shuffle(numbers);
        int[] indexes = new int[numbers.size()];
        for (int i = 0; i < indexes.length; i++) indexes[i] = numbers.get(i);
        return indexes;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /** Whether a user is signed in; when none is and finish is set, the screen closes. */
    public static boolean checkLogin(Activity activity, boolean finish) {
        boolean signedIn = DataCenter.INSTANCE.hasToken();
        if (!signedIn && finish) {
            activity.finish();
        }
        return signedIn;
    }

    public static void copyText(String text, Context context) {
        ClipboardUtils.copyText(context, text);
    }

    /** The first group of each match of {@code regex} in {@code text}. */
    public static List<String> findMatches(String text, String regex) {
        List<String> matches = new ArrayList<>();
        if (text == null) return matches;
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            matches.add(matcher.groupCount() > 0 ? matcher.group(1) : matcher.group());
        }
        return matches;
    }

    public static boolean isLowMemory() {
        ActivityManager manager = (ActivityManager) MartianApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }

    public static boolean isInstalled(String packageName) {
        try {
            MartianApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
