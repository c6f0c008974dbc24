/*
 * Normalises a photo: decodes it, undoes any EXIF rotation by redrawing into a rotated ARGB
 * bitmap, and scales the result to the output width with its aspect ratio kept, centred
 * vertically. It then passes the source, the output and the vertical offset to the native
 * BitmapMajorColor and writes the output as JPEG at quality 90. readExifRotation and saveBitmap
 * are private helpers called only from rotateAndSave.
 */
package cn.talvafen.android.svideoedit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageRotater {
    static {
        System.loadLibrary("medialive");
    }

    /**
     * Only the three pure rotation tags map to degrees; mirrored orientations, a missing tag and
     * an unreadable file all give 0.
     */
    private int readExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int tag = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (tag) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            //do nothing
        }
        return rotation;
    }
    private void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File filePicture = new File(path);
        // Any existing file is deleted first, and failures while writing are swallowed, so the
        // caller gets no signal that saving failed.
        if (filePicture.exists()) {
            filePicture.delete();
        }
        try (FileOutputStream out = new FileOutputStream(filePicture)) {
            // JPEG quality is 90; the quality value has no effect for lossless formats such as
            // PNG.
            bitmap.compress(format, 90, out);
            out.flush();
        } catch (Exception e) {
            //do nothing
        }
    }

    native private void BitmapMajorColor(Bitmap inputBuffer, Bitmap outputBuffer, int y);
    /**
     * 把图片保存到目标文件，如果图片要旋转，将在此时进行。此函数的功能基于对原图的旋转调整和缩放
     * @param targetPath 目标路径
     * @param imageOut 输出图片宽度，宽或高为-1时，输出宽高取原图的高和宽
     * @param videoOut 输出图片高度
     * @return 0成功，-1，原图打不开
     */
    public int rotateAndSave(String sourcePath, String targetPath, int imageOut, int videoOut) {
        // 提取原图信息
        Bitmap srcBuffer = BitmapFactory.decodeFile(sourcePath);
        if (srcBuffer == null) { //图片打不开
            return -1;
        }
        int orgWidth = srcBuffer.getWidth();
        int orgHeigh = srcBuffer.getHeight();

        //0,读取的是否有旋转标记
        int rotation = readExifRotation(sourcePath);
        // readExifRotation only returns 0, 90, 180 or 270, so the modulo leaves the value as it
        // is.
        rotation = rotation % 360;

        //1旋转是目标缓冲区宽高采用的策略
        if (rotation != 0) {
            Canvas directCanvas = new Canvas();
            Bitmap rgbBitmap = null;
            Matrix matrix;
            int newWidth = 0, newHeight = 0;

            // Quarter turns swap the sides, e.g. 4000×3000 becomes 3000×4000.
            if (rotation == 90 || rotation == 270) {
                newWidth = orgHeigh;
                newHeight = orgWidth;
                rgbBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            } else if (rotation == 180) {
                newWidth = orgWidth;
                newHeight = orgHeigh;
                rgbBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            }

            if (rgbBitmap != null) {
                directCanvas.setBitmap(rgbBitmap);
                matrix = new Matrix();
                matrix.postRotate(rotation);

                // Rotating about the origin pushes the image off-canvas, and each translate moves
                // it back. At 90° the x range becomes [-newWidth, 0], so shifting by newWidth
                // restores [0, newWidth]. 180° shifts both axes, and 270° shifts y by newHeight.
                switch (rotation) {
                    case 90:
                        matrix.postTranslate(newWidth, 0);
                        break;
                    case 180:
                        matrix.postTranslate(newWidth, newHeight);
                        break;
                    case 270:
                        matrix.postTranslate(0, newHeight);
                        break;
                }
                directCanvas.drawBitmap(srcBuffer, matrix, null);
                directCanvas.save();
                //旋转后的图片作为源
                srcBuffer = rgbBitmap;
            }
        }

        //2.目标缓冲区的尺寸
        Canvas directCanvas = new Canvas();
        int outputWidth, outputHeight;
        // If either size is -1, the output takes the source's height and width swapped, e.g. a
        // 3000×4000 source gives a 4000×3000 output.
        if (imageOut == -1 || videoOut == -1) {
            outputWidth = srcBuffer.getHeight();
            outputHeight = srcBuffer.getWidth();
        } else {
            outputWidth = imageOut;
            outputHeight = videoOut;
        }
        Bitmap rgbBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        directCanvas.setBitmap(rgbBitmap);

        //3.目标缓冲区进行直接复制操作
        int srcWidth = srcBuffer.getWidth();
        int dstWidth = rgbBitmap.getWidth();
        int srcHeight = srcBuffer.getHeight();
        int dstHeight = rgbBitmap.getHeight();

        // The image is scaled to the full output width and its height kept in proportion, e.g. a
        // 3000×4000 source into 1080×1920: newHeight = 1440 and y = 240, so rows 240–1680 are
        // filled. If newHeight exceeds dstHeight, y is negative and the top and bottom are cut
        // off.
        int newHeight = (int) ((1.0 * srcHeight * dstWidth / srcWidth) + 0.5);
        int y = (dstHeight -newHeight)/2;
        // This rectangle is the destination area on the output canvas: full width and vertically
        // centred.
        Rect src = new Rect(0, y, dstWidth, y + newHeight);
        directCanvas.drawBitmap(srcBuffer, null, src, null);
        directCanvas.save();

        //4.3原图像取色
        BitmapMajorColor(srcBuffer, rgbBitmap, y);

        //5。缩放后的图片执行保存工作
        saveBitmap(rgbBitmap, targetPath, Bitmap.CompressFormat.JPEG);

        // Returns 0 once drawing is done, even if saveBitmap failed to write the file.
        return 0;
    }
}    //class
