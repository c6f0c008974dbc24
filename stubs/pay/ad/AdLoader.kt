/*
 * Stand-in for the app's ad loader (an ad service, not rebuilt here): no native ad is ever loaded,
 * so it hands out no ad view and the feed's ad rows stay empty.
 */
package ad

import android.app.Activity
import cn.talvafen.android.ad.views.CustomNativeAdView

object AdLoader {
    fun getNativeAdView(activity: Activity): CustomNativeAdView? = null
}
