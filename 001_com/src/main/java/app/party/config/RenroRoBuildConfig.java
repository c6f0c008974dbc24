/*
 * Compile-time release constants, version code 1 and name 1.0. Because they are static final
 * primitives and strings, the code that uses them holds inlined copies, so a change needs that
 * code recompiled.
 */
package app.party.config;

/**
 * Build constants of the virtual party module.
 */
public final class RenroRoBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.cynevel.android.renroro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
