/*
 * Turns one still image into an encoded output through PictureRecorder. The image is decoded from
 * a file path or a content Uri, and its EXIF orientation gives a rotation in degrees.
 * outputResolution then derives an even-sized output resolution capped by the constants below. The
 * bitmap, filter, rotation and progress callback are handed to the recorder, whose start() does
 * the work. imageBitmap is shared state: each compose call recycles the previous bitmap, and
 * release recycles the current one.
 */
package com.cynevel.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import com.cynevel.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.cynevel.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;

import app.media.exif.ExifReader;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import static app.media.storage.MediaFiles.closeQuietly;

/**
 * 处理单个图片文件的入口
 * <p>
 * 操作流程：
 * 1. new一个PictureEngine对象；
 * 2. 调用compose(path);参数时图片文件路径
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PictureEngine {
    /**
     * Last decoded bitmap; it stays alive after a compose call until the next compose or release.
     */
    public Bitmap imageBitmap;
    /**
     * Handed to every recorder that compose and compose2 create.
     */
    public PictureRecorder.ProgressCallback progressCallback;
    // 存储立即特效的图片或者gif图时是支持的最大宽高
    public static final int MAX_OUTPUT_WIDTH = 1920;
    /**
     * Caps used by outputResolution; MAX_OUTPUT_WIDTH is also the threshold that the height of an
     * unrotated image is compared against.
     */
    public static final int MAX_OUTPUT_HEIGHT = 1080;
    public PictureEngine() {

    }


    /**
     * Reads the EXIF Orientation tag, defaulting to 1, and maps 6 to 90, 3 to 180 and 8 to 270
     * degrees; every other value gives 0. An IOException is printed and also gives 0.
     */
    public static int getPictureDegree(String path) {
        int digress = 0;
        try {
            ExifReader exifInterface = new ExifReader(path);
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 6:
                    digress = 90;
                    break;
                case 3:
                    digress = 180;
                    break;
                case 8:
                    digress = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return digress;
    }
    /**
     * Same mapping as getPictureDegree, read from a stream; the stream is left open for the caller
     * to close.
     */
    public static int getPictureDegree2(InputStream inputStream) {
        int digress = 0;
        try {
            ExifReader exifInterface = new ExifReader(inputStream);
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 6:
                    digress = 90;
                    break;
                case 3:
                    digress = 180;
                    break;
                case 8:
                    digress = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return digress;
    }


    /**
     * A null path returns without work, and a file BitmapFactory cannot decode throws
     * IllegalArgumentException.
     */
    public void compose(String inputImagePath,
                        String outputImagePath,
                        GlFilter glFilter,
                        int outputFrameRate,
                        int qualityMode) {
        if (inputImagePath == null) return;
        if (imageBitmap != null) {
            imageBitmap.recycle();
            imageBitmap = null;
        }

        imageBitmap = BitmapFactory.decodeFile(inputImagePath);
        if (imageBitmap == null) {
            throw new IllegalArgumentException("input bitmap is null");
        }

        int imageWidth = imageBitmap.getWidth();
        int imageHeight = imageBitmap.getHeight();

        // The rotation both sizes the output, since 90 and 270 swap width and height, and is
        // passed to the recorder to apply.
        int degree = getPictureDegree(inputImagePath);
        Size resolution = outputResolution(imageWidth, imageHeight, degree);

        PictureRecorder recorder = new PictureRecorder(
                outputImagePath,
                resolution,
                qualityMode,
                outputFrameRate);
        recorder.setImage(imageBitmap);
        recorder.setFilter(glFilter);
        recorder.setRotation(degree);
        recorder.setProgressCallback(progressCallback);
        recorder.start();
    }


    /**
     * A null argument returns silently, as does failing to open the input URI; failing to open the
     * output URI throws. The output is opened "rw" and closed after recorder.start returns or
     * throws, or on an earlier failure.
     */
    public void compose2(Context context,
                         Uri inputImagePath,
                         Uri outputImagePath,
                         GlFilter glFilter,
                         int outputFrameRate,
                         int qualityMode) {
        if (context == null || inputImagePath == null || outputImagePath == null) return;
        // The old bitmap is recycled but not cleared, so on the early return below imageBitmap
        // still refers to a recycled bitmap; release checks isRecycled before recycling.
        if (imageBitmap != null) {
            imageBitmap.recycle();
        }
        ContentResolver contentResolver = context.getContentResolver();
        ParcelFileDescriptor inputDescriptor = null;
        ParcelFileDescriptor outputDescriptor = null;
        FileDescriptor s = null;
        FileDescriptor d = null;
        // Both opens share one try. If the input fails, the output is never opened and s stays
        // null; if only the output fails, d stays null.
        try {
            inputDescriptor = contentResolver.openFileDescriptor(inputImagePath, "r");
            s = Objects.requireNonNull(inputDescriptor).getFileDescriptor();
            outputDescriptor = contentResolver.openFileDescriptor(outputImagePath, "rw");
            d = Objects.requireNonNull(outputDescriptor).getFileDescriptor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        InputStream inputStream = null;

        // A missing input means a silent return; an input without an output closes the input and
        // throws.
        if (s == null) {
            return;
        } else if (d == null) {
            closeQuietly(inputDescriptor);
            throw new IllegalArgumentException("open output failed");
        } else {
            imageBitmap = BitmapFactory.decodeFileDescriptor(s);
        }
        if (imageBitmap == null) {
            closeQuietly(inputDescriptor);
            closeQuietly(outputDescriptor);
            throw new IllegalArgumentException("input bitmap is null");
        }

        int imageWidth = imageBitmap.getWidth();
        int imageHeight = imageBitmap.getHeight();

        // The descriptor has already been consumed by the decoder, so it is closed and the EXIF
        // tag is read from a freshly opened stream instead.
        try {
            inputDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            inputStream = contentResolver.openInputStream(inputImagePath);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream == null) {
            closeQuietly(outputDescriptor);
            throw new IllegalArgumentException("open bitmap failed");
        }
        int degree = getPictureDegree2(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Size resolution = outputResolution(imageWidth, imageHeight, degree);

        // The recorder writes through the raw descriptor d, which belongs to outputDescriptor, so
        // outputDescriptor stays open until start returns.
        PictureRecorder recorder = new PictureRecorder(
                d,
                resolution,
                qualityMode,
                outputFrameRate);
        recorder.setImage(imageBitmap);
        recorder.setFilter(glFilter);
        recorder.setRotation(degree);
        recorder.setProgressCallback(progressCallback);
        try {
            recorder.start();
        } finally {
            closeQuietly(outputDescriptor);
        }
    }


    /**
     * For 90 or 270 degrees the result is the displayed size with width and height swapped, and a
     * width over 1920 is scaled down keeping the aspect: 4000x2000 at 90 gives Size(getEven(960),
     * getEven(1920)), while 1000x800 at 90 gives Size(getEven(800), getEven(1000)). Otherwise only
     * a height over 1920 triggers scaling, to height 1080: 1000x4000 gives width getEven(270) and
     * height getEven(1080). Smaller unrotated images are returned at their original size without
     * getEven.
     */
    public static Size outputResolution(int width, int height, int degree) {
        Size size = new Size(width, height);
        if (degree == 90 || degree == 270) {
            if (width > MAX_OUTPUT_WIDTH) {
                int reducedHeight = MediaFormatWrap.getEven((int) (MAX_OUTPUT_WIDTH / ((float)width / height)));
                int reducedWidth = MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH);
                size = new Size(reducedHeight, reducedWidth);
            } else {
                size = new Size(MediaFormatWrap.getEven(height), MediaFormatWrap.getEven(width));
            }
        } else {
            if (height > MAX_OUTPUT_WIDTH) {
                int reducedWidth = MediaFormatWrap.getEven((int) (MAX_OUTPUT_HEIGHT / ((float)height / width)));
                int reducedHeight = MediaFormatWrap.getEven(MAX_OUTPUT_HEIGHT);
                size = new Size(reducedWidth, reducedHeight);
            }
        }
        return size;
    }

    /**
     * Recycles and clears imageBitmap unless it is absent or already recycled.
     */
    public void release() {
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    public void setProgressCallback(PictureRecorder.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }
}
