/*
 * Supplies image dimensions and a region decoder for a local image path to the large-image view's
 * file decoder factory. Each call first resolves the path to a content Uri through StorageDirs and
 * stores it in the public uri field, overwriting the value from any earlier call. When scoped
 * storage is on and a Uri was found, data is read through the app's ContentResolver; otherwise the
 * file path is read directly.
 */
package app.media.loader;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;

import cn.talvafen.lib.basic.app.MartianApp;

import app.media.storage.MediaFiles;
import app.media.storage.MediaStoreHelper;
import app.media.storage.StorageDirs;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class LocalPhotoFile extends FileBitmapDecoderFactory {
    public Uri uri = null;
    public String path;

    public LocalPhotoFile(File dirFile) {
        super(dirFile);
        path = dirFile.getAbsolutePath();
    }

    public LocalPhotoFile(String dirFile) {
        super(dirFile);
        path = dirFile;
    }

    @Override
    public int[] getImageInfo() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so outWidth and outHeight are filled without allocating
            // pixel memory.
            options.inJustDecodeBounds = true;
            uri = StorageDirs.resolveUri(path, MartianApp.getInstance());
            if (MediaStoreHelper.isScopedStorageEnabled() && uri != null) {
                InputStream in = MartianApp.getInstance().getContentResolver().openInputStream(uri);
                try {
                    BitmapFactory.decodeStream(in, new Rect(), options);
                } finally {
                    MediaFiles.closeQuietly(in);
                }
            } else {
                BitmapFactory.decodeFile(path, options);
            }
            return new int[]{options.outWidth, options.outHeight};
        } catch (FileNotFoundException e) {
            // A Uri that cannot be opened reports a size of 0 by 0.
            return new int[]{0, 0};
        }
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        uri = StorageDirs.resolveUri(path, MartianApp.getInstance());
        if (MediaStoreHelper.isScopedStorageEnabled() && uri != null) {
            // try-with-resources closes the stream once the decoder has been built or creation has
            // thrown.
            try (InputStream in = MartianApp.getInstance().getContentResolver().openInputStream(uri)) {
                return BitmapRegionDecoder.newInstance(in, false);
            }
        } else {
            return BitmapRegionDecoder.newInstance(path, false);
        }
    }
}
