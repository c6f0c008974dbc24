package app.zip.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class allow us to limit how many bytes are read from an input stream
 */
public class LimitedInputStream extends InputStream {

    public final InputStream in;

    public final int limit;

    public int count = 0;

    public boolean exhausted;

    public LimitedInputStream(InputStream in, int limit) {
        exhausted = false;
        this.in = in;
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int available() throws IOException {
        // Reports the bytes left under the limit, not what the wrapped stream could deliver
        // without blocking.
        if (exhausted || count >= limit)
            return 0;
        return limit - count;
    }

    @Override
    public int read(byte b[]) throws IOException {
        if (exhausted || count >= limit) {
            exhausted = true;
            return -1;
        }
        // Caps the request at what is left under the limit. With limit 100 and count 90, a
        // 4096-byte array gets at most 10 bytes.
        int toRead = Math.min(b.length, limit - count);
        int readThisTime = in.read(b, 0, toRead);
        // Only positive results are counted, so an end-of-stream -1 never lowers count.
        if (readThisTime > 0)
            count += readThisTime;
        return readThisTime;
    }

    @Override
    public long skip(long n) throws IOException {
        if ((exhausted) || (count >= limit)) {
            exhausted = true;
            return -1;
        } else {
            n = Math.min(available(), n);
            n = in.skip(n);
            count += n;
            return n;
        }
    }

    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        if (exhausted || count >= limit) {
            exhausted = true;
            return -1;
        } else {
            length = Math.min(length, limit - count);
            int rc = in.read(b, offset, length);
            if (rc > 0)
                count += rc;
            return rc;
        }
    }

    @Override
    public int read() throws IOException {
        if ((exhausted) || (count >= limit)) {
            exhausted = true;
            return -1;
        }
        int b = in.read();
        // An underlying end of stream sets exhausted, so later calls return -1 without reading the
        // wrapped stream again.
        if (b < 0)
            exhausted = true;
        else
            count += 1;
        return b;
    }

}
