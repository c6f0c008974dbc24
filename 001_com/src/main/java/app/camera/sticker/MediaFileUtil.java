/*
 * Static file helpers for the camera: they find sticker zips and their png previews in the app's
 * external files directory and copy model, filter and sticker assets out of the app's assets into
 * storage. They also find the newest photo in the camera or screenshot bucket through MediaStore
 * and build timestamped names under DCIM/Camera. Most listing methods share one pattern: they
 * resolve getExternalFilesDir(null) plus a subfolder, create that folder if it is missing, and
 * filter its plain files by extension and by substrings of the full path. The copy helpers must
 * run before the listing methods can see any files. Existing destination files are never
 * overwritten, so a copy happens only once per file.
 */
package app.camera.sticker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import cn.talvafen.lib.sensetime.bean.StickerParams;

import app.media.model.FilterItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

import app.log.Logger;

public class MediaFileUtil {
    public static String getActionModelName() {
        return actionModelName;
    }

    public static String getFaceExtraModelName() {
        return faceExtraModelName;
    }

    public static String getEyeballCenterModelName() {
        return eyeballCenterModelName;
    }

    public static String getEyeballContourModelName() {
        return eyeballContourModelName;
    }
    /**
     * Asset names, which are also used unchanged as destination file names under the external
     * files directory by getModelFilePath.
     */
    public static final String actionModelName = "M_SenseME_Action_5.5.1.model";
    public static final String attributeModelName = "M_SenseME_Attribute_1.0.1.model";
    public static final String faceExtraModelName = "M_SenseME_Face_Extra_5.1.0.model";
    public static final String eyeballCenterModelName = "M_Eyeball_Center.model";
    public static final String eyeballContourModelName = "M_Eyeball_Contour.model";

    /**
     * Each zip is named by its file's base name, and the preview is the png whose base name equals
     * that name. Without such a png the preview path is null.
     */
    public static ArrayList<StickerParams> loadStickerParams(Context context, String stickerDir) {
        // Each zip path becomes one entry, so a zip with no preview is still listed. For example
        // ".../cat.zip" gives the name "cat" and the preview path stored under "cat" by
        // ".../cat.png".
        ArrayList<StickerParams> result = new ArrayList<>();
        List<String> zipPaths = getStickerZipPaths(context, stickerDir);
        Map<String, String> pngPath = getStickerPngMap(context, stickerDir);
        List<String> zipNames = getStickerZipNames(context, stickerDir);

        for (int i = 0; i < zipPaths.size(); ++i) {
            String zipName = stripExtension(new File(zipPaths.get(i)).getName());
            if (pngPath.get(zipName) != null) {
                result.add(new StickerParams(zipName, pngPath.get(zipName), zipPaths.get(i)));
            } else {
                result.add(new StickerParams(zipName, null, zipPaths.get(i)));
            }
        }
        return result;
    }

