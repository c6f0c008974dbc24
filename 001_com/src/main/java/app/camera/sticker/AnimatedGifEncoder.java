/*
 * Encodes a list of bitmaps into an animated GIF89a file, one frame per bitmap. The first frame is
 * quantized before the output opens, because begin writes the header, the screen descriptor, that
 * frame's palette as the global table and the frame itself in one pass. Each later frame goes
 * through appendFrame with its own local palette, and finish writes the trailer and closes the
 * stream. The fields carry state between steps: extractPixels fills pixelData, and quantizePixels
 * consumes it and leaves indexedPixels and colorTable for the writers. Width and height come from
 * the first frame only.
 */
package app.camera.sticker;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.log.Logger;
import app.media.storage.MediaFiles;

public class AnimatedGifEncoder {
    /**
     * Delay written into every graphic control extension, in hundredths of a second; it stays zero
     * until setFrameRate sets it.
     */
    public int frameDelay = 0;

    public OutputStream out;

    public byte[] pixelData;

    public byte[] indexedPixels;

    public int width;

    public int height;

    public byte[] colorTable;

    public boolean[] usedEntry = new boolean[256];

    /**
     * Reduces pixelData to a palette and one index byte per pixel, then releases pixelData, so
     * extractPixels must refill it before the next call.
     */
    private void quantizePixels() {
        int nPix = pixelData.length / 3;
        indexedPixels = new byte[nPix];
        ColorQuantizer nq = new ColorQuantizer(pixelData, pixelData.length, 10);
        colorTable = nq.buildColorMap();
        // Pixel triples are stored blue, green, red, so swapping the first and third byte of each
        // palette entry gives the red, green, blue order that GIF tables use.
        for (int i = 0; i < colorTable.length; i += 3) {
            byte temp = colorTable[i];
            colorTable[i] = colorTable[i + 2];
            colorTable[i + 2] = temp;
            usedEntry[i / 3] = false;
        }

        int k = 0;
        for (int i = 0; i < nPix; i++) {
            // The three bytes reach the quantizer in the blue, green, red order they were stored
            // in, and k advances by three per pixel.
            int index = nq.mapToIndex(pixelData[k++] & 0xff, pixelData[k++] & 0xff,
                    pixelData[k++] & 0xff);
            usedEntry[index] = true;
            indexedPixels[i] = (byte) index;
        }
        pixelData = null;
    }


    private void writeGraphicControlExtension() throws IOException {
        out.write(0x21); // extension introducer
        out.write(0xf9); // graphic control label
        out.write(4); // block size
        // Packed field 0 means no disposal method and no transparency flag, so the transparent
        // index written below has no effect.
        out.write(0);
        // The delay is written little-endian, so 25 fps gives 4, written as 0x04 0x00.
        writeShort(frameDelay); // delay x 1/100 sec
        out.write(0); // transparent color index
        out.write(0); // block terminator
    }

    private void writeHeader() throws IOException {
        writeString("GIF89a"); // header
    }

    private void writeImageDescriptor() throws IOException {
        out.write(0x2c); // image separator
        writeShort(0); // image position x,y = 0,0
        writeShort(0);
        // Every frame uses the first frame's width and height, so later bitmaps must be the same
        // size as the first.
        writeShort(width); // image size
        writeShort(height);

        out.write(0x87); // packed fields: 1000 0111
        // 1 : local color table flag
        // 0 : interlace flag
        // 0 : sort flag
        // 000 : reserved
        // 111 : size of color table
    }

    private void writeLogicalScreenDescriptor() throws IOException {
        writeShort(width); // logical screen descriptor
        writeShort(height);

        out.write(0xf7); // packed fields: 1111 0111
        // 1 : global color table flag
        // 111 : color resolution
        // 0 : sort flag
        // 111 : size of color table

        out.write(0); // background color
        out.write(0); // pixel aspect ratio - assume 1:1
    }

    /**
     * Size bits 111 in both descriptors declare 2^(7+1) = 256 entries, so the table is padded with
     * zeros to 768 bytes. A 600-byte palette gets 168 zeros.
     */
    private void writeColorTable() throws IOException {
        out.write(colorTable, 0, colorTable.length);
        int n = (3 * 256) - colorTable.length;
        for (int i = 0; i < n; i++) {
            out.write(0);
        }
    }

