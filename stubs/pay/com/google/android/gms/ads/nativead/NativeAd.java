/*
 * Stand-in for Google Mobile Ads' native ad (an ad service, not rebuilt here): no ad is ever
 * loaded, so no instance exists; the app's ad view reads these members of one.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdReason;

import java.util.List;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract boolean isCustomMuteThisAdEnabled();

    public abstract List<MuteThisAdReason> getMuteThisAdReasons();

    public abstract void muteThisAd(MuteThisAdReason reason);

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
