/*
 * Holds string key constants in one object with no state or logic. Most values use a lower-case
 * "sp_" prefix, while two use upper case, so callers should refer to the constants rather than
 * retype the strings.
 */
package i.x.a.k.v.prefs

object PrefKeys {

    /**
     * Each value is the literal key, so changing one would leave anything already stored under the
     * old string unreachable through this constant.
     */
    const val nightMode = "sp_night_mode"
    const val lastReadFeedbackMessageTime = "sp_last_read_feedback_message_time"
    const val followUnreadTimestamp = "sp_follow_unread_timestemp"
    const val tipSensitive = "sp_tip_sensitive"
    const val testCardVersion = "sp_test_card_version"
    const val planetRegisterMatchCompleted = "SP_PLANET_REGISTER_MATCH_COMPLETED"//注册时, 行星匹配是否完成
    const val planetExposureTipsClick = "SP_PLANET_EXPOSURE_TIPS_CLICK"

    const val normalMatchGender = "sp_normal_match_gender"
    const val keyboardHeight = "sp_keyboard_height"

    const val registerDay = "sp_register_day"

    /** 冷启动次数 */
    const val coldStartCount = "sp_cold_start_count"

    /** 第一次启动app的时间 */
    const val firstStartTime = "sp_first_start_time"

    const val reportNextDayStart = "sp_report_next_day_start"

    /** 记录已经上报完成首次启动事件 */
    const val firstStartUpload = "sp_first_start_upload"

    const val deviceActivate = "sp_device_activate"

    /** 发布匿名内容介绍 */
    const val publishAnonymousIntroduced = "sp_publish_anonymous_introduced"

    const val clickHwNewUserBenefit = "sp_click_hw_new_user_benefit"

    /** 是否显示更新位置 */
    const val showUpdateLocationDialog = "sp_show_update_location_dialog"
}
