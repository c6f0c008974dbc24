package cn.talvafen.android.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the native GIF decoder library: loads a GIF file and hands its frames out by
 * index, decoded by Glide's GIF decoder.
 */
public class GifDecoder {
    public final StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));

    public boolean load(String path) {
        try {
            return path != null && decoder.read(Files.readAllBytes(new File(path).toPath())) == StandardGifDecoder.STATUS_OK
                    && decoder.getFrameCount() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    public int getFrameCount() {
        return decoder.getFrameCount();
    }

    /** Frames are decoded in order, so asking for an earlier frame starts again from the first. */
    public Bitmap getFrame(int index) {
        if (index < 0 || index >= decoder.getFrameCount()) {
            return null;
        }
        if (index <= decoder.getCurrentFrameIndex()) {
            decoder.resetFrameIndex();
        }
        while (decoder.getCurrentFrameIndex() < index) {
            decoder.advance();
            if (decoder.getCurrentFrameIndex() < index) {
                decoder.getNextFrame();
            }
        }
        return decoder.getNextFrame();
    }
}
