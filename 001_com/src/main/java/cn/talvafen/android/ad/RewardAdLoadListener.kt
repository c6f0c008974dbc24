/*
 * Reports loaded rewarded ads as a list, or a failure message.
 */
package cn.talvafen.android.ad

import com.google.android.gms.ads.rewarded.RewardedAd

interface RewardAdLoadListener {
    fun onLoaded(ads: List<RewardedAd>)
    fun onLoadFail(msg: String)
}
