package com.cynevel.android.entity.business

import android.app.Activity

/**
 * 为了让原有的各个礼物模块能够通用，故将各自的礼物接口封装为公共送礼物接口便于管理
 */
interface ICommonGift {

    /**
     * 送出礼物,创建已经封装了本地的播放礼物和权益代金券增加
     *
     * @param userId           被送礼物的用户id
     * @param faceId           送的礼物id
     * @param presenterSource  礼物的渠道
     * @param callBack         发送成功的回调
     * @param failureCallBack  发送失败的回调
     */
    fun giveCommonGift(
        activity: Activity,
        userId: String,
        faceId: String,
        presenterSource: String,
        callBack:(Commodity) -> Unit,
        failureCallBack:() -> Unit = {}
    )

    /**
     * 仅让服务端创建订单,不进行本地操作和播放
     *
     * @param userId           被送礼物的用户id
     * @param faceId           送的礼物id
     * @param presenterSource  礼物的渠道
     * @param superType        礼物类型：0表示普通礼物，1表示超级礼物
     * @param callBack         发送成功的回调
     */
    fun sendGiftServer(
        activity: Activity,
        userId: String,
        faceId: String,
        presenterSource: String,
        superType: String,
        callBack:(Boolean) -> Unit
    )
}
