package app.crypto.analytics.data.util;

import android.content.Context;
import android.os.StatFs;

public class DiskUtils {
    /**
     * @return the bytes still free in the app's internal storage
     */
    public static long getSize(Context context) {
        return new StatFs(context.getFilesDir().getPath()).getAvailableBytes();
    }
}
