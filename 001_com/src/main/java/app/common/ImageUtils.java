/*
 * Static helpers that mosaic a bitmap, compress an image file and compare two files. The first two
 * pick their backend by API level: below Lollipop they use the St service and the b_2 chain, and
 * from Lollipop on they use ImageProcess and ImageHandler.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import cn.talvafen.android.image.IImageHandler;
import cn.talvafen.android.image.ImageHandler;
import cn.talvafen.anymedialib.Utility;

import app.service.st.StServiceProvider;

import java.io.File;

import m.a.a.b_2;

import project.android.fastimage.ImageProcess;

public class ImageUtils {

    /**
     * Null input gives null. Below Lollipop the St service returns the result for argument 25,
     * which may be a different bitmap object. From Lollipop on, the input bitmap itself is altered
     * with argument 40 and returned.
     */
    public static Bitmap applyMosaic(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return StServiceProvider.getStService().getMosaicBitmap(bitmap, 25);
        } else {
            new ImageProcess();
            // 直接在传入的 bitmap 上处理
            ImageProcess.applyMosaic(bitmap, 40);
            return bitmap;
        }
    }

    /**
     * Both branches report through handler. The pre-Lollipop branch skips a null handler and turns
     * any error into onFailed with code -1.
     */
    public static void compressImage(Context context, String path, IImageHandler handler) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            new b_2(context)
                    .k(75)
                    .g(Bitmap.CompressFormat.JPEG)
                    .e(new File(path))
                    .g6(n.d.s.a.d()).g4(n.d.h.d.a.c())
                    .b6(file -> {
                        if (handler != null) {
                            handler.onSuccess(file);
                        }
                    }, e -> {
                        if (handler != null) {
                            handler.onFailed(-1, "android 5.0 以下压缩失败");
                        }
                    });
        } else {
            ImageHandler imageHandler = new ImageHandler(context);
            imageHandler.setPath(path);
            imageHandler.setListener(handler);
            imageHandler.compress();
        }
    }

    public static int compareImages(String file1, String file2) {
        return new Utility().streamFile(file1, file2);
    }
}
