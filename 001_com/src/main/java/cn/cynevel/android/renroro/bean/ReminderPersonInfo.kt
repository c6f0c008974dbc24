/*
 * Holds one person's profile as an immutable value, where only garlandUrl may be null.
 */
package cn.cynevel.android.renroro.bean

/**
 * Data-class equality compares all seventeen properties, so matching id alone does not make two
 * instances equal.
 */
data class ReminderPersonInfo(
    val avatarParams: String,
    val avatarUrl: String,
    val backgroundUrl: Any,
    val birthday: Long,
    val createDays: Int,
    val createTime: Long,
    val garlandUrl: String?,
    val gender: Int,
    val id: Int,
    val introduce: Any,
    val planet: Int,
    val region: String,
    val signature: String,
    val state: Int,
    val userId: Int,
    val vip: Boolean,
    val vipExpiredTime: Long
)
