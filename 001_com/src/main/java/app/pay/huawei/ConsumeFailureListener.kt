/*
 * Adapts a failed Huawei IAP consume task into error calls on a CoinConsumeProductInterface.
 */
package app.pay.huawei

import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hms.iap.IapApiException
import com.cynevel.android.pay.hwpay.CoinConsumeProductInterface

internal class ConsumeFailureListener(
    private val consumeProductListener: CoinConsumeProductInterface
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        if (e is IapApiException) {
            consumeProductListener.onError(e.statusCode, e.message ?: "")
        }
        // This runs for every exception, so an IapApiException reaches onError twice, first with
        // its status code and then by message only.
        consumeProductListener.onError(msg = e.message ?: "")
    }
}
