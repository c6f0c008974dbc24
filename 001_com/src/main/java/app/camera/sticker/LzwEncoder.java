package app.camera.sticker;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a frame's palette indexes as GIF image data: the code size byte, the variable-length LZW
 * codes (9 to 12 bits, low bits first) in sub-blocks of at most 255 bytes, and the block
 * terminator.
 */
public class LzwEncoder {
    private static final int MAX_BITS = 12;
    private static final int MAX_CODES = 1 << MAX_BITS;

    public final int width;
    public final int height;
    public final byte[] pixels;
    public final int initCodeSize;

    private OutputStream out;
    private final byte[] block = new byte[256];
    private int blockSize;
    private int bitBuffer;
    private int bitCount;
    private int codeBits;
    private int maxCode;
    private int nextCode;
    private boolean clearPending;

    public LzwEncoder(int width, int height, byte[] pixels, int colorDepth) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.initCodeSize = Math.max(2, colorDepth);
    }

    public void encode(OutputStream out) throws IOException {
        this.out = out;
        out.write(initCodeSize);
        int clearCode = 1 << initCodeSize;
        int endCode = clearCode + 1;
        codeBits = initCodeSize + 1;
        maxCode = (1 << codeBits) - 1;
        nextCode = clearCode + 2;
        Map<Integer, Integer> table = new HashMap<>();

        output(clearCode);
        int count = Math.min(width * height, pixels.length);
        if (count > 0) {
            int prefix = pixels[0] & 0xff;
            for (int i = 1; i < count; i++) {
                int c = pixels[i] & 0xff;
                int key = (c << MAX_BITS) + prefix;
                Integer code = table.get(key);
                if (code != null) {
                    prefix = code;
                    continue;
                }
                output(prefix);
                prefix = c;
                if (nextCode < MAX_CODES) {
                    table.put(key, nextCode++);
                } else {
                    table.clear();
                    nextCode = clearCode + 2;
                    clearPending = true;
                    output(clearCode);
                }
            }
            output(prefix);
        }
        output(endCode);
        if (bitCount > 0) {
            writeByte(bitBuffer & 0xff);
        }
        flushBlock();
        out.write(0);
    }

    private void output(int code) throws IOException {
        bitBuffer |= code << bitCount;
        bitCount += codeBits;
        while (bitCount >= 8) {
            writeByte(bitBuffer & 0xff);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        if (clearPending) {
            codeBits = initCodeSize + 1;
            maxCode = (1 << codeBits) - 1;
            clearPending = false;
        } else if (nextCode > maxCode && codeBits < MAX_BITS) {
            codeBits++;
            maxCode = codeBits == MAX_BITS ? MAX_CODES : (1 << codeBits) - 1;
        }
    }

    private void writeByte(int b) throws IOException {
        block[blockSize++] = (byte) b;
        if (blockSize == 255) {
            flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        if (blockSize > 0) {
            out.write(blockSize);
            out.write(block, 0, blockSize);
            blockSize = 0;
        }
    }
}
