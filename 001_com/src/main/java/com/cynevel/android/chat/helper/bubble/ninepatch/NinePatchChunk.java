package com.cynevel.android.chat.helper.bubble.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import i.x.a.b.l.q1.ninepatch.NinePatchBitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * The stretch and padding marks of a raw .9.png bitmap, as downloaded: black pixels on its 1-pixel
 * border (top and left mark the stretchable columns and rows, bottom and right the content area).
 * toBytes gives them in the chunk layout that NinePatchDrawable reads.
 */
public class NinePatchChunk {

    private static final int NO_COLOR = 0x00000001;

    public final int[] xDivs;
    public final int[] yDivs;
    public final Rect padding = new Rect();

    public NinePatchChunk(int[] xDivs, int[] yDivs) {
        this.xDivs = xDivs;
        this.yDivs = yDivs;
    }

    /**
     * The bitmap without its border, stretched where the border marks it; null when the bitmap
     * carries no stretch marks (it is then no nine-patch).
     */
    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        if (bitmap == null || bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
            return null;
        }
        int width = bitmap.getWidth() - 2;
        int height = bitmap.getHeight() - 2;
        int[] top = new int[width];
        int[] left = new int[height];
        int[] bottom = new int[width];
        int[] right = new int[height];
        bitmap.getPixels(top, 0, width, 1, 0, width, 1);
        bitmap.getPixels(bottom, 0, width, 1, bitmap.getHeight() - 1, width, 1);
        bitmap.getPixels(left, 0, 1, 0, 1, 1, height);
        bitmap.getPixels(right, 0, 1, bitmap.getWidth() - 1, 1, 1, height);
        NinePatchChunk chunk = new NinePatchChunk(marks(top), marks(left));
        if (chunk.xDivs.length == 0 && chunk.yDivs.length == 0) {
            return null;
        }
        int[] horizontal = marks(bottom);
        int[] vertical = marks(right);
        if (horizontal.length > 0) {
            chunk.padding.left = horizontal[0];
            chunk.padding.right = width - horizontal[horizontal.length - 1];
        }
        if (vertical.length > 0) {
            chunk.padding.top = vertical[0];
            chunk.padding.bottom = height - vertical[vertical.length - 1];
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, width, height);
        return new NinePatchBitmap(content, chunk).toDrawable(context.getResources(), srcName);
    }

    /**
     * Start and end (exclusive) of each run of black pixels.
     */
    private static int[] marks(int[] pixels) {
        List<Integer> runs = new ArrayList<>();
        boolean inRun = false;
        for (int i = 0; i <= pixels.length; i++) {
            boolean black = i < pixels.length && pixels[i] == Color.BLACK;
            if (black != inRun) {
                runs.add(i);
                inRun = black;
            }
        }
        int[] result = new int[runs.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = runs.get(i);
        }
        return result;
    }

    /**
     * The chunk as NinePatchDrawable reads it: counts, padding, then the x and y divisions and one
     * NO_COLOR entry for each region.
     */
    public byte[] toBytes() {
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        ByteBuffer buffer = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors)).order(ByteOrder.nativeOrder());
        buffer.put((byte) 1).put((byte) xDivs.length).put((byte) yDivs.length).put((byte) colors);
        buffer.putInt(0).putInt(0);
        buffer.putInt(padding.left).putInt(padding.right).putInt(padding.top).putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
