/*
 * Stand-in for Google Mobile Ads' rewarded ad (an ad service, not rebuilt here): no ad is ever
 * loaded, so no instance exists; the app's ad listeners name the type only.
 */
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
