/*
 * Resolves colors, drawables, strings and plurals through the Resources of the MartianApp
 * instance, so callers need no Context. Only getStringWithContext prefers a supplied context,
 * falling back to the app's resources when that context is null.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import cn.talvafen.lib.basic.app.MartianApp;

public class ResourceUtils {

    public static int getColor(@ColorRes int id) {
        return MartianApp.getInstance().getResources().getColor(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return MartianApp.getInstance().getResources().getDrawable(id);
    }



    public static String getString(@StringRes int resId) {
        return MartianApp.getInstance().getResources().getString(resId);
    }



    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return MartianApp.getInstance().getResources().getString(resId, formatArgs);
    }


    public static String getStringWithContext(Context context, @StringRes int resid) {
        return context != null ? context.getString(resid) : MartianApp.getInstance().getResources().getString(resid);
    }

    /**
     * With no formatArgs, the quantity itself fills the plural's placeholder.
     */
    public static String getQuantityString(@PluralsRes int resId, int quantity, Object... formatArgs) {
        // With quantity 3 and no args, the call becomes getQuantityString(resId, 3, 3). Once any
        // args are given they replace the quantity, so a value for a quantity placeholder must be
        // passed among them.
        Object[] args = formatArgs.length == 0 ? new Object[]{quantity} : formatArgs;
        return MartianApp.getInstance().getResources().getQuantityString(resId, quantity, args);
    }
}
