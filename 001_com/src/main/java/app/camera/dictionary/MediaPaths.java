/*
 * Builds the app's storage locations and new file names for cache, media, logs, screenshots,
 * photos and video. Most paths are string constants rooted at external storage or at the cache
 * directory that getAppCacheDir picks. The directory getters other than getAppCacheDir call
 * ensureDir first and return an empty string when the directory cannot be made. Most file-name
 * builders add the current time in milliseconds, or to the second, to one of those directories.
 * The video builders instead embed the caller's suffix.
 */
package app.camera.dictionary;

import android.os.Environment;

import cn.talvafen.lib.basic.app.MartianApp;

import app.log.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import androidx.annotation.NonNull;

/**
 * Every path below is built once, when the class loads. Loading it therefore calls getAppCacheDir,
 * which needs the app instance and may create the cache directory.
 */
public class MediaPaths {

    /**
     * Absolute root of primary external storage, read once; soulPath and every path built on it
     * start here.
     */
    public static final String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String soulDir = "/soul";
    public static final String soulDirAlt = "/soul";
    public static final String soulDirAlt2 = "/soul";
    public static final String soulDirAlt3 = "/soul";

    public static final String soulPath = externalStorage + soulDir;

    /**
     * The cache root with a further "/cache" segment appended, so video and dynamic effect files
     * sit one level below the directory getAppCacheDir returns.
     */
    public static final String cachePath = getAppCacheDir() + "/cache";
    public static final String videoCacheDir = cachePath + "/video";
    public static final String dynamicEffectDir = cachePath + "/dynamic_effect";
    public static final String avatarSubdir = "/soul/avatar";
    public static final String logDir = soulPath + "/log";
    public static final String takePhoneDir = soulPath + "/takePhone";
    public static final String h5Subdir = "/soul/h5";
    public static final String thumbSubdir = "/soul/thumb";
    public static final String mediaSubdir = "/soul/media";
    public static final String mediaDirectory = soulPath + "/media";
    public static final String screenShotDir = soulPath + "/screenShot";
    public static final String tempDir = soulPath + "/temp";
    public static final String videoExt = ".mp4";
    public static final String h5Dir = soulPath + "/h5";
    public static final String gifDir = soulPath + "/gif";
    public static final String expressionDir = soulPath + "/expression";
    public static final String emojiDir = expressionDir + "/soul_emoji";
    public static int counter = 0;

