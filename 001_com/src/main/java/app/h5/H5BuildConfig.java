/*
 * Compile-time constants for this module's release build: debug off, its application id, version
 * code and name, a commit id and a distribution channel.
 */
package app.h5;

public final class H5BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cynevel.android.h5";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.32.0";
  public static final String COMMIT_ID = "06102212";
  public static final String CHANNEL = "google";
}
