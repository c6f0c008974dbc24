/*
 * Span that turns on the paint's fake-bold flag and then applies the StyleSpan style, both when
 * drawing and when measuring. Doing it in both places keeps measured text widths in line with the
 * drawn glyphs.
 */
package com.cynevel.android.login.view;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.StyleSpan;

/**
 * 自定义加粗粗，实现更细的加粗Span,不修改text
 *
 */
@SuppressLint("ParcelCreator") public class BoldStyleSpan extends StyleSpan {

    public BoldStyleSpan(int style) {
        super(style);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(true);
        super.updateDrawState(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setFakeBoldText(true);
        super.updateMeasureState(paint);
    }
}
