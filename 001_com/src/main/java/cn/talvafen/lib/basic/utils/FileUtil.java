package cn.talvafen.lib.basic.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * Paths, content Uris and files on the device.
 */
public class FileUtil {

    /** A content Uri, also after java.io.File has folded its "//" to "/". */
    public static boolean isContentUri(String path) {
        return path != null && path.startsWith("content:");
    }

    /** A file on the device, as opposed to a web address or a content Uri. */
    public static boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path) && !path.startsWith("http") && !isContentUri(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The file path behind a content Uri, or null when the provider gives none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** A Uri for a local file, or null for anything else. */
    public static Uri getFileUri(String path, Context context) {
        if (isContentUri(path)) {
            return Uri.parse(path);
        }
        return isFileExists(path) ? Uri.fromFile(new File(path)) : null;
    }

    /** The address a player opens for path. */
    public static String getFileUrl(Context context, String path) {
        Uri uri = getFileUri(path, context);
        return uri == null ? path : uri.toString();
    }

    /** The text after the name's last dot, or null when there is none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? null : name.substring(dot + 1).toLowerCase();
    }

    public static String getFileName(String path) {
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The MIME type of a file: read from its first bytes for GIF, PNG, JPEG and WebP, else from its
     * extension; "" when neither tells.
     */
    public static String getFileType(String path) {
        byte[] head = new byte[12];
        int read = 0;
        if (isFileExists(path)) {
            try (InputStream in = new FileInputStream(path)) {
                read = in.read(head);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String start = new String(head, 0, Math.max(read, 0), java.nio.charset.StandardCharsets.ISO_8859_1);
        if (start.startsWith("GIF8")) {
            return "image/gif";
        } else if (start.startsWith("\u0089PNG")) {
            return "image/png";
        } else if (start.startsWith("\u00ff\u00d8")) {
            return "image/jpeg";
        } else if (start.startsWith("RIFF") && start.startsWith("WEBP", 8)) {
            return "image/webp";
        }
        String extension = getExtension(path);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "" : type;
    }

    /** Creates the parent folders of path, so a file can be written there. */
    public static void prepareFile(String path) {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    public static boolean createFile(File file) {
        prepareFile(file.getPath());
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }

    /** Deletes what the folder holds; the folder itself stays. */
    public static void deleteFolder(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteFolder(child);
            }
            child.delete();
        }
    }

    /** The bytes of every file under folder. */
    public static long getFolderSize(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        long size = 0;
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /** For example 1536 gives "1.50KB" and 0 gives "0B". */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
