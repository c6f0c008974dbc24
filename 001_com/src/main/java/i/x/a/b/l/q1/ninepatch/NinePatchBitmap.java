package i.x.a.b.l.q1.ninepatch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.cynevel.android.chat.helper.bubble.ninepatch.NinePatchChunk;

public class NinePatchBitmap {

    /**
     * the source bitmap used to construct the 9 patch
     */
    public final Bitmap bitmap;
    /**
     * the 9 patch chunk, it contains all the stretching information, padding etc
     */
    public final NinePatchChunk chunk;

    /**
     * @param bitmap the source bitmap to construct 9patch
     * @param chunk  the nine patch chunk
     */
    public NinePatchBitmap(Bitmap bitmap, NinePatchChunk chunk) {
        this.bitmap = bitmap;
        this.chunk = chunk;
    }

    /**
     * Returns null when no bitmap was given, so callers must handle a null drawable.
     */
    public NinePatchDrawable toDrawable(Resources res, String srcName) {
        if (bitmap == null)
            return null;
        if (chunk == null) {
            // no chunk: wrap the bitmap as is, without padding
            return new NinePatchDrawable(res, bitmap, null, new Rect(), srcName);
        } else {
            // The chunk's serialized bytes supply the stretch regions, and its padding rectangle
            // supplies the content insets.
            return new NinePatchDrawable(res, bitmap, chunk.toBytes(), chunk.padding, srcName);
        }
    }
}
