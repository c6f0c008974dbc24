package app.expression;

/**
 * 自动生成的BuildConfig
 */
public final class BuildConfig {

   /**
    * 是否debug
    */
   public static final boolean debug = false;
   /**
    * 包名
    */
   public static final String libraryPackageName = "cn.talvafen.android.expression";
   /**
    * buildType
    */
   public static final String buildType = "release";
   /**
    * versionCode
    */
   public static final int versionCode = 1;
   /**
    * versionName
    */
   public static final String versionName = "2.32.0";
}
