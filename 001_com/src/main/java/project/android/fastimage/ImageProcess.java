/*
 * Java entry points to native image routines in the medialive library, plus two helpers that write
 * a Bitmap to a file. Each lowercase wrapper, other than the two save methods, passes its
 * arguments unchanged to a native declaration and returns its result.
 */
package project.android.fastimage;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageProcess {
    /**
     * Native names and parameter lists must match the JNI symbols that medialive exports. Renaming
     * any of them, ImageMasoic as spelled included, breaks the binding when it is called.
     */
    public static native int ConvRgba2Nv21(byte[] rgba, byte[] nv21, int width, int height);

    public static native int ConvRgba2Nv21a(int[] rgba, byte[] nv21, int width, int height);

    public static native void GetBitmapData(Bitmap bitmap, byte[] output);

    public static native void ImageMasoic(Bitmap bitmap, int mosaicSize);

    public static native void RotateNv21(byte[] source, int width, int height, int rotation, byte[] output);

    public static native void YuvProcess(byte[] source, byte[] extra, int width, int height, byte[] target, int targetWidth, int targetHeight);

    static {
        // Runs once when the class initializes. If the library fails to load, the class cannot be
        // initialized and none of its methods run.
        System.loadLibrary("medialive");
    }

    public static int convertRgbaToNv21(byte[] rgba, byte[] nv21, int width, int height) {
        return ConvRgba2Nv21(rgba, nv21, width, height);
    }

    public static int convertRgbaIntsToNv21(int[] rgba, byte[] nv21, int width, int height) {
        return ConvRgba2Nv21a(rgba, nv21, width, height);
    }

    public static void readBitmapData(Bitmap bitmap, byte[] output) {
        GetBitmapData(bitmap, output);
    }

    public static void rotateNv21(byte[] source, int width, int height, int rotation, byte[] output) {
        RotateNv21(source, width, height, rotation, output);
    }

    public static void applyMosaic(Bitmap bitmap, int mosaicSize) {
        ImageMasoic(bitmap, mosaicSize);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // getParentFile() returns null for a bare file name, so path needs a directory part.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The suffix match is case-sensitive: .png writes PNG, and .jpg or .jpeg writes JPEG at
        // quality 100. Any other suffix writes nothing and leaves an empty file.
        if (path.endsWith(".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } else if (path.endsWith(".jpeg") || path.endsWith(".jpg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        }
        try {
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmapWithFormat(Bitmap bitmap, String path, Bitmap.CompressFormat compressFormat) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        // Try-with-resources closes the stream even if compress throws. Every exception, an
        // unopenable path included, is swallowed, so callers see no failure.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            bitmap.compress(compressFormat, 90, fileOutputStream);
            fileOutputStream.flush();
        } catch (Exception ignored) {
        }
    }

    public static void processYuv(byte[] source, byte[] extra, int width, int height, byte[] target, int targetWidth, int targetHeight) {
        YuvProcess(source, extra, width, height, target, targetWidth, targetHeight);
    }
}
