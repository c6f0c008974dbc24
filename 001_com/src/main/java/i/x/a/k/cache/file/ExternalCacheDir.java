package i.x.a.k.cache.file;

import android.content.Context;

import java.io.File;

import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

public class ExternalCacheDir extends SkinSDCardLoader {
    public static final int VALUE_MAX = Integer.MAX_VALUE;

    @Override 
    public String getSkinPath(Context context, String uniqueName) {
        // The path is uniqueName under SkinFileUtils.getSkinDir(context). The directory is not created here.
        return new File(SkinFileUtils.getSkinDir(context), uniqueName).getAbsolutePath();
    }

    @Override 
    public int getType() {
        // Same value as VALUE_MAX.
        return Integer.MAX_VALUE;
    }
}
