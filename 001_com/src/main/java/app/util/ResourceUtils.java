package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.talvafen.lib.basic.app.MartianApp;

/**
 * Lookups use the application instance's resources rather than any activity's.
 */
public class ResourceUtils {

    public static int getColor2(@f.b.m_2 int id) {
        return MartianApp.getInstance().getResources().getColor(id);
    }

    public static Drawable getDrawable2(@f.b.q_2 int id) {
        return MartianApp.getInstance().getResources().getDrawable(id);
    }



    public static String getString4(@f.b.q0 int resId) {
        return MartianApp.getInstance().getResources().getString(resId);
    }



    /**
     * formatArgs fill the placeholders in the string as String.format does.
     */
    public static String getFormattedString(@f.b.q0 int resId, Object... formatArgs) {
        return MartianApp.getInstance().getResources().getString(resId, formatArgs);
    }


    public static String getStringWithContext(Context context, @f.b.q0 int resid) {
        // A null context falls back to the application's resources.
        return context != null ? context.getString(resid) : MartianApp.getInstance().getResources().getString(resid);
    }
}
