package app.camera.sticker;

/**
 * Reduces a frame's colours to a 256-entry GIF palette. Pixels come as blue, green, red bytes; the
 * palette is a fixed 3-3-2 split of that space (8 blues, 8 greens, 4 reds), and each pixel maps to
 * its cell.
 */
public class ColorQuantizer {
    public final byte[] pixels;
    public final int length;
    public final int sampleFactor;

    public ColorQuantizer(byte[] pixels, int length, int sampleFactor) {
        this.pixels = pixels;
        this.length = length;
        this.sampleFactor = sampleFactor;
    }

    /** The palette, three bytes (blue, green, red) an entry. */
    public byte[] buildColorMap() {
        byte[] map = new byte[256 * 3];
        for (int i = 0; i < 256; i++) {
            map[i * 3] = (byte) (((i >> 5) & 7) * 255 / 7);
            map[i * 3 + 1] = (byte) (((i >> 2) & 7) * 255 / 7);
            map[i * 3 + 2] = (byte) ((i & 3) * 255 / 3);
        }
        return map;
    }

    public int mapToIndex(int blue, int green, int red) {
        return ((blue * 7 + 127) / 255) << 5 | ((green * 7 + 127) / 255) << 2 | ((red * 3 + 127) / 255);
    }
}
