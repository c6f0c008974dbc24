/*
 * Stand-in for Google Mobile Ads' media content of a native ad (an ad service, not rebuilt here):
 * no ad is ever loaded, so nothing implements it; the app's ad view reads its main image.
 */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
