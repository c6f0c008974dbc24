/*
 * Adapts a successful Huawei IAP consume task into a plain onSuccess call on a
 * CoinConsumeProductInterface.
 */
package app.pay.huawei

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.cynevel.android.pay.hwpay.CoinConsumeProductInterface

internal class ConsumeSuccessListener<TResult>(
    private val consumeProductListener: CoinConsumeProductInterface
) : OnSuccessListener<ConsumeOwnedPurchaseResult> {

    /**
     * The result may be null, and its contents are ignored; only completion is reported.
     */
    override fun onSuccess(result: ConsumeOwnedPurchaseResult?) {
        consumeProductListener.onSuccess()
    }
}