    private void writePixelData() throws IOException {
        LzwEncoder encoder = new LzwEncoder(width, height, indexedPixels, 8);
        encoder.encode(out);
    }

    /**
     * Writes the low 16 bits little-endian, so 300 becomes 0x2C and then 0x01.
     */
    private void writeShort(int value) throws IOException {
        out.write(value & 0xff); // LSB
        out.write((value >> 8) & 0xff); // MSB
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write((byte) s.charAt(i));
        }
    }


    /**
     * Writes one more frame with its own local palette. An I/O error returns false and leaves the
     * stream open for the caller to close.
     */
    public boolean appendFrame(Bitmap im) {
        try {
            extractPixels(im);
            quantizePixels();
            writeGraphicControlExtension();
            writeImageDescriptor();
            writeColorTable();
            writePixelData();
            return true;
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Ends the file with the trailer byte and releases the stream and buffers. If writing fails,
     * the stream is closed quietly instead.
     */
    public boolean finish() {
        try {
            out.write(0x3b); // GIF trailer
            out.flush();
            out.close();
            out = null;
            pixelData = null;
            indexedPixels = null;
            colorTable = null;
            return true;
        } catch (IOException e) {
            closeStream();
            return false;
        }
    }

    private void closeStream() {
        MediaFiles.closeQuietly(out);
        out = null;
    }


    /**
     * Fills pixelData row by row with three bytes per pixel, taken from the low bytes of the ARGB
     * int in blue, green, red order. Alpha is dropped, and width and height are left unchanged.
     */
    public void extractPixels(Bitmap bitmap) {
        long startTime = System.currentTimeMillis();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        pixelData = new byte[w * h * 3];
        for (int y = 0; y < h; y++) {
            int i = y * w * 3;
            for (int x = 0; x < w; x++) {
                int src = bitmap.getPixel(x, y);
                int j = x * 3 + i;
                pixelData[j + 0] = (byte) ((src & 0x000000ff) >> 0);
                pixelData[j + 1] = (byte) ((src & 0x0000ff00) >> 8);
                pixelData[j + 2] = (byte) ((src & 0x00ff0000) >> 16);
            }
        }
        long len = System.currentTimeMillis() - startTime;
        Logger.logMessage("-------getImagePixels-------time = " + len);
    }

    /**
     * Must run before begin, which writes the palette and indices this method leaves behind.
     */
    public void prepareFirstFrame(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        extractPixels(bitmap);
        quantizePixels();
    }

    /**
     * Rounds to hundredths of a second, so 30 fps gives 100/30 = 3.33, stored as 3. A rate of zero
     * keeps the previous delay.
     */
    public void setFrameRate(float frame_per_second) {
        if (frame_per_second != 0) {
            frameDelay = Math.round(100f / frame_per_second);
        }
    }

    /**
     * Writes everything up to and including the first frame, so prepareFirstFrame must already
     * have run. The same palette goes out twice, once as the global table and once as the frame's
     * local table.
     */
    public boolean begin(OutputStream os) {
        if (os == null)
            return false;
        out = os;
        try {
            writeHeader();
            writeLogicalScreenDescriptor();
            writeColorTable();
            writeGraphicControlExtension();
            writeImageDescriptor();
            writeColorTable();
            writePixelData();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens a buffered file stream and writes the first frame. If a write fails the stream is
     * closed, and if the path cannot be opened the trace is printed and false is returned.
     */
    public boolean beginFile(String gifPath) {
        try {
            out = new BufferedOutputStream(new FileOutputStream(gifPath));
            boolean ok = begin(out);
            if (!ok) {
                closeStream();
            }
            return ok;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The first bitmap is prepared before beginFile so that begin has pixels and a palette to
     * write. A failure at any frame stops encoding, and after the first frame the file is closed
     * without its trailer. finish runs only once every frame has succeeded.
     */
    public void encodeGif(String gifPath, List<Bitmap> bitmaps) {
        for (int i = 0; i < bitmaps.size(); i++) {
            if (i == 0) {
                prepareFirstFrame(bitmaps.get(i));
                if (!beginFile(gifPath)) {
                    return;
                }
            } else {
                if (!appendFrame(bitmaps.get(i))) {
                    Logger.logMessage("-------appendFrame failed at frame " + i);
                    closeStream();
                    return;
                }
            }
        }
        finish();
    }

}
