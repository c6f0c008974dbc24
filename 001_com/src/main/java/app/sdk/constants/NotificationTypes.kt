/*
 * A source-retained annotation whose companion holds notification type strings. The annotation is
 * gone after compilation, so only the constants are left at runtime.
 */
package app.sdk.constants

/**
 * Notification type values.
 */

@Retention(AnnotationRetention.SOURCE)
annotation class NotificationTypes {


    /**
     * As const vals, these become static fields for Java and can be used in when branches.
     */
    companion object {

        const val noticeTitleKey = "NOTICE_TITLE"
        const val followYouKey = "FOLLOW_YOU"
        const val likePostKey = "LIKE_POST"
        const val likePostCommentKey = "LIKE_POST_COMMENT"
        const val commentPostKey = "COMMENT_POST"
        const val replyCommentKey = "REPLY_COMMENT"
        const val postDetailKey = "POST_DETAIL"
        const val votePostKey = "VOTE_POST"
        const val giftPostKey = "GIFT_POST"
        const val exposureFinishKey = "EXPOSURE_FINISH"
        const val pushSoulerVisitedKey = "PUSH_NOTIFY_SOULER_VISITED"
        const val pushDailyVisitedCountKey = "PUSH_NOTIFY_DAILY_VISITED_COUNT"
        const val newPartyRoomReminderKey = "NEW_PARTY_ROOM_REMINDER"
    }

}
