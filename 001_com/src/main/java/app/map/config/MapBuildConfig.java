/*
 * Compile-time constants for a release build with debugging off. Static final primitives and
 * strings are inlined into the code that uses them, so changing them needs a rebuild of that code.
 */
package app.map.config;

/**
 * Build constants of the map module.
 */
public final class MapBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.cynevel.android.map";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
