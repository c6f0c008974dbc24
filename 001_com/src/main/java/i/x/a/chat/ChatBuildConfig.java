/*
 * Holds compile-time build constants for the chat component: debug off, release build type,
 * application id, flavor and version.
 */
package i.x.a.chat;

public final class ChatBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.cynevel.android.chat";
  public static final String buildType = "release";
  public static final String flavor = "google";
  public static final int versionCode = 1;
  public static final String versionName = "2.32.0";
}
