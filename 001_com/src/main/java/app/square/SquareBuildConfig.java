/*
 * Fixed build constants for the square module; DEBUG is parsed from the string false, so it is
 * always false.
 */
package app.square;

public final class SquareBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cynevel.android.square";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.32.0";
  public static final int VERSION_CODE = 1;
}
