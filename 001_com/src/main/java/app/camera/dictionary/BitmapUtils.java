/*
 * Static helpers that transform Android bitmaps (rounded corners, crops, scaling, watermarks and
 * banners, RenderScript blur, JPEG resampling), read image sizes and EXIF rotation, and write
 * bitmaps to files. The three saveToSoulDir methods build a file under a lumen folder in external
 * storage and hand it to saveBitmap or saveBitmapWithFormat, which both end in compressAndSave.
 * That method lowers the quality in steps chosen by qualityForSize until the encoded bytes fit the
 * KB limit. Several methods recycle their input bitmap, so callers must not draw or reuse it
 * afterwards. The watermark and banner methods instead draw on a mutable copy and leave the source
 * alone.
 */
package app.camera.dictionary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Base64;

import app.media.storage.MediaStoreHelper;
import app.media.storage.StorageDirs;
import app.net.result.Response2;
import app.storage2.MediaStorage;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.storage.request.callback.Callback;

import androidx.annotation.RequiresApi;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 位图/图片处理工具集（缩放、裁剪、模糊、圆角、保存）。
 */
public class BitmapUtils {

    /**
     * Resolved once when the class loads; every save path in this class is built under it.
     */
    public static final String EXTERNAL_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 圆角裁剪。
     */
    public static Bitmap roundCorners(Bitmap bitmap, float radius) {
        // Draws the source through a clamped shader onto a same-sized ARGB_8888 canvas, so only
        // the rounded rectangle is painted and the corners stay transparent.
        if (bitmap == null) return null;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The input is recycled here; callers must use only the returned bitmap.
        bitmap.recycle();
        return output;
    }

