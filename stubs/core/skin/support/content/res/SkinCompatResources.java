// Stand-in for the skin-support library's SkinCompatResources: a resource of the current skin is the app's
// own resource named <entry>_<skin>; without a skin, or without such a resource, the default one is used.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SkinCompatResources {

    private static final SkinCompatResources instance = new SkinCompatResources();

    private String skinName;
    private Resources resources;

    public static SkinCompatResources getInstance() {
        return instance;
    }

    public void setSkin(Context context, String skinName) {
        this.skinName = skinName;
        this.resources = skinName == null ? null : context.getResources();
    }

    public boolean isDefaultSkin() {
        return skinName == null;
    }

    /** The resources of the skin, or null with the default skin. */
    public Resources getSkinResources() {
        return resources;
    }

    /** The id of the skin's version of resId, or resId itself. */
    public int getTargetResId(Context context, int resId) {
        if (skinName == null || resId == 0) return resId;
        Resources res = context.getResources();
        try {
            int target = res.getIdentifier(res.getResourceEntryName(resId) + "_" + skinName,
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return target != 0 ? target : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, instance.getTargetResId(context, resId));
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, instance.getTargetResId(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, instance.getTargetResId(context, resId));
    }
}