    /**
     * Uses the external cache while the SD card state is MEDIA_MOUNTED and the internal cache
     * otherwise. If the system gives null, it falls back to a fixed path under external storage.
     * The ensureDir result is ignored, so the returned File may still not exist.
     */
    public static File getAppCacheDir() {
        File cacheDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            cacheDir = MartianApp.getInstance().getExternalCacheDir();
        } else {
            cacheDir = MartianApp.getInstance().getCacheDir();
        }
        // 系统缓存目录不可用时，退回到外部存储下的固定路径
        if (cacheDir == null) {
            cacheDir = new File(externalStorage + "/Android/data/cn.MartianApp.android/cache");
        }
        if (!cacheDir.exists()) {
            ensureDir(cacheDir.getAbsolutePath());
        }
        Logger.debug("cache dir = " + cacheDir.getAbsolutePath());
        return cacheDir;
    }

    /**
     * Returns videoCacheDir after making sure it exists, or an empty string when it cannot be
     * created.
     */
    public static String getVideoDir() {
        if (ensureDir(videoCacheDir)) {
            return videoCacheDir;
        }
        return "";
    }

    /**
     * The extension is appended as given, so it must carry its own dot: ".mp4" gives the
     * millisecond count followed by ".mp4".
     */
    public static String timestampName(String ext) {
        return System.currentTimeMillis() + ext;
    }

    @NonNull
    public static String getDynamicEffectDir() {
        if (ensureDir(dynamicEffectDir)) {
            return dynamicEffectDir;
        }
        return "";
    }

    /**
     * Gives "IMG_", then an eight-digit date, an underscore and a six-digit time, then the
     * extension. The name only changes once a second, so two calls within the same second return
     * the same name.
     */
    public static String buildImageName(String extension) {
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE)
                .format(new Date());
        return "IMG_" + timestamp + extension;
    }

    /**
     * Unlike the other getters, any exception from the directory check or creation is also turned
     * into an empty string.
     */
    public static String getLogDir() {
        try {
            if (ensureDir(logDir)) {
                return logDir;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Here the suffix is given without a dot and one is inserted, so "jpg" yields
     * mediaDirectory/<millis>.jpg.
     */
    public static String getMediaFilePath(String suffix) {
        if (ensureDir(mediaDirectory)) {
            return mediaDirectory + File.separator + System.currentTimeMillis() + "." + suffix;
        }
        return "";
    }

    /**
     * Returns only a File object in the public DCIM/Camera folder; the image file itself is not
     * created. It returns null when that folder is missing and mkdirs fails.
     */
    public static File createCameraImageFile(String extension) {
        String dcimDir = "DCIM";
        String cameraDir = "Camera";
        File dcimFolder = Environment.getExternalStoragePublicDirectory(dcimDir);
        File cameraFolder = new File(dcimFolder, cameraDir);
        if (!cameraFolder.exists()) {
            boolean created = cameraFolder.mkdirs();
            if (!created) {
                Logger.e("FileUtil: failed to create directory");
                return null;
            }
        }
        // Second-resolution timestamp, so two captures within one second map to the same file.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        return new File(cameraFolder.getPath() + File.separator + "IMG_" + timestamp + extension);
    }

    /**
     * Photo paths always end in ".jpg" under takePhoneDir and are unique per millisecond.
     */
    public static String newTakePhotoPath() {
        if (ensureDir(takePhoneDir)) {
            return takePhoneDir + File.separator + System.currentTimeMillis() + ".jpg";
        }
        return "";
    }

    public static String newPngName() {
        return System.currentTimeMillis() + ".png";
    }

    public static String getSoulDir() {
        if (ensureDir(soulPath)) {
            return soulPath;
        }
        return "";
    }

    public static String getMediaDir() {
        if (ensureDir(mediaDirectory)) {
            return mediaDirectory;
        }
        return "";
    }

    public static String getScreenShotDir() {
        if (ensureDir(screenShotDir)) {
            return screenShotDir;
        }
        return "";
    }

    /**
     * Like newPngName, but with soulPath in front after the directory has been ensured.
     */
    public static String newSoulPngPath() {
        if (ensureDir(soulPath)) {
            return soulPath + File.separator + System.currentTimeMillis() + ".png";
        }
        return "";
    }

    /**
     * Joins the result of getSoulDir, a "/" separator, the millisecond time and the extension,
     * which must include its dot.
     */
    public static String newSoulFilePath(String extension) {
        String soulDir = getSoulDir();
        if (soulDir == null) {
            return "";
        }
        return soulDir + "/" + System.currentTimeMillis() + extension;
    }

    /**
     * Returns false for a null path or when the directory is missing and cannot be created.
     */
    public static boolean ensureDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs returns false when the directory already exists, so isDirectory still reports
            // success when another caller created it at the same moment.
            return dir.mkdirs() || dir.isDirectory();
        }
        return true;
    }

    public static String newScreenShotPath() {
        String dir = getScreenShotDir();
        if (dir == null) {
            return "";
        }
        return dir + "/" + System.currentTimeMillis() + ".png";
    }

    /**
     * There is no timestamp, so the same suffix always maps to the same file: "abc" gives
     * videoCacheDir/V_abc_.mp4.
     */
    public static String newVideoPath(String suffix) {
        String videoDir = getVideoDir();
        if (videoDir == null) {
            return "";
        }
        return videoDir + "/V_" + suffix + "_.mp4";
    }

    /**
     * Same naming as newVideoPath but with a "TEMP_" prefix, so temp and final files for one
     * suffix never collide.
     */
    public static String newTempVideoPath(String suffix) {
        String videoDir = getVideoDir();
        if (videoDir == null) {
            return "";
        }
        return videoDir + "/TEMP_" + suffix + "_.mp4";
    }
}
