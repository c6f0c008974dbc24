/*
 * Converts between base64 text and images. One method decodes a base64 string into a Bitmap, saves
 * it to Pictures and passes the storage result to an optional listener. The other reads a whole
 * file into memory and returns it as base64 text.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.storage.request.callback.Callback;

import app.storage2.MediaStorage;
import app.net.result.Response2;

import java.io.File;
import java.io.FileInputStream;

import androidx.annotation.NonNull;

public class ImageBase64Util {
    public static void saveBase64Image(String src, String name, final Callback listener) throws Exception {
        // Malformed base64 makes Base64.decode throw an IllegalArgumentException, and bytes that
        // are not an image make decodeByteArray return null.
        byte[] data = Base64.decode(src, Base64.DEFAULT);
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
        MediaStorage.saveToPictures(MartianApp.getInstance(), image, name, new Callback() {
            @Override
            public void onFailed(@NonNull Context context, @NonNull Response2 response) {
                // The listener may be null, in which case the result is dropped.
                if (null != listener) {
                    listener.onFailed(context, response);
                }
            }

            @Override
            public void onSuccess(@NonNull Context context, @NonNull Response2 response) {
                if (null != response.getTitle()) {
                    response.getTitle();
                }
                if (null != listener) {
                    listener.onSuccess(context, response);
                }
            }
        });
    }

    public static String encodeFileToBase64(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The whole file is read into one array sized by its length. Base64.DEFAULT puts line
        // breaks into the encoded text.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
}
