/*
 * Stand-in for Google Mobile Ads' media view (an ad service, not rebuilt here): a plain frame that
 * keeps the scale type it is given; no ad media is ever played in it.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }
}
