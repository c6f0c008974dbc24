package i.x.a.k.cache;

import android.content.Context;

import skin.support.content.res.SkinCompatResources;

public class ScaleUtil {
    public static int scale(Context context, int size) {
        // Returns size unchanged when SkinCompatResources.getInstance().isDefaultSkin() is true. Otherwise getTargetResId's result is returned.
        if (!SkinCompatResources.getInstance().isDefaultSkin()) {
            return SkinCompatResources.getInstance().getTargetResId(context, size);
        }
        return size;
    }
}
