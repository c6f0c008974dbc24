/*
 * Holds the event names for post votes and entry actions on the square. It also maps a list's
 * source key to that list's vote event name.
 */
package app.square.gift.cache

class PostVoteEvents {

    companion object {
        const val POST_AUDIO_BOX_ACCESS = "PostSquare_AudioBoxAccess" // 语音盒子
        const val POST_CHECK_IN_ACCESS = "PostSquare_CheckInAccess" // 签到
        const val POST_CHECK_IN_SUCCESS = "PostSquare_CheckInSuccess" // 签到

        const val FOLLOW_SQUARE_POST_VOTE = "FollowSquare_PostVote" // 关注广场
        const val NEWEST_SQUARE_POST_VOTE = "NewestSquare_PostVote" // 推荐广场
        const val SEARCH_SQUARE_POST_VOTE = "SearchSquare_PostVote"// 搜索广场
        const val SEARCH_RESULT_SQUARE_POST_VOTE = "SearchResultSquare_PostVote" //搜索结果
        const val TAG_SQUARE_POST_VOTE = "TagSquare_PostVote"// Tag广场页
        const val POST_DETAIL_POST_VOTE = "PostDetail_PostVote"// 动态详情页
        const val HOME_TA_MAIN_POST_VOTE = "HomeTaMain_PostVote" // 他人主页
        const val HOME_MAIN_POST_VOTE = "HomeMain_PostVote" // 主页

        /**
         * Only four source keys are mapped; for example, "RECOMMEND_SQUARE" gives
         * NEWEST_SQUARE_POST_VOTE. Any other key returns an empty string. The SEARCH_SQUARE, post
         * detail and both home vote constants are never returned from here.
         */
        fun eventForSource(source: String): String {
            when (source) {
                "FOLLOW_SQUARE" -> {
                    return FOLLOW_SQUARE_POST_VOTE
                }

                "SEARCH_RESULT_SQUARE" -> {
                    return SEARCH_RESULT_SQUARE_POST_VOTE
                }

                "TAG_SQUARE" -> {
                    return TAG_SQUARE_POST_VOTE
                }

                "RECOMMEND_SQUARE" -> {
                    return NEWEST_SQUARE_POST_VOTE
                }
            }
            return ""
        }
    }
}
