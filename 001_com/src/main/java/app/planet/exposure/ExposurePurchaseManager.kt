/*
 * Holds process-wide state for the planet exposure purchase: the last item identity from the
 * server and whether an exposure is running. requestExposureQualification opens the pay dialog,
 * either directly or after a server check, and uses the requesting flag to drop overlapping calls.
 * loadExposureInfo refreshes the state and drives two caller callbacks, and reset clears all three
 * fields.
 */
package app.planet.exposure

import app.api.ErrorToastCallback
import app.common.AppForegroundTracker
import app.service.business.BusinessServiceProvider
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.planet.R
import com.cynevel.android.planet.bean.ExposureInfo
import com.cynevel.android.planet.bean.ExposureQualificationInfo
import planet.remote.PlanetRequests

object ExposurePurchaseManager {
    /**
     * Guards against overlapping qualification requests; each exit path must clear it, or later
     * calls return early.
     */
    private var requesting = false

    @JvmStatic
    var itemIdentity = ""
        private set

    @JvmStatic
    var exposing: Boolean = false
        private set

    /**
     * 请求星球曝光服务的购买资格
     */
    @JvmStatic
    @JvmOverloads
    fun requestExposureQualification(constraint: Boolean = false) {
        if (requesting) {
            return
        }
        requesting = true
        // With constraint false, the server check is skipped and the pay dialog opens at once.
        if (constraint) {
            PlanetRequests.getPlanetExposureQualificationInfo2(object : ErrorToastCallback<ExposureQualificationInfo>() {

                override fun onNext(t: ExposureQualificationInfo) {
                    // itemIdentity is updated even when the purchase is refused.
                    itemIdentity = t.getItemIdentity()

                    if (t.getCanPurchase()) {
                        BusinessServiceProvider.getBusinessService()?.showPlanetExposurePayDialog()
                    } else {
                        showToast(t.getCannotPurchaseReason())
                    }
                    requesting = false
                }

                override fun onError(code: Int, errorMessage: String?) {
                    super.onError(code, errorMessage)
                    requesting = false
                }
            })
        } else {
            BusinessServiceProvider.getBusinessService()?.showPlanetExposurePayDialog()
            requesting = false
        }
    }

    @JvmStatic
    fun loadExposureInfo(refreshExposureView: (expireTime: Long, duration: Long) -> Unit,
                  requestStarData: () -> Unit) {
        // Cleared before the request, so exposing reads false while the call is running and after
        // an error.
        exposing = false
        PlanetRequests.getPlanetExposureInfo2(object : ErrorToastCallback<ExposureInfo>() {

            override fun onNext(exposureInfo: ExposureInfo) {
                itemIdentity = exposureInfo.getItemIdentity()
                // Any positive expire time counts as active; an expire time of 0 leaves exposing
                // false.
                exposing = exposureInfo.getExpireTime() > 0
                refreshExposureView.invoke(exposureInfo.getExpireTime(), exposureInfo.getTotalTime())
                requestStarData.invoke()
            }

            override fun onError(code: Int, errorMessage: String?) {
                super.onError(code, errorMessage)
                // On error the view refresh is skipped but star data is still requested, so the
                // caller's second step runs in both outcomes.
                requestStarData.invoke()
            }
        })
    }

    @JvmStatic
    fun reset() {
        requesting = false
        itemIdentity = ""
        exposing = false
    }

    private fun showToast(message: String?) {
        // The reason dialog shows only over a live foreground activity; otherwise the message is
        // dropped.
        val topActivity = MartianApp.getInstance()?.currentActivity ?: return
        if (topActivity.isDestroyed || AppForegroundTracker.inBackground) {
            return
        }
        if (!message.isNullOrEmpty()) {
            DialogUtils.showColoredMessageDialog(topActivity, message, R.string.common_alright)
        }
    }
}
