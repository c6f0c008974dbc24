package cn.cynevel.android.renroro.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 掷色子 发色子主人信息
 */
@Parcelize
data class GambleDiceInfo(
        @SerializedName("id") val gambleDiceId: Long?,
        val userId: String?,
        val signature: String?,
        val avatarUrl: String?,
        val garlandUrl: String?,
        val targetId: Long?,
        val maxParticipant: Int?,
        val maxCoin: Int?,
        val diceResult: Int?//掷色子点数
) : Parcelable
