package i.x.a.k.cache.file;

import android.content.Context;

import java.io.File;

import y.a.j.e_2;
import y.a.l.d_2;

public class ExternalCacheDir extends e_2 {
    public static final int VALUE_MAX = Integer.MAX_VALUE;

    @Override 
    public String a(Context context, String uniqueName) {
        // The path is uniqueName under d_2.b(context). The directory is not created here.
        return new File(d_2.b(context), uniqueName).getAbsolutePath();
    }

    @Override 
    public int getType() {
        // Same value as VALUE_MAX.
        return Integer.MAX_VALUE;
    }
}
