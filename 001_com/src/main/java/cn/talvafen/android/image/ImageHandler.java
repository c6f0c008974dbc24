/*
 * Compresses an image file in two passes and reports the result through the listener. The setters
 * fill shared fields fluently and must run before compress, and a listener must be set because
 * every outcome, success or failure, goes to it. compress decodes the file, picks a ratio that
 * brings the shorter side down to at most 1080 pixels, reads the EXIF rotation angle, and hands
 * all of these with the quality to the native SavePicture, which writes to a new file in the cache
 * directory. estimateQuality then compares that file's size with a size budget; if it returns less
 * than 100, the saved file is decoded again and saved once more at the lower quality.
 */
package cn.talvafen.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 压缩图片：
 * （1）按比例缩放尺寸并保存
 * （2）根据保存后的文件大小，必要时再降低图片质量重新保存
 */
public class ImageHandler {

    // 默认质量
    public int quality = 90;
    /**
     * Used only when imagePath is empty; compress reads its absolute path.
     */
    public File imageFile;
    public String imagePath;
    public Context context;
    public IImageHandler listener;

    /**
     * Upper bound in pixels for the shorter side after scaling; images already within it keep
     * ratio 1.0.
     */
    public static final float MAX_SIZE = 1080.0f;

    public ImageHandler(Context context) {
        this.context = context;
    }

    static {
        // Runs once when the class is initialized, so the native library is loaded before any
        // SavePicture call.
        System.loadLibrary("medialive");
    }

    /**
     * compress treats a return of 0 as success; any other value is passed to onFailed as the error
     * code.
     */
    public native int SavePicture(Bitmap bitmap, int orientation, String dstPath, float ratio, int quality);

    /**
     * 设置质量
     *
     * @param quality 质量
     * @return ImageHandler
     */
    public ImageHandler setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /**
     * 设置图片文件
     *
     * @param file 图片文件
     * @return ImageHandler
     */
    public ImageHandler setFile(File file) {
        this.imageFile = file;
        return this;
    }

    /**
     * 设置图片地址
     *
     * @param path 图片路径
     * @return ImageHandler
     */
    public ImageHandler setPath(String path) {
        this.imagePath = path;
        return this;
    }

    /**
     * set result callback
     *
     * @param listener 结果回调
     * @return ImageHandler
     */
    public ImageHandler setListener(IImageHandler listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 读取旋转角度
     *
     * @param imagePath 图片路径
     * @return 图片旋转的角度
     */
    private int readOrientation(String imagePath) {
        ExifInterface exifInterface = null;
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            // On IOException the orientation stays NORMAL, so the angle returned is 0.
            exifInterface = new ExifInterface(imagePath);
            // 如果指定的exif 图像方向属性值缺失,使用缺省值ExifInterface.ORIENTATION_NORMAL
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {

        }
        int angle = 0;
        // Only the three pure rotation tags map to angles; mirrored, transposed or unknown
        // orientations all give 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            default:
                break;
        }
        return angle;
    }

    /**
     * Returns a JPEG quality for the second pass, where 100 means the first output is kept as is;
     * PNG sources skip the size check.
     */
    private int estimateQuality(int dstWidth, int dstHeight, String filePath, String outMimeType) {
        //如果是PNG图片则直接返回80
        if (outMimeType != null && outMimeType.toLowerCase().contains("png")) {
            return 80;
        }
        File file = new File(filePath);
        long fileSize = file.length();
        //以1920X1080的像素数为基准，对应400K
        final float BASELINE = 2073600;
        final float BASE_FILESIZE = 400 * 1024;
        // Ratio of the actual size to the budget for this pixel count: 1080x1920 gives 2073600
        // pixels and a budget of 409600 bytes, so a 819200-byte file gives 2.0 and quality 75.
        float per = fileSize / ((float) dstWidth * dstHeight * BASE_FILESIZE / BASELINE);
        // Thresholds are checked from highest to lowest; a file 1.2 times its budget gets 90.
        if (per >= 2.0) {
            return 75;
        } else if (per >= 1.5) {
            return 80;
        } else if (per >= 1.0) {
            return 90;
        } else {
            // Under budget: compress reports the first file as the result without saving it again.
            return 100;
        }
    }

    /**
     * Wraps the native call; on failure it has already reported to the listener, so callers only
     * need to return.
     */
    private boolean saveBitmap(Bitmap bitmap, int orientation, String dstPath, float ratio, int quality) {
        int result = SavePicture(bitmap, orientation, dstPath, ratio, quality);
        if (result != 0) {
            listener.onFailed(result, "处理失败~");
            return false;
        }
        return true;
    }

    /**
     * 1. 解码图片，只支持Bitmap.Config.ARGB_8888
     * 2. 计算尺寸缩放比例，缩放并保存图片
     * 3. 根据保存后的文件大小，必要时降低质量再次保存
     */
    public void compress() {
        // A non-empty imagePath takes precedence over imageFile.
        String path;
        if (!TextUtils.isEmpty(imagePath)) {
            path = imagePath;
        } else {
            path = imageFile != null ? imageFile.getAbsolutePath() : null;
        }
        // Both sources missing or empty give -101, the same code as an undecodable file.
        if (TextUtils.isEmpty(path)) {
            listener.onFailed(-101, "文件不存在");
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The full image is decoded, not just its bounds; options.outMimeType is also filled and
        // is used later by estimateQuality.
        options.inJustDecodeBounds = false;

        //从文件读取 解码
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            listener.onFailed(-101, "文件不存在");
            return;
        }
        // Only ARGB_8888 bitmaps proceed; any other config fails with -102.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            listener.onFailed(-102, "不支持的像素格式");
            return;
        }
        //得出原始的宽和高
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        //读取旋转角度
        int orientation = readOrientation(path);
        float ratio;
        // Scales by the shorter side: a 4000x3000 landscape image uses its height, 1080/3000 =
        // 0.36, giving 1440x1080; a 3000x4000 portrait image uses its width and gives 1080x1440.
        if (srcWidth / (float) srcHeight > 1) {
            if (srcHeight > MAX_SIZE) {
                ratio = MAX_SIZE / srcHeight;
            } else {
                ratio = 1.0f;
            }
        } else {
            if (srcWidth > MAX_SIZE) {
                ratio = MAX_SIZE / srcWidth;
            } else {
                ratio = 1.0f;
            }
        }
        //按比例缩放后以设置的质量保存到缓存目录
        String dstPath = context.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        if (!saveBitmap(bitmap, orientation, dstPath, ratio, quality)) {
            return;
        }
        // Truncating casts give the scaled size used only for the size budget in estimateQuality.
        int dstWidth = (int) (srcWidth * ratio);
        int dstHeight = (int) (srcHeight * ratio);
        // The MIME type comes from the source file, so a PNG source always gets 80 and is saved a
        // second time.
        int outQuality = estimateQuality(dstWidth, dstHeight, dstPath, options.outMimeType);
        if (outQuality == 100) { //不需要压缩
            listener.onSuccess(new File(dstPath));
        } else {//需要进一步压缩
            // The second pass starts from the first output, passing angle 0 and ratio 1.0, so only
            // the quality differs from the first call.
            bitmap = BitmapFactory.decodeFile(dstPath);
            dstPath = context.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            if (!saveBitmap(bitmap, 0, dstPath, 1.0F, outQuality)) {
                return;
            }
            listener.onSuccess(new File(dstPath));
        }
    }
}
