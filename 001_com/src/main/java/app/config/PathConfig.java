/*
 * Static settings for bundle storage: a tag string, mode values with a changeable defaultMode, and
 * directories under external storage for sticker bundles, avatar bundles, the head bundle and test
 * bundles.
 */
package app.config;

import android.os.Environment;

import java.io.File;

/**资源配置路径
 */
public abstract class PathConfig {

    public static final String APP_TAG = "FUPTASampleDemo";

    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DUAL = 1;
    public static final int MODE_TRIPLE = 2;
    /**
     * Can be changed at run time; it starts at MODE_TRIPLE, which is 2.
     */
    public static int defaultMode = MODE_TRIPLE;

    /** 道具存放目录*/
    public static String stickerPath = Environment.getExternalStorageDirectory() + File.separator
            + "sample" + File.separator + "camera/stickerbundle" + File.separator;

    /** 分身道具存放目录*/
    public static String avatarPath = Environment.getExternalStorageDirectory() + File.separator
            + "sample" + File.separator + "camera/fuavatarbundle" + File.separator;

    /** 人脸识别bundle 存放路径*/
    public static String headBundlePath = stickerPath + "head.bundle";


    public static final String dcimPath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getPath();
    /**
     * Built from stickerPath once, when the class is initialised, as are headBundlePath above and
     * bundleTestPath below. Assigning a new stickerPath later does not change any of them.
     */
    public static String headBundleDefault = stickerPath + "head.bundle";
    public static final String bundleTestPath = stickerPath + "BundleTest" + File.separator;
    public static final int MAX_SIZE = 1000000;
}
