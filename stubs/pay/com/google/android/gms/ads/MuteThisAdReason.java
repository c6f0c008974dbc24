/*
 * Stand-in for Google Mobile Ads' reason for muting an ad (an ad service, not rebuilt here): no ad
 * is ever loaded, so no reason is ever offered.
 */
package com.google.android.gms.ads;

public interface MuteThisAdReason {
    String getDescription();
}
