/*
 * The user id and signature returned for each mention sent.
 */
package cn.cynevel.android.renroro.party.widget.mention

data class MentionUserInfo(
        val userId: String?,
        val signature: String?,
)
