package app.sdk;

/**
 * 自动生成的BuildConfig
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cynevel.android.middleware";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 210610000;
    public static final String VERSION_NAME = "2.32.0";
    public static final boolean IS_OFFICIAL = true;
    public static final String BUILD_DATE = "06102212";
}
