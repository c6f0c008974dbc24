/*
 * Lifecycle callbacks for showing a rewarded ad, including when the reward is earned.
 */
package cn.talvafen.android.ad

interface RewardAdShowListener {
    fun onShowed()
    fun onShowFailed(msg: String)
    fun onClosed()
    fun onEarned()
}
