// Stand-in for the skin-support library's SkinFileUtils: the folder that holds downloaded skins.
package skin.support.utils;

import android.content.Context;

import java.io.File;

public class SkinFileUtils {

    public static String getSkinDir(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "skins").getAbsolutePath();
    }
}