    /**
     * 保存到外部存储的应用目录（含时间戳文件名）。
     */
    public static String saveToSoulDirTimestamped(Bitmap bitmap) {
        // A null bitmap gives an empty string, the same value as a failed write, so callers test
        // for empty rather than null.
        if (bitmap == null) return "";
        // The folder is created on first use. The file name carries the current millisecond time,
        // so saves made in different milliseconds get different names.
        File dir = new File(EXTERNAL_DIR + File.separator + "/lumen/");
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir.getAbsolutePath() + File.separator + "match-" + System.currentTimeMillis() + ".png");
        try {
            // saveBitmap recycles the bitmap and limits the output to 1024 KB. The path is
            // returned only when the file was written.
            if (!BitmapUtils.saveBitmap(file, bitmap, 1024)) return "";
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 保存到外部存储的应用目录（指定文件名）。
     */
    public static String saveToSoulDirNamed(Bitmap bitmap, String name) {
        if (bitmap == null) return "";
        File dir = new File(EXTERNAL_DIR + File.separator + "/lumen/");
        if (!dir.exists()) dir.mkdirs();
        // The name is appended as given, so an existing file of that name is overwritten by
        // FileOutputStream.
        File file = new File(dir.getAbsolutePath() + File.separator + name);
        try {
            if (!BitmapUtils.saveBitmap(file, bitmap, 1024)) return "";
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 通过 MediaStorage 保存位图，并转发回调结果。
     */
    public static void uploadBitmap(Bitmap bitmap, Callback callback) {
        // A null bitmap returns without calling either callback method, so the caller gets no
        // result in that case.
        if (bitmap == null) return;
        MediaStorage.saveDocument(
                MartianApp.getInstance(),
                bitmap,
                MediaPaths.timestampName(".png"),
                new Callback() {
                    @Override
                    public void onFailed(@NonNull Context context, @NonNull Response2 response) {
                        callback.onFailed(context, response);
                    }

                    @Override
                    public void onSuccess(@NonNull Context context, @NonNull Response2 response) {
                        callback.onSuccess(context, response);
                    }
                }
        );
    }

    /**
     * 保存到外部存储的应用目录（指定压缩格式）。
     */
    public static String saveToSoulDirWithFormat(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) return "";
        File dir = new File(EXTERNAL_DIR + File.separator + "/lumen/");
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir.getAbsolutePath() + File.separator + "." + System.currentTimeMillis() + ".png");
        try {
            // The chosen format goes through to compressAndSave, which uses it both for measuring
            // the size and for the bytes written.
            if (!BitmapUtils.saveBitmapWithFormat(file, bitmap, 1024, format)) return "";
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 按指定宽高缩放位图。
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        // Filtering is on, so scaling uses bilinear sampling; w and h must be positive or
        // createScaledBitmap throws.
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * 叠加水印到右下角。
     */
    public static Bitmap watermarkBottomRight(Context ctx, Bitmap bitmap, Bitmap watermark) {
        // Returns null when either bitmap is missing or recycled. The watermark keeps its own
        // pixel size and sits 12 px from the right and 10 px from the bottom: a 1080x1920 image
        // with a 200x60 watermark gives the rectangle (868, 1850, 1068, 1910).
        if (bitmap == null || bitmap.isRecycled() || watermark == null || watermark.isRecycled()) return null;
        // Drawing goes onto a mutable ARGB_8888 copy, leaving the source untouched and not
        // recycled.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Rect dst = new Rect(bitmap.getWidth() - watermark.getWidth() - 12, bitmap.getHeight() - watermark.getHeight() - 10,
                bitmap.getWidth() - 12, bitmap.getHeight() - 10);
        canvas.drawBitmap(watermark, new Rect(0, 0, watermark.getWidth(), watermark.getHeight()), dst, null);
        return out;
    }

    /**
     * 叠加水印到右下角（DP 版本）。
     */
    public static Bitmap watermarkBottomRightDp(Context ctx, Bitmap bitmap, Bitmap watermark) {
        if (bitmap == null || bitmap.isRecycled() || watermark == null || watermark.isRecycled()) return null;
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // The target box is 98 dp wide (from 108 dp to 10 dp off the right edge) and 26 dp tall,
        // ending 10 px above the bottom; the watermark is stretched to that box whatever its own
        // size.
        Rect dst = new Rect(bitmap.getWidth() - dpToPx(ctx, 108), bitmap.getHeight() - dpToPx(ctx, 26) - 10,
                bitmap.getWidth() - dpToPx(ctx, 10), bitmap.getHeight() - 10);
        canvas.drawBitmap(watermark, new Rect(0, 0, watermark.getWidth(), watermark.getHeight()), dst, null);
        return out;
    }

    /**
     * 叠加水印到左下角（DP 版本）。
     */
    public static Bitmap watermarkBottomLeftDp(Context ctx, Bitmap bitmap, Bitmap watermark) {
        if (bitmap == null || bitmap.isRecycled() || watermark == null || watermark.isRecycled()) return null;
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // A 50 dp square whose left side is 30 dp in and whose top is 80 dp above the bottom, so
        // its bottom sits 30 dp above the edge; at density 2.0 on a 1920 px tall image that is
        // (60, 1760, 160, 1860).
        int left = dpToPx(ctx, 30);
        int top = bitmap.getHeight() - dpToPx(ctx, 80);
        int right = left + dpToPx(ctx, 50);
        int bottom = top + dpToPx(ctx, 50);
        Rect dst = new Rect(left, top, right, bottom);
        canvas.drawBitmap(watermark, new Rect(0, 0, watermark.getWidth(), watermark.getHeight()), dst, null);
        return out;
    }

    /**
     * Base64 解码为位图。
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input, which is not caught
        // here; bytes that are not an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * RenderScript 模糊（半径 25），会回收原位图。
     */
    @RequiresApi(api = 17)
    public static Bitmap blurBitmapDefault(Context ctx, Bitmap bitmap) {
        if (bitmap == null) return null;
        // The blur writes into a new ARGB_8888 bitmap of the same size, so the input's pixels are
        // read but never changed.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(ctx);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation in = Allocation.createFromBitmap(rs, bitmap);
        Allocation outAlloc = Allocation.createFromBitmap(rs, out);
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(25.0f);
        blur.setInput(in);
        blur.forEach(outAlloc);
        // The result is copied out before the RenderScript context is destroyed, and the input is
        // recycled only after that.
        outAlloc.copyTo(out);
        rs.destroy();
        bitmap.recycle();
        return out;
    }

    /**
     * RenderScript 模糊（半径固定为 25，radius 参数未使用），会回收原位图。
     */
    @RequiresApi(api = 17)
    public static Bitmap blurBitmap(Context ctx, Bitmap bitmap, float radius) {
        // Follows the same steps as blurBitmapDefault and gives an equivalent result.
        if (bitmap == null) return null;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(ctx);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation in = Allocation.createFromBitmap(rs, bitmap);
        Allocation outAlloc = Allocation.createFromBitmap(rs, out);
        blur.setRadius(25.0f);
        blur.setInput(in);
        blur.forEach(outAlloc);
        outAlloc.copyTo(out);
        rs.destroy();
        bitmap.recycle();
        return out;
    }

    /**
     * 图片下采样压缩（必要时回收原位图）。
     */
    public static Bitmap compressSample(Bitmap bitmap, int sampleSize, int quality) {
        // Round-trips through an in-memory JPEG at the given quality (0 to 100), then decodes with
        // inSampleSize so each side shrinks by that factor: sampleSize 2 turns 1080x1920 into
        // 540x960. JPEG drops any alpha channel.
        if (bitmap == null || bitmap.isRecycled()) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sampleSize;
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        Bitmap out = BitmapFactory.decodeStream(bais, null, opts);
        // The source is recycled unless sameAs reports identical pixels; a null decode result
        // counts as different, so the source is recycled then too.
        if (!bitmap.isRecycled() && !bitmap.sameAs(out)) bitmap.recycle();
        return out;
    }

    /**
     * 保存为 JPEG（限制 KB）。
     */
    public static boolean saveBitmap(File file, Bitmap bitmap, int maxKB) {
        // Encodes JPEG and recycles the bitmap after writing.
        return BitmapUtils.saveBitmapJpeg(file, bitmap, maxKB, true);
    }

    /**
     * 保存为指定格式（限制 KB）。
     */
    public static boolean saveBitmapWithFormat(File file, Bitmap bitmap, int maxKB, Bitmap.CompressFormat fmt) {
        // Like saveBitmap but with a format chosen by the caller; the bitmap is recycled after
        // writing.
        return BitmapUtils.compressAndSave(file, bitmap, maxKB, true, fmt);
    }

    /**
     * 保存为 JPEG（可控选项是否回收位图）。
     */
    public static boolean saveBitmapJpeg(File file, Bitmap bitmap, int maxKB, boolean recycle) {
        return BitmapUtils.compressAndSave(file, bitmap, maxKB, recycle, Bitmap.CompressFormat.JPEG);
    }

    /**
     * 逐步降低质量压缩，直到不超过 maxKB，再写入文件；recycle 为 true 时回收位图。
     */
    public static boolean compressAndSave(File file, Bitmap bitmap, int maxKB, boolean recycle, Bitmap.CompressFormat fmt) {
        // A null bitmap or file returns false before anything is encoded or recycled.
        if (bitmap == null) return false;
        if (file == null) return false;
        // The first encode is at full quality; if that already fits maxKB the loop never runs.
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(fmt, quality, baos);
        // Each pass re-encodes the original bitmap at a lower quality, the step taken from the
        // previous size: with maxKB 1024 and a first encode of 12288 KB, quality goes from 100 to
        // 40 (step 60); if that gives 3000 KB it goes to 20 (step 20), and so on. Quality is
        // clamped at 0 and the loop stops there even if the bytes still exceed the limit.
        while (baos.toByteArray().length > maxKB * 1024 && quality > 0) {
            int quality_delta = BitmapUtils.qualityForSize(baos.toByteArray().length / 1024);
            // reset discards the previous attempt so only the newest encoding stays in the buffer
            // and gets written.
            baos.reset();
            quality = Math.max(quality - quality_delta, 0);
            bitmap.compress(fmt, quality, baos);
        }
        boolean written = false;
        try {
            // Write errors are logged and give false. The bitmap is recycled either way.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            // Set only after the stream has been written and closed without error.
            written = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null && recycle) bitmap.recycle();
        return written;
    }

    /**
     * 居中裁剪为正方形。
     */
    public static final Bitmap cropCenterSquare(Bitmap bitmap) {
        // Cuts a fixed CROP_SIZE square from the middle: a 1080x1920 bitmap gives x 280 and y 700.
        // A bitmap smaller than 520 px on either side makes the offset negative and createBitmap
        // throws. The source is not recycled.
        if (isBitmapEmpty(bitmap)) return null;
        int x = (bitmap.getWidth() - CROP_SIZE) / 2;
        int y = (bitmap.getHeight() - CROP_SIZE) / 2;
        return Bitmap.createBitmap(bitmap, x, y, CROP_SIZE, CROP_SIZE);
    }

    /**
     * 左上角裁剪。
     */
    public static Bitmap cropTopLeft(Bitmap src, int w, int h) {
        // The requested size must fit inside src; src is recycled, so only the returned bitmap may
        // be used afterwards.
        Bitmap out = Bitmap.createBitmap(src, 0, 0, w, h);
        src.recycle();
        return out;
    }

    /**
     * 区域裁剪。
     */
    public static Bitmap cropRegion(Bitmap src, int x, int y, int w, int h) {
        // The region must lie inside src or createBitmap throws; src is recycled here as well.
        Bitmap out = Bitmap.createBitmap(src, x, y, w, h);
        src.recycle();
        return out;
    }

    /**
     * 中心正方形裁剪并缩放。
     */
    public static Bitmap centerSquareScaled(Bitmap src, int size) {
        // Takes a width-by-width square centred vertically and scales it so its side becomes size:
        // 1080x1920 with size 540 gives scale 0.5, a y offset of 420 and a 540x540 result. Height
        // must be at least width, since a landscape source gives a negative offset and
        // createBitmap throws.
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        float scale = size / (width * 1.0f);
        matrix.preScale(scale, scale);
        return Bitmap.createBitmap(src, 0, (height - width) / 2, width, width, matrix, false);
    }

    /**
     * 按目标长宽比裁剪。
     */
    public static Bitmap cropToRatio(Bitmap src, float ratio) {
        int width = src.getWidth();
        int height = src.getHeight();
        // A source narrower than the ratio keeps its full width and trims top and bottom;
        // otherwise it keeps full height and trims the sides. For ratio 1.0, 1080x1920 becomes the
        // 1080x1080 band starting at y 420, and 1920x1080 the band starting at x 420. The source
        // is not recycled.
        return ((width * 1.0f) / (height * 1.0f) < ratio) ?
                Bitmap.createBitmap(src, 0, (height - (int) (width / ratio)) / 2, width, (int) (width / ratio)) :
                Bitmap.createBitmap(src, (width - (int) (height * ratio)) / 2, 0, (int) (height * ratio), height);
    }

    /**
     * Converts density-independent pixels to pixels, adding 0.5 so the cast rounds to nearest: 26
     * dp at density 2.75 is 71.5, which becomes 72.
     */
    public static int dpToPx(Context ctx, float dp) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 下采样重采样压缩（返回新位图）。
     */
    public static Bitmap resampleBitmap(Bitmap bitmap, int outSampleSize, int quality) {
        // Same JPEG round-trip and inSampleSize decode as compressSample, but the source stays
        // alive; the result is null if decoding fails.
        if (bitmap == null || bitmap.isRecycled()) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = outSampleSize;
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(bais, null, opts);
    }

    /**
     * 读取 EXIF 方向并返回角度（0/90/180/270）。
     */
    public static int readExifRotation(String path) {
        // Maps the EXIF orientation tag: 3 gives 180, 6 gives 90, 8 gives 270. Any other value,
        // including mirrored orientations, a missing tag or a file that cannot be opened, gives 0.
        ExifInterface exif = null;
        int rotate = 0;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt("Orientation", 0);
            switch (orientation) {
                case 3:
                    rotate = 180;
                    break;
                case 6:
                    rotate = 90;
                    break;
                case 8:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
            }
        }
        return rotate;
    }

    /**
     * 获取 Drawable 的固有尺寸，异常时返回 {0, 0}。
     */
    public static int[] getDrawableSize(Drawable img) {
        // Drawables without an intrinsic size report -1 here; only an exception, such as a null
        // img, yields {0, 0}.
        int[] dims = new int[2];
        try {
            dims[0] = img.getIntrinsicWidth();
            dims[1] = img.getIntrinsicHeight();
        } catch (Exception e) {
            dims[0] = 0;
            dims[1] = 0;
        }
        return dims;
    }

    /**
     * 获取图片尺寸（兼容本地路径与媒体库 Uri，失败时回退到 EXIF）。
     */
    public static int[] getImageSize(String imgPath) {
        // Decodes only the bounds, never the pixels. When scoped storage is on and the path
        // resolves to a Uri, the stream comes from the ContentResolver; otherwise the path is read
        // as a file.
        int[] dims = new int[2];
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Uri uri = StorageDirs.resolveUri(imgPath, MartianApp.getInstance());
            if (MediaStoreHelper.isScopedStorageEnabled() && uri != null) {
                try (InputStream in = MartianApp.getInstance().getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, new Rect(), opts);
                }
            } else {
                BitmapFactory.decodeFile(imgPath, opts);
            }
            // BitmapFactory leaves -1 when it cannot read the header. The EXIF image width and
            // length are then tried, each defaulting to 1 when its tag is absent, and -1 remains
            // if the EXIF read itself fails.
            if (opts.outHeight == -1 || opts.outWidth == -1) {
                try {
                    ExifInterface exif = new ExifInterface(imgPath);
                    opts.outHeight = exif.getAttributeInt("ImageLength", 1);
                    opts.outWidth = exif.getAttributeInt("ImageWidth", 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            dims[0] = opts.outWidth;
            dims[1] = opts.outHeight;
        } catch (Exception e) {
            dims[0] = 0;
            dims[1] = 0;
        }
        return dims;
    }

    /**
     * 获取图片尺寸（别名）。
     */
    public static int[] getImageSizeDefault(String imgPath) {
        // Returns {0, 0} for an empty, unreadable or non-image path.
        return BitmapUtils.getImageSizeOr(imgPath, 0, 0);
    }

    /**
     * 获取图片尺寸（当失败时返回默认宽高）。
     */
    public static int[] getImageSizeOr(String imgPath, int defaultWidth, int defaultHeight) {
        // Unlike getImageSize, this reads the path only as a file and has no EXIF fallback; a
        // non-positive width or height also falls back to the defaults.
        int[] size = new int[]{defaultWidth, defaultHeight};
        try {
            if (TextUtils.isEmpty(imgPath)) return size;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opts);
            if (opts.outWidth > 0 && opts.outHeight > 0) return new int[]{opts.outWidth, opts.outHeight};
        } catch (Exception ignore) {
        }
        return size;
    }

    /**
     * 快速获取图片尺寸。
     */
    public static int[] getImageSizeFast(String imgPath) {
        // Nothing here catches errors or checks the result, so an undecodable file leaves both
        // values at -1.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        return new int[]{opts.outWidth, opts.outHeight};
    }

    public static final int TARGET_SIZE = 520;
    /**
     * Side length of the square cut by cropCenterSquare.
     */
    public static final int CROP_SIZE = 520;

    /**
     * 判断位图是否为空或不可用。
     */
    public static final boolean isBitmapEmpty(Bitmap bitmap) {
        // The null check comes first so the later calls never run on a null bitmap; a recycled
        // bitmap counts as empty.
        return (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0);
    }

    /**
     * 在底部绘制横幅。
     */
    public static Bitmap drawBottomBanner(Bitmap bitmap, Bitmap bannerBitmap) {
        // The banner is scaled to the image's full width, keeping its aspect ratio, and anchored
        // to the bottom edge: on a 1080 px wide image a 540x100 banner is scaled by 2 and covers
        // the bottom 200 px. It is drawn on a copy, so the source stays usable.
        if (bitmap == null || bitmap.isRecycled() || bannerBitmap == null || bannerBitmap.isRecycled()) return null;
        Bitmap output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(output);
        int imgWidth = bitmap.getWidth();
        float fixZoom = imgWidth * 1.0f / bannerBitmap.getWidth();
        Rect dstRect = new Rect(0, bitmap.getHeight() - (int) (bannerBitmap.getHeight() * fixZoom), bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bannerBitmap, new Rect(0, 0, bannerBitmap.getWidth(), bannerBitmap.getHeight()), dstRect, null);
        return output;
    }

    /**
     * 根据当前大小（KB）返回每轮要降低的压缩质量。
     */
    public static int qualityForSize(int sizeKb) {
        // Larger encodings take bigger quality steps: above 10240 KB the step is 60, above 5120 KB
        // it is 40, above 2048 KB it is 20, and 10 otherwise.
        if (sizeKb > 10 * 1024) return 60;
        else if (sizeKb > 5 * 1024) return 40;
        else if (sizeKb > 2048) return 20;
        return 10;
    }
}
