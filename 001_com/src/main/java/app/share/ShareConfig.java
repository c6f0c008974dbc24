/*
 * Compile-time constants for the share module's build: package name, debug flag, build type,
 * version code, version name and distribution channel.
 */
package app.share;

final public class ShareConfig {
    public static final String     sharePackage = "com.cynevel.android.share";
    public static final boolean   debug = false;
    public static final String   buildType = "release";
    public static final int   versionCode = 1;
    public static final String  versionName = "2.32.0";
    public static final String  channel = "google";
}
