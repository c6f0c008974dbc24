/*
 * Parcelable record of one user's dice wager: profile fields, bet type, coin amount and result
 * type, all nullable.
 */
package cn.cynevel.android.renroro.bean

import android.os.Parcelable
import com.cynevel.android.middleware.demand.user.UserManager
import kotlinx.android.parcel.Parcelize

/**
 * 色子赌注列表 数据
 */
@Parcelize
data class GambleDiceRecordInfo(
        val userId: String?,
        val signature: String?,
        val avatarUrl: String?,
        val garlandUrl: String?,
        val diceBet: RoomGambleDiceBetType?,//赌注
        val diceCoin: Int?,//赌注币的数量
        val resultType: RoomGambleDiceResultType?//结果类型
) : Parcelable {
    companion object {
        fun createDefault(): GambleDiceRecordInfo {
            // Fills only the current user's id from UserManager; every other field is null.
            return GambleDiceRecordInfo(UserManager.getUserId(), null,null,null,null,null,null)
        }
    }
}