    /**
     * Keys are file names without extension, kept sorted by the TreeMap. When two files share a
     * base name, such as "a.png" and "a.PNG", the one listed later replaces the earlier one.
     */
    public static Map<String, String> getStickerPngMap(Context context, String stickerDir) {
        Map<String, String> result = new TreeMap<>();
        String dir = null;
        File externalDir = null;
        // getExternalFilesDir returns null when shared storage is unavailable, and then the empty
        // map is returned. mkdir creates only the last folder level, which is enough because the
        // parent comes from the system.
        if ((externalDir = context.getExternalFilesDir(null)) != null) {
            dir = externalDir.getAbsolutePath() + File.separator + stickerDir;
            File dirFile = new File(dir);
            if (!dirFile.exists()) dirFile.mkdir();
        }
        if (dir == null) return result;
        File[] files = new File(dir).listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) return result;
        for (File file : files) {
            if (!file.isDirectory()) {
                String path = file.getAbsolutePath();
                String name = file.getPath();
                // The "mode_" test looks at the whole absolute path, so a folder name containing
                // it would exclude every file.
                if (path.trim().toLowerCase().endsWith(".png") && !path.contains("mode_")) {
                    result.put(stripExtension(file.getName()), path);

                }
            }
        }
        return result;
    }

    public static List<String> getStickerZipNames(Context context, String stickerDir) {
        List<String> result = new ArrayList<>();
        String dir = null;
        File externalDir = null;
        if ((externalDir = context.getExternalFilesDir(null)) != null) {
            dir = externalDir.getAbsolutePath() + File.separator + stickerDir;
            File dirFile = new File(dir);
            if (!dirFile.exists()) dirFile.mkdir();
        }
        if (dir == null) return result;
        File[] files = new File(dir).listFiles();
        if (files == null) return result;
        for (File file : files) {
            if (!file.isDirectory()) {
                String path = file.getAbsolutePath();
                // As with the other filters, "filter" is tested against the full path, so a
                // stickerDir whose path contains that word yields an empty list.
                if (path.trim().toLowerCase().endsWith(".zip") && !path.contains("filter")) {
                    result.add(stripExtension(file.getName()));
                }
            }
        }
        return result;
    }

    public static String getStickerPath(String stickerName) {
        // A fixed folder under the external storage root, and the name is appended unchanged. It
        // is the same folder that copyStickerZips fills when its folder is "sticker".
        String path=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"lumen/camera/sticker"+File.separator;
        return path+stickerName;
    }


    /**
     * Returns absolute paths of the .zip files, unsorted and in listFiles order. Unlike
     * getStickerZipNames, no path test excludes any zip.
     */
    public static List<String> getStickerZipPaths(Context context, String stickerDir) {
        List<String> result = new ArrayList<>();
        String dir = null;
        File externalDir = null;
        if ((externalDir = context.getExternalFilesDir(null)) != null) {
            dir = externalDir.getAbsolutePath() + File.separator + stickerDir;
            File dirFile = new File(dir);
            if (!dirFile.exists()) dirFile.mkdir();
        }
        if (StringUtils.isEmpty(dir)) {
            return new ArrayList<>();
        }
        File[] files = new File(dir).listFiles();
        if (files == null || files.length == 0) return new ArrayList<>();
        for (File file : files) {
            if (!file.isDirectory()) {
                String path = file.getAbsolutePath();
                String name = file.getPath();
                if (path.trim().toLowerCase().endsWith(".zip")) {
                    result.add(path);
                }
            }
        }
        return result;
    }

    public static String getActionModelPath(Context context) {
        return getModelFilePath(context, actionModelName);
    }

    public static void scanMediaFile(Context context, String filePath) {
        try {
            // A null MIME type array lets the scanner infer the type from the file extension. The
            // callback only logs an event when the scan completes.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Logger.logEvent("ScanSuc");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Copies the asset of that name into the external files directory the first time. It returns
     * true when the file already exists or when the directory is unavailable, and false only when
     * the copy fails.
     */
    public static boolean copyModelFromAssets(Context context, String model_name) {
        String dstModelPath = getModelFilePath(context, model_name);
        if (dstModelPath != null) {
            File dstModelFile = new File(dstModelPath);
            if (!dstModelFile.exists()) {
                try {
                    if (dstModelFile.exists()) {
                        dstModelFile.delete();
                    }
                    dstModelFile.createNewFile();
                    InputStream in = context.getApplicationContext().getAssets().open(model_name);
                    if (in == null) {
                        Logger.log("copyMode: the src is not existed");
                        return false;
                    }
                    // Both streams close when this block ends, and the file is copied in 4096-byte
                    // chunks until read returns -1.
                    try (InputStream src = in; OutputStream out = new FileOutputStream(dstModelFile)) {
                        byte[] buf = new byte[4096];
                        int len = 0;
                        while ((len = src.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                } catch (IOException e) {
                    // Removing the partial file lets a later call try again instead of finding an
                    // incomplete file and skipping it.
                    dstModelFile.delete();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reads assets at outDir/assetName and writes to the same relative path under the external
     * files directory. createNewFile throws when that subfolder is missing, so callers create it
     * first.
     */
    public static boolean copyNestedAsset(Context context, String assetName, String outDir) {
        String dstModelPath = getModelFilePath(context, outDir + File.separator + assetName);
        if (dstModelPath != null) {
            File dstModelFile = new File(dstModelPath);
            if (!dstModelFile.exists()) {
                try {
                    if (dstModelFile.exists()) {
                        dstModelFile.delete();
                    }
                    dstModelFile.createNewFile();

                    try (InputStream in = context.getAssets().open(outDir + File.separator + assetName);
                         OutputStream out = new FileOutputStream(dstModelFile)) {
                        byte[] buf = new byte[4096];
                        int len = 0;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                    }
                } catch (IOException e) {
                    dstModelFile.delete();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * destDir is joined to assetName with no separator, so it must end with one, as
     * copyStickerZips's path does. An existing file returns false here, unlike in
     * copyModelFromAssets.
     */
    public static boolean copyAssetToDir(Context context, String sourceDir, String destDir, String assetName) {
        if (TextUtils.isEmpty(destDir)) return false;
        File checkDir = new File(destDir);
        if (!checkDir.exists()) checkDir.mkdirs();
        File outFile = new File(destDir + assetName);
        try {
            if (outFile.exists()) return false;
            outFile.createNewFile();
            InputStream in = context.getAssets().open(sourceDir + File.separator + assetName);
            if (in == null) {
                Logger.log("copyMode: the src is not existed");
                return false;
            }
            try (InputStream src = in; OutputStream out = new FileOutputStream(outFile)) {
                byte[] buf = new byte[4096];
                int len = 0;
                while ((len = src.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } catch (IOException e) {
            outFile.delete();
            return false;
        }
        return true;
    }

    /**
     * Both calls copy filter assets into external storage as they run, first the model files and
     * then the png images.
     */
    public static void prepareFilterResources(Context context, String filterDir) {
        List<String> filterPaths = listFilterModelPaths(context, filterDir);
        Map<String, Bitmap> filterBitmaps = loadFilterBitmaps(context, filterDir);
    }

    /**
     * Copies every asset whose name contains ".png" into the filter folder, then decodes each png
     * on disk whose path contains "filter". Decoding can fail, so values may be null.
     */
    public static Map<String, Bitmap> loadFilterBitmaps(Context context, String filterDir) {
        Map<String, Bitmap> filterBitmaps = new TreeMap<>();
        String[] files = null;
        try {
            files = context.getAssets().list(filterDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String dir = null;
        File externalDir = null;
        // The folder is created before the copy loop because copyNestedAsset cannot create it.
        if ((externalDir = context.getExternalFilesDir(null)) != null) {
            dir = externalDir.getAbsolutePath() + File.separator + filterDir;
            File dirFile = new File(dir);
            if (!dirFile.exists()) dirFile.mkdir();
        }
        for (String asset : files) {
            if (asset.contains(".png")) {
                copyNestedAsset(context, asset, filterDir);
            }
        }
        if (TextUtils.isEmpty(dir)) return filterBitmaps;
        File[] fileList = new File(dir).listFiles();
        if (fileList == null) return filterBitmaps;
        for (File file : fileList) {
            if (!file.isDirectory()) {
                String filePath = file.getAbsolutePath();
                String name = file.getPath();
                if (filePath.trim().toLowerCase().endsWith(".png") && filePath.contains("filter")) {
                    // The key drops the first 13 characters of the file name and then the
                    // extension, the same key listFilterNames builds from the model files. A name
                    // shorter than 13 characters throws.
                    filterBitmaps.put(stripExtension(file.getName().substring(13)), BitmapFactory.decodeFile(filePath));
                }
            }
        }
        return filterBitmaps;
    }

    /**
     * Same copy-then-list steps as loadFilterBitmaps, but for ".model" assets, and it returns
     * absolute paths instead of decoded images.
     */
    public static List<String> listFilterModelPaths(Context context, String filterDir) {
        List<String> result = new ArrayList<>();
        String[] files = null;
        try {
            files = context.getAssets().list(filterDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String dir = null;
        File externalDir = null;
        if ((externalDir = context.getExternalFilesDir(null)) != null) {
            dir = externalDir.getAbsolutePath() + File.separator + filterDir;
            File dirFile = new File(dir);
            if (!dirFile.exists()) dirFile.mkdir();
        }
        for (String asset : files) {
            if (asset.contains(".model")) {
                copyNestedAsset(context, asset, filterDir);
            }
        }
        if (dir == null) return result;
        File[] fileList = new File(dir).listFiles();
        if (fileList == null) return result;
        for (File file : fileList) {
            if (!file.isDirectory()) {
                String filePath = file.getAbsolutePath();
                String name = file.getPath();
                if (filePath.trim().toLowerCase().endsWith(".model") && filePath.contains("filter")) {
                    result.add(filePath);
                }
            }
        }
        return result;
    }

    /**
     * Copies only the action and attribute models. Results are not checked, so a failed copy
     * surfaces only when the model path is opened later.
     */
    public static void copyDefaultModels(Context context) {
        copyModelFromAssets(context, actionModelName);
        copyModelFromAssets(context, attributeModelName);
    }

    /**
     * Zips go to the public folder under the storage root, while previews are copied into the
     * app's external files folder.
     */
    public static void prepareStickerResources(Context context, String stickerFolder) {
        copyStickerZips(context, stickerFolder);
        Map<String, Bitmap> stickerBitmaps = loadStickerBitmaps(context, stickerFolder);
    }

    /**
     * Same selection rules as getStickerPngMap, but it first copies the png assets and stores
     * decoded bitmaps instead of paths.
     */
    public static Map<String, Bitmap> loadStickerBitmaps(Context context, String stickerFolder) {
        Map<String, Bitmap> result = new TreeMap<>();
        String[] files = null;
        try {
            files = context.getAssets().list(stickerFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String dir = null;
        File externalDir = null;
        if ((externalDir = context.getExternalFilesDir(null)) != null) {
            dir = externalDir.getAbsolutePath() + File.separator + stickerFolder;
            File dirFile = new File(dir);
            if (!dirFile.exists()) dirFile.mkdir();
        }
        for (String asset : files) {
            if (asset.contains(".png")) {
                copyNestedAsset(context, asset, stickerFolder);
            }
        }
        if (StringUtils.isEmpty(dir)) return new TreeMap<>();
        File[] fileList = new File(dir).listFiles();
        if (fileList == null || fileList.length == 0) return new TreeMap<>();
        for (File file : fileList) {
            if (!file.isDirectory()) {
                String filePath = file.getAbsolutePath();
                String name = file.getPath();
                if (filePath.trim().toLowerCase().endsWith(".png") && !filePath.contains("mode_")) {
                    result.put(stripExtension(file.getName()), BitmapFactory.decodeFile(filePath));
                }
            }
        }
        return result;
    }

    public static void copyStickerZips(Context context, String stickerFolder) {
        String[] files = null;
        try {
            files = context.getAssets().list(stickerFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path ends with a separator, as copyAssetToDir requires when it appends the file
        // name.
        String destPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +"lumen/camera/"+stickerFolder  + File.separator;
        for (String asset : files) {
            if (asset.contains(".zip")) {
                copyAssetToDir(context, stickerFolder, destPath, asset);
            }
        }
    }

    /**
     * Returns false for an empty path, for a missing file, or when the delete itself fails.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;

        File file = new File(filePath);
        if (!file.exists()) return false;

        if (file.delete()) return true;
        else return false;
    }

    /**
     * The lowercased path's String hash as a decimal, which can be negative. findLatestCameraPhoto
     * matches it against the bucket_id column.
     */
    public static String computeBucketId(String filePath) {
        return String.valueOf(filePath.toLowerCase().hashCode());
    }

    public static String getAttributeModelPath(Context context) {
        return getModelFilePath(context, attributeModelName);
    }

    /**
     * Uses the application context's folder, so any context gives the same path. Returns null when
     * external storage is unavailable.
     */
    public static String getModelFilePath(Context context, String modelName) {
        File externalFilesDir = context.getApplicationContext().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            return externalFilesDir.getAbsolutePath() + File.separator + modelName;
        }
        return null;
    }

    /**
     * Cuts at the last dot only, so "a.b.zip" gives "a.b", ".hidden" gives an empty string and
     * "readme" is returned unchanged.
     */
    public static String stripExtension(String str) {
        // Handle null case specially.

        if (str == null) return null;

        // Get position of last '.'.

        int pos = str.lastIndexOf(".");

        // If there wasn't any '.' just return the string as is.

        if (pos == -1) return str;

        // Otherwise return the string, up to the dot.

        return str.substring(0, pos);
    }

    /**
     * Lists filter names from the model files already on disk, with no copying, using the same
     * 13-character cut as loadFilterBitmaps.
     */
    public static List<String> listFilterNames(Context context, String filterDir) {
        List<String> result = new ArrayList<>();
        String dir = null;
        File externalDir = null;
        if ((externalDir = context.getExternalFilesDir(null)) != null) {
            dir = externalDir.getAbsolutePath() + File.separator + filterDir;
            File dirFile = new File(dir);
            if (!dirFile.exists()) dirFile.mkdir();
        }
        if (dir == null) return result;

        File[] fileList = new File(dir).listFiles();
        if (fileList == null) return result;
        for (File file : fileList) {
            if (!file.isDirectory()) {
                String filePath = file.getAbsolutePath();
                if (filePath.trim().toLowerCase().endsWith(".model") && filePath.contains("filter")) {
                    result.add(stripExtension(file.getName().substring(13)));
                }
            }
        }
        return result;
    }

    /**
     * Runs one MediaStore query per bucket, sorted by date_modified descending, so the first row
     * is that bucket's newest image. It returns the newer of the two as a (date_modified, file
     * path) pair, or null when both buckets are empty.
     */
    public static Pair<Long, String> findLatestCameraPhoto(Context context) {
        String cameraDir = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
        String screenshotDir = getScreenshotDir();
        String bidCamera = computeBucketId(cameraDir);
        String bidScreenshot = computeBucketId(screenshotDir);

        String[] columns = new String[]{"_data", "date_modified"};
        String where = "bucket_id = ?";
        String[] params_camera = new String[]{bidCamera};
        String[] params_screenshot = new String[]{bidScreenshot};
        Pair<Long, String> latestCameraPair = null;
        Pair<Long, String> latestScreenshotPair = null;

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                where, params_camera, "date_modified" + " DESC");
        // moveToFirst is false on an empty result, and the pair then stays null.
        if (cursor.moveToFirst()) {
            long date_modified = cursor.getLong(cursor.getColumnIndex(columns[1]));
            String path = cursor.getString(cursor.getColumnIndex(columns[0]));
            latestCameraPair = new Pair<>(date_modified, path);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                where, params_screenshot, "date_modified" + " DESC");
        if (cursor.moveToFirst()) {
            long date_modified = cursor.getLong(cursor.getColumnIndex(columns[1]));
            String path = cursor.getString(cursor.getColumnIndex(columns[0]));
            latestScreenshotPair = new Pair<>(date_modified, path);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        if (latestCameraPair != null && latestScreenshotPair != null) {
            // The test is strict, so on equal timestamps the screenshot wins.
            if (latestCameraPair.first > latestScreenshotPair.first)
                return latestCameraPair;
            else
                return latestScreenshotPair;
        } else if (latestCameraPair != null && latestScreenshotPair == null)
            return latestCameraPair;
        else if (latestCameraPair == null && latestScreenshotPair != null)
            return latestScreenshotPair;
        else return null;
    }

    public static String getScreenshotDir() {
        // Uses DCIM/Screenshots when it exists and otherwise falls back to Pictures/Screenshots
        // without checking it.
        String screenshotDir = Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots";
        File screenshotDirFile = new File(screenshotDir);
        if (!screenshotDirFile.exists()) {
            screenshotDir = Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots";
        }
        return screenshotDir;
    }

    public static List<FilterItem> createEmptyFilterList() {
        return new ArrayList<FilterItem>();
    }

    /**
     * Returns null only when DCIM/Camera is missing and cannot be created. The name has one-second
     * resolution, so two calls in the same second give the same file.
     */
    public static File createImageFile() {
        File imgPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!imgPath.exists()) {
            if (!imgPath.mkdirs()) {
                Logger.log("FileUtil: failed to create directory");
                return null;
            }
        }
        // The pattern has only numeric fields, so the locale has no visible effect on the name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        return new File(imgPath.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    /**
     * Adds the epoch milliseconds before the timestamp, which keeps names apart within the same
     * second. imgFormat is given without its dot.
     */
    public static File createImageFileWithExt(String imgFormat) {
        File imgPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!imgPath.exists()) {
            if (!imgPath.mkdirs()) {
                Logger.log("FileUtil: failed to create directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        return new File(imgPath.getPath() + File.separator + "IMG_" + System.currentTimeMillis() + "_" + timeStamp + "." + imgFormat);
    }

    /**
     * Same name pattern as createImageFile, but with no directory and no folder creation.
     */
    public static String generateImageName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date()) + ".jpg";
    }

    /**
     * The same steps as createImageFile, with a VIDEO_ prefix and an .mp4 extension.
     */
    public static File createVideoFile() {
        File imgPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!imgPath.exists()) {
            if (!imgPath.mkdirs()) {
                Logger.log("FileUtil: failed to create directory");
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        return new File(imgPath.getPath() + File.separator + "VIDEO_" + timeStamp + ".mp4");
    }

    public static String generateVideoName() {
        return "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date()) + ".mp4";
    }

}
