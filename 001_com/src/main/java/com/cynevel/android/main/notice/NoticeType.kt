/*
 * Names the kinds of notice as string constants held in the companion of a marker annotation. Each
 * value is the same as its constant's name. Callers write NoticeType.FOLLOW_YOU even though the
 * companion is named.
 */
package com.cynevel.android.main.notice

/**
 * SOURCE retention means the annotation is not stored in class files, so it only marks values in
 * source and cannot be read at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NoticeType {
    companion object Constants2 {
        /**
         * 通知标题
         */
        const val NOTICE_TITLE = "NOTICE_TITLE"

        /**
         * 关注你
         */
        const val FOLLOW_YOU = "FOLLOW_YOU"

        /**
         * 喜欢了你的动态
         */
        const val LIKE_POST = "LIKE_POST"

        /**
         * 同感评论
         */
        const val LIKE_POST_COMMENT = "LIKE_POST_COMMENT"

        /**
         * 评论了你的动态
         */
        const val COMMENT_POST = "COMMENT_POST"

        /**
         * 在评论中提到了你
         */
        const val COMMENT_REMIND_USER = "COMMENT_REMIND_USER"

        /**
         * 在动态中提到了你
         */
        const val POST_REMIND_USER = "POST_REMIND_USER"

        /**
         * 回复了你的评论
         */
        const val REPLY_COMMENT = "REPLY_COMMENT"

        /**
         * 动态详情
         */
        const val POST_DETAIL = "POST_DETAIL"

        /**
         * 给你点投票
         */
        const val VOTE_POST = "VOTE_POST"

        /**
         * 送礼给你了
         */
        const val GIFT_POST = "GIFT_POST"
        const val EXPOSURE_FINISH = "EXPOSURE_FINISH"
        const val USER_DAY0_GUIDE = "USER_DAY0_GUIDE"

        const val PUSH_NOTIFY_SOULER_VISITED = "PUSH_NOTIFY_SOULER_VISITED" // 来访提醒
        const val PUSH_NOTIFY_DAILY_VISITED_COUNT = "PUSH_NOTIFY_DAILY_VISITED_COUNT" // 今日来访
        const val NEW_PARTY_ROOM_REMINDER = "NEW_PARTY_ROOM_REMINDER" // 有新开播
        const val NORMAL_FORMAT = "NORMAL_FORMAT" // 通用格式通知
    }
}
