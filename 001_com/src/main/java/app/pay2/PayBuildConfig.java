/*
 * Build-time constants for a release, non-debug build: package name, build type, and version code
 * and name.
 */
package app.pay2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class PayBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.android.pay";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
