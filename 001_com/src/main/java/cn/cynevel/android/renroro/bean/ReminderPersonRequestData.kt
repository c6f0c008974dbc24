package cn.cynevel.android.renroro.bean

/**
 * One page of the users whose rooms the current user is reminded of; cursor "-1" marks the last.
 */
data class ReminderPersonRequestData(
    val cursor: String,
    val list: MutableList<ReminderPersonInfo>
)
