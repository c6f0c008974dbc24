/*
 * Carries one dice-guess result: round data, the user's own record, winning records and coin
 * totals, all nullable; @Parcelize generates its Parcelable implementation.
 */
package cn.cynevel.android.renroro.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomGambleDiceResultInfo(
    // 竞猜响应结果
    val gambleDice: GambleDiceInfo?,
    // 我的竞猜记录
    val myRecord: GambleDiceRecordInfo?,
    // 我猜中的记录
    val winList: List<GambleDiceRecordInfo>?,
    // 赢取的金币
    val winTotalCoin: Int?,
    // 失去的金币
    val loseTotalCoin: Int?

): Parcelable
