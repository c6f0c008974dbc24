package cn.cynevel.android.renroro.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 摇色盅进度信息
 * @property state 当前状态
 * @property gambleDice 色盅信息
 * @property smallList 押小的用户
 * @property bigList 押大的用户
 * @property smallTotalCoin 押小投注总和
 * @property bigTotalCoin 押大投注总和
 * @property resultRemainMs 结果剩余时间（毫秒）
 * @property myRecord 用户自己的下注记录
 */
@Parcelize
data class RoomGambleDiceProcessInfo(
    val state: RoomGambleDiceState?,
    val gambleDice: GambleDiceInfo?,
    val smallList: List<GambleDiceRecordInfo>?,
    val bigList: List<GambleDiceRecordInfo>?,
    val smallTotalCoin: Int?,
    val bigTotalCoin: Int?,
    val resultRemainMs: Long?,
    val myRecord: GambleDiceRecordInfo?
) : Parcelable
