/*
 * Holds compile-time constants for the international module's release build: application id, build
 * type, flavor, version code and name, and an enabled flag.
 */
package app.buildconfig.international;

public final class InternationalBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cynevel.android.international";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 210610000;
  public static final String VERSION_NAME = "2.32.0";
  public static final boolean ENABLED = true;
}
