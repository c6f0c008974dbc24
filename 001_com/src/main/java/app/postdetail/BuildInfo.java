/*
 * Holds constants fixed at build time: debug off, release build type, application id, version code
 * and name.
 */
package app.postdetail;

public final class BuildInfo {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cynevel.android.detail";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.32.0";
}
