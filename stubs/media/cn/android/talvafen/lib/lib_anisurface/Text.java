/*
 * Stand-in for the TextSurface text-animation library (not served): one line of text with its
 * size, colour, alpha and place on the surface.
 */
package cn.android.talvafen.lib.lib_anisurface;

public class Text {
    final String value;
    final float size;
    final int color;
    final int alpha;
    /** Offset of the text's start from the surface's centre, in pixels; align wins when set. */
    final float x;
    final float y;
    final int align;

    Text(String value, float size, int color, int alpha, float x, float y, int align) {
        this.value = value;
        this.size = size;
        this.color = color;
        this.alpha = alpha;
        this.x = x;
        this.y = y;
        this.align = align;
    }
}
