package cn.talvafen.android.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.camera.sticker.AnimatedGifEncoder;

/**
 * Stand-in for the native GIF encoder library: hands each frame on to the app's own AnimatedGifEncoder,
 * writing to the given file or Uri.
 */
public class GifEncoder {
    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST, ENCODING_TYPE_FAST, ENCODING_TYPE_NORMAL_LOW_MEMORY, ENCODING_TYPE_STABLE_HIGH_MEMORY
    }

    public final Context context;
    public AnimatedGifEncoder encoder;
    public OutputStream out;
    public boolean started;

    public GifEncoder(Context context) {
        this.context = context;
    }

    public void init(int width, int height, String path, EncodingType type) throws FileNotFoundException {
        open(new FileOutputStream(path));
    }

    public void initWithUri(int width, int height, Uri uri, EncodingType type) throws FileNotFoundException {
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        open(out);
    }

    private void open(OutputStream out) {
        encoder = new AnimatedGifEncoder();
        this.out = new BufferedOutputStream(out);
        started = false;
    }

    /** The first frame sets the size and starts the file; later frames are appended. */
    public boolean encodeFrame(Bitmap frame, int delayMs) {
        if (encoder == null) {
            return false;
        }
        encoder.frameDelay = delayMs / 10;
        if (!started) {
            started = true;
            encoder.prepareFirstFrame(frame);
            return encoder.begin(out);
        }
        return encoder.appendFrame(frame);
    }

    public void close() {
        if (encoder != null && started) {
            encoder.finish();
        }
        encoder = null;
    }
}
