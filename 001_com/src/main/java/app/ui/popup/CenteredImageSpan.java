/*
 * Draws an inline image centred vertically on the surrounding text rather than on its baseline.
 * The constructors only pass their arguments to ImageSpan. draw places the drawable from the
 * paint's font metrics alone, so the vertical alignment argument some constructors accept does not
 * change where draw puts the image.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan (Context context, final Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan (Context context, final Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenteredImageSpan (Drawable b) {
        super(b);
    }
    public CenteredImageSpan(Drawable b, int verticalAlignment){
        super(b, verticalAlignment);
    }
    public CenteredImageSpan (Drawable b, String source) {
        super(b, source);
    }
    public CenteredImageSpan(Drawable b, String source, int verticalAlignment){
        super(b, source, verticalAlignment);
    }
    public CenteredImageSpan (Context context, Uri uri) {
        super(context, uri);
    }

    public CenteredImageSpan (Context context, Uri uri, int verticalAlignment) {
        super(context, uri, verticalAlignment);
    }

    public CenteredImageSpan (Context context, @DrawableRes int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan (Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        Drawable b = getDrawable();
        // The text centre is the midpoint of baseline plus descent and baseline plus ascent, where
        // ascent is negative; subtracting half the bounds bottom centres the image there. With y
        // 100, descent 10, ascent -40 and bottom 30: (110 + 60) / 2 - 15 = 70, so the image spans
        // 70 to 100 around 85.
        int transY = (y +
                fontMetricsInt.descent +
                y +
                fontMetricsInt.ascent) / 2 -
                b.getBounds().bottom / 2;

        // save and restore keep the translation from shifting whatever the canvas draws next.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
