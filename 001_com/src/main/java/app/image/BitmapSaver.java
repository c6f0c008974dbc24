package app.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.log.Logger;

/**
 * Writes a bitmap to a file path as a JPEG of the given quality (0 to 100), making its folder.
 */
public class BitmapSaver {
    public static boolean save(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Logger.e(e.toString());
            return false;
        }
    }
}
