/*
 * Holds fixed build constants: application id, release build type, debug flag off, and the version
 * code and name.
 */
package app.gallery;

public final class GalleryConfig {
  public static final String APPLICATION_ID = "com.cynevel.android.mediagallery";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.32.0";
}
