/*
 * Holds one mention: the visible text put in the editor, its tagged form for sending, and the
 * target user.
 */
package cn.cynevel.android.renroro.party.widget.mention

/**
 *  @用户信息
 *  transformedText 格式 -> <CRUserAt>@{签名} <CRUserAt/>
 **/
data class MentionItemInfo(
        val originalText:String,
        val transformedText:String,
        val userId:String,
        val signature:String
) {

    var startPoint: Int = 0
    var endPoint: Int = 0

    companion object {
        fun createMention(userId: String, signature: String): MentionItemInfo {
            // The trailing space belongs to the mention, so span length counts it: signature Ann
            // gives "@Ann ", five characters.
            val originalText = "@$signature "
            val transformedText = String.format("<CRUserAt>@%s <CRUserAt/>",
                    signature)
            return MentionItemInfo(originalText, transformedText, userId, signature)
        }
    }
}
