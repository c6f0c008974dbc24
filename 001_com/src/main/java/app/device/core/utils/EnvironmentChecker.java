package app.device.core.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class EnvironmentChecker {
    /** Inside a virtualising host app the data folder lies under the host's own folder, not /data/data/<package>. */
    public static boolean isVirtualApp(Context context) {
        String dataDir = context.getApplicationInfo().dataDir;
        return dataDir != null && !dataDir.equals("/data/data/" + context.getPackageName())
                && !dataDir.matches("/data/user(_de)?/\\d+/" + java.util.regex.Pattern.quote(context.getPackageName()));
    }

    public static boolean isVirtualSystem() {
        return new File("/dev/qemu_pipe").exists() || new File("/dev/socket/qemud").exists();
    }

    public static boolean checkSupported() {
        return Build.SUPPORTED_ABIS.length > 0;
    }

    /** A sound environment: no virtual system and no su binary. */
    public static boolean checkEnvironment() {
        return !isVirtualSystem() && !new File("/system/bin/su").exists() && !new File("/system/xbin/su").exists();
    }
}
