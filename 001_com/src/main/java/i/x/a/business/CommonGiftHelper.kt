package i.x.a.business

import android.app.Activity
import app.camera.dictionary.JsonUtils
import com.cynevel.android.business.bean.SendGiftResult
import com.cynevel.android.entity.business.Commodity
import com.cynevel.android.entity.business.ICommonGift
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import i.x.a.business.pay.PayRepository

/**
 * The common way to give a gift (BusinessService.getCommonGift): both calls send it through pay's
 * gift endpoint; giveCommonGift hands back the gift that was given, sendGiftServer only whether
 * the server took the order.
 */
object CommonGiftHelper : ICommonGift {

    override fun giveCommonGift(activity: Activity, userId: String, faceId: String, presenterSource: String,
                                callBack: (Commodity) -> Unit, failureCallBack: () -> Unit) {
        PayRepository.sendGift2(userId, faceId, presenterSource, null, null, object : SimpleHttpCallback<SendGiftResult>() {
            override fun onNext(result: SendGiftResult?) {
                // The endpoint answers with the middleware Commodity; the callers take the entity one of the same fields.
                callBack(JsonUtils.parseObject(JsonUtils.toJson(result?.actualGift), Commodity::class.java) ?: Commodity())
            }

            override fun onError(errorCode: Int, msg: String?) = failureCallBack()
        })
    }

    override fun sendGiftServer(activity: Activity, userId: String, faceId: String, presenterSource: String,
                                superType: String, callBack: (Boolean) -> Unit) {
        PayRepository.sendGift2(userId, faceId, presenterSource, null, null, object : SimpleHttpCallback<SendGiftResult>() {
            override fun onNext(result: SendGiftResult?) = callBack(true)

            override fun onError(errorCode: Int, msg: String?) = callBack(false)
        })
    }
}
