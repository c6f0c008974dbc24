package app.media.model.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * The bytes of a video packed in the app's resources (an android.resource:// Uri), read once into
 * memory and served to the player by position.
 */
public class ResourceDataSource implements IMediaDataSource {

    private final byte[] data;

    private ResourceDataSource(byte[] data) {
        this.data = data;
    }

    public static ResourceDataSource fromUri(Context context, Uri uri) {
        byte[] data = new byte[0];
        try (AssetFileDescriptor fd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (fd != null) {
                data = new byte[(int) fd.getLength()];
                try (InputStream in = fd.createInputStream()) {
                    int read = 0;
                    int n;
                    while (read < data.length && (n = in.read(data, read, data.length - read)) >= 0) {
                        read += n;
                    }
                }
            }
        } catch (IOException e) {
            data = new byte[0];
        }
        return new ResourceDataSource(data);
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (position >= data.length) {
            return -1;
        }
        int count = (int) Math.min(size, data.length - position);
        System.arraycopy(data, (int) position, buffer, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return data.length;
    }

    @Override
    public void close() {
    }
}
