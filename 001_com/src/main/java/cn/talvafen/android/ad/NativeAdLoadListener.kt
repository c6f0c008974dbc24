/*
 * Callbacks for a native ad finishing loading and for a click on it.
 */
package cn.talvafen.android.ad

interface NativeAdLoadListener {
    fun onLoaded()
    fun onClicked()
}
