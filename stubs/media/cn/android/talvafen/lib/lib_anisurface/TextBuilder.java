/*
 * Stand-in for the TextSurface text-animation library (not served): builds a Text.
 */
package cn.android.talvafen.lib.lib_anisurface;

import android.graphics.Color;

public class TextBuilder {
    private final String value;
    private float size = 14;
    private int color = Color.WHITE;
    private int alpha = 255;
    private float x;
    private float y;
    private int align;

    private TextBuilder(String value) {
        this.value = value;
    }

    public static TextBuilder create(String value) {
        return new TextBuilder(value);
    }

    public TextBuilder setSize(float size) {
        this.size = size;
        return this;
    }

    /** The alpha the text starts with (0-255), before any animation. */
    public TextBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public TextBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public TextBuilder setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public TextBuilder setPosition(int align) {
        this.align = align;
        return this;
    }

    public Text build() {
        return new Text(value, size, color, alpha, x, y, align);
    }
}
