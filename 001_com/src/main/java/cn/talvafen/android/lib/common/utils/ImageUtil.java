/*
 * Helpers for sizing, reading and writing bitmaps. getSampledSize decodes only an image's bounds
 * and returns the width and height it would have after dividing by a whole-number sample factor.
 * loadBitmap decodes a string that resolves either to a content Uri or to a plain file path.
 * saveBitmap writes a bitmap to a file as JPEG. Read and write failures are printed and swallowed,
 * and are not reported to the caller.
 */
package cn.talvafen.android.lib.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import cn.talvafen.lib.basic.app.MartianApp;

import app.media.storage.StorageDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
    public static int[] getSampledSize(String path) {
        int[] sampledSize = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;

        int wSample = 1;
        int hSample = 1;
        float maxWidth = 1080;
        float maxHeight = 1920;
        // Integer division sets the factor, so it can stay 1 above the limit. For a 4000 by 3000
        // image, hSample is 3000/1920 = 1 and wSample is 4000/1080 = 3, so sample is 3 and the
        // result is 1333 by 1000.
        if (h > maxHeight) {
            hSample = h / (int) maxHeight;
        }

        if (w > maxWidth) {
            wSample = w / (int) maxWidth;
        }

        int sample = Math.max(wSample, hSample);
        sampledSize[0] = w / sample;
        sampledSize[1] = h / sample;
        return sampledSize;
    }

    /**
     * 读取Uri资源的bitmap
     */
    public static Bitmap loadBitmap(final String uri) {
        // When no Uri comes back, the string is opened directly as a file path. A failed open
        // returns null.
        Uri srcUri = StorageDirs.resolveUri(uri, MartianApp.getInstance());
        if (srcUri != null) {
            try (InputStream in = MartianApp.getInstance().getContentResolver().openInputStream(srcUri)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try (FileInputStream in = new FileInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        // Any existing file is deleted first. The bitmap is then written at JPEG quality 100,
        // which drops any alpha channel.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnCompassEndListener {
        void onCompressEnd(String path, int w, int h);
    }


}
