package i.x.a.k.cache;

import android.content.Context;

import y.a.h.a.c_2;

public class ScaleUtil {
    public static int scale(Context context, int size) {
        // Returns size unchanged when c_2.h().u() is true. Otherwise r's result is returned.
        if (!c_2.h().u()) {
            return c_2.h().r(context, size);
        }
        return size;
    }
}
