/*
 * Build-time constants for a release, non-debug build: package name, build type, distribution
 * channel, and version code and name.
 */
package app.planet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class PlanetBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.android.planet";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "google";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.32.0";
}
