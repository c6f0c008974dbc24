package app.camera.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import testing.BackEndTest;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class AnimatedGifEncoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A recorded GIF: the frames are written as a GIF file whose first image decodes to its colours. */
    @Test
    public void framesBecomeAGifWhoseFirstImageDecodesBack() throws Exception {
        Bitmap red = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        red.setPixel(19, 9, Color.BLUE);
        Bitmap white = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        File gif = new File(folder.getRoot(), "out.gif");

        new AnimatedGifEncoder().encodeGif(gif.getPath(), Arrays.asList(red, white));

        byte[] b = Files.readAllBytes(gif.toPath());
        assertEquals("GIF89a", new String(b, 0, 6, "US-ASCII"));
        assertEquals(20, (b[6] & 0xff) | (b[7] & 0xff) << 8);
        assertEquals(0x3b, b[b.length - 1] & 0xff);
        int pos = 13;
        byte[] palette = (b[10] & 0x80) != 0 ? Arrays.copyOfRange(b, pos, pos += 3 << ((b[10] & 7) + 1)) : null;
        while ((b[pos] & 0xff) == 0x21) {
            pos += 2;
            while (b[pos] != 0) {
                pos += (b[pos] & 0xff) + 1;
            }
            pos++;
        }
        assertEquals(0x2c, b[pos] & 0xff);
        int flags = b[pos + 9] & 0xff;
        pos += 10;
        if ((flags & 0x80) != 0) {
            palette = Arrays.copyOfRange(b, pos, pos += 3 << ((flags & 7) + 1));
        }
        int minCodeSize = b[pos++];
        java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
        while (b[pos] != 0) {
            data.write(b, pos + 1, b[pos] & 0xff);
            pos += (b[pos] & 0xff) + 1;
        }
        int[] indexes = decodeLzw(data.toByteArray(), minCodeSize);
        assertEquals(200, indexes.length);
        assertArrayEquals(new int[]{255, 0, 0}, rgb(palette, indexes[0]));
        assertArrayEquals(new int[]{255, 0, 0}, rgb(palette, indexes[198]));
        assertArrayEquals(new int[]{0, 0, 255}, rgb(palette, indexes[199]));
    }

    private static int[] rgb(byte[] palette, int index) {
        return new int[]{palette[index * 3] & 0xff, palette[index * 3 + 1] & 0xff, palette[index * 3 + 2] & 0xff};
    }

    private static int[] decodeLzw(byte[] data, int minCodeSize) {
        int clear = 1 << minCodeSize;
        List<int[]> table = new ArrayList<>();
        List<Integer> out = new ArrayList<>();
        int codeSize = minCodeSize + 1;
        int bits = 0;
        int bitCount = 0;
        int[] prev = null;
        for (byte value : data) {
            bits |= (value & 0xff) << bitCount;
            bitCount += 8;
            while (bitCount >= codeSize) {
                int code = bits & ((1 << codeSize) - 1);
                bits >>>= codeSize;
                bitCount -= codeSize;
                if (code == clear) {
                    table.clear();
                    for (int i = 0; i < clear + 2; i++) {
                        table.add(new int[]{i});
                    }
                    codeSize = minCodeSize + 1;
                    prev = null;
                    continue;
                }
                if (code == clear + 1) {
                    return out.stream().mapToInt(Integer::intValue).toArray();
                }
                int[] entry = code < table.size() ? table.get(code) : append(prev, prev[0]);
                for (int i : entry) {
                    out.add(i);
                }
                if (prev != null) {
                    table.add(append(prev, entry[0]));
                    if (table.size() == 1 << codeSize && codeSize < 12) {
                        codeSize++;
                    }
                }
                prev = entry;
            }
        }
        return out.stream().mapToInt(Integer::intValue).toArray();
    }

    private static int[] append(int[] prefix, int last) {
        int[] entry = Arrays.copyOf(prefix, prefix.length + 1);
        entry[prefix.length] = last;
        return entry;
    }
}
