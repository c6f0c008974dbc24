/*
 * Builds H5 page addresses by putting a host, chosen from the H5 environment setting, in front of
 * a hash route path. The vals are computed once, when the companion is initialized, so a later
 * environment change does not reach them. getBlockedAccountUrl, getDressUpUrl, getLevelUrl and
 * getRankKey call selectHost on every call and follow the current setting.
 */
package app.sdk.constants

import app.avatar.DataCenter
import app.util.PreferenceUtils
import com.cynevel.android.middleware.R

/**
 * H5 page URLs.
 */

class H5Urls {

    companion object {

        /**
         * Environment 0 uses appHost and environment 1 uses preIntlAppHost. The pre host uses
         * plain http.
         */
        private const val appHost = "https://app.service.example/"
        private const val preIntlAppHost = "http://pre-intl-app.service.example/"

        /**
         * A const, so it stays the same whatever getH5Env returns.
         */
        const val mobileIntroUrl = "https://m.service.example/intro"
        
        /**
         * 金币
         */

        val coinUrl = selectHost() + "app/#/coin"
        
        /**
         * 会员
         */
        @JvmField
        val vipUrl = selectHost() + "app/#/vip"
        
        @JvmField
        val meetingUrl = selectHost() + "app/#/meeting"
        
        /**
         * 用户反馈
         */

        val feedbackUrl = selectHost() + "app/#/feedback"

        /** 账号封禁说明 */
        fun getBlockedAccountUrl() = selectHost() + "app/#/blocked"

        /** 节日装扮活动 */
        fun getDressUpUrl() = selectHost() + "app/#/dress"

        /** The user level page (the room's level badges open it). */
        fun getLevelUrl() = selectHost() + "app/#/level"
        
        /**
         * 虚拟形象
         */

        val avatarCreateUrl = selectHost() + "avator/#/avatar/create"
        
        /**
         * 用户协议
         */

        val agreementUrl = selectHost() + "app/#/agreement"

        val policyUrl = selectHost() + "app/#/policy"

        val interestUrl = selectHost() + "question/#/interest"

        val interestCardUrl = selectHost() + "question/#/interest/card"

        val coinQaUrl = selectHost() + "app/#/coin/qa"

        val reportUrl = selectHost() + "app/#/report"

        /**
         * 注销账号
         */

        val destroyAccountUrl = selectHost() + "app/#/destroy"

        /**
         * 主题商店
         */

        val themeStoreUrl = selectHost() + "app/#/theme-store"

        /**
         * The query comes after the '#', so it is part of the fragment. Only the page script reads
         * it, and it is not sent to the server.
         */
        val reportQuestionUrl = selectHost() + "app/#/report?questionType=3&selectDisabled=true&showTips=true"

        /**
         * Party 举报页
         */
        val partyReportUrl = selectHost() + "app/#/party/report"

        /**
         * Party 规则说明页
         */
        val partyRulesUrl = selectHost() + "app/#/party/rules"

        /**
         * Party 标签页
         */
        val partyLabelUrl = selectHost() + "app/#/party/label"

        /**
         * Party 排行榜页
         */
        fun getRankKey() = selectHost() + "app/#/party/rank"

        /**
         * 礼物
         */
        val giftUrl = selectHost() + "app/#/gift"

        /**
         * 礼物列表
         */
        val giftListUrl = selectHost() + "app/#/gift/list"

        /**
         * 礼物记录
         */
        val giftHistoryUrl = selectHost() + "app/#/gift/history"

        /**
         * 个人资料 - 邮箱
         */
        val profileEmailUrl = selectHost() + "app/#/profile/email"

        /**
         * 会员气泡
         */
        val vipBubbleUrl = selectHost() + "app/#/vip/bubble"

        /**
         * 会员订阅页（viewport=cover）
         */
        @JvmField
        val vipSubscribeUrl = selectHost() + "app/#/vip/subscribe?viewport=cover"

        /**
         * Any other value, such as 2, reads a host stored under the sp_h5_ip_host resource key.
         * Paths are appended directly, so that stored host needs a trailing slash.
         */
        private fun selectHost(): String {
            return when (DataCenter.getH5Env()) {
                0 -> appHost
                1 -> preIntlAppHost
                else -> PreferenceUtils.getStringByResId(R.string.sp_h5_ip_host)
            }
        }
    }
}
