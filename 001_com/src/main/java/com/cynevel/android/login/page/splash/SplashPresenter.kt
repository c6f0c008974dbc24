/*
 * Runs the app's startup sequence and then routes the splash screen according to the user's login
 * state. The order is fixed: cold-start counting, the second- and seventh-day registration
 * reports, LoginHelper.onAppStart, then dispatch. The two report methods keep their progress only
 * in SharedPrefsHelper keys, so each report fires at most once across launches.
 */
package com.cynevel.android.login.page.splash

import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.cynevel.android.entity.login.UserLoginState
import com.cynevel.android.login.util.LoginHelper
import com.cynevel.android.login.util.SoulLoginHelper
import com.cynevel.android.middleware.config.ConfigHelper
import com.cynevel.android.middleware.demand.attribution.AttributionHelper
import app.mvp.BasePresenter
import mvp.LoginModel
import prefs.SharedPrefsHelper
import java.util.Calendar

class SplashPresenter constructor(view: ISplashView) :
    BasePresenter<ISplashView, LoginModel>(view, LoginModel.getInstance()) {

    fun runStartupTasks() {
        reportColdStartCount()
        reportSecondAndSeventhDay()
        LoginHelper.onAppStart()
        dispatchByLoginState()
    }

    /** The day-of-year of year's last day, 365 or 366. */
    private fun daysInYear(year: Int): Int {
        val yearEnd = Calendar.getInstance()
        yearEnd.set(year, Calendar.DECEMBER, 31)
        return yearEnd.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Counts cold starts and records the day-of-year of the first one. The next-day report fires
     * once, when today's day-of-year is exactly one more than that stored day. For example, first
     * start on day 40 and relaunch on day 41 reports and sets the flag. A day before the stored one
     * counts across the year end, so day 365 followed by day 1 of a 365-day year gives 1.
     */
    fun reportColdStartCount() {
        val coldStartCount = SharedPrefsHelper.getInt("sp_cold_start_count", 0)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        if (coldStartCount == 0) {
            SharedPrefsHelper.putInt("sp_first_start_time", today)
        }
        // On the first launch this reads back the day just written, so the difference is 0.
        val firstStartDay = SharedPrefsHelper.getIntValue("sp_first_start_time")
        val hasReportedNextDay = SharedPrefsHelper.getBoolean("sp_report_next_day_start")
        val dayDiff = if (today < firstStartDay) {
            today + daysInYear(Calendar.getInstance().get(Calendar.YEAR) - 1) - firstStartDay
        } else today - firstStartDay
        if (dayDiff == 1 && !hasReportedNextDay) {
            AttributionHelper.onUserNextDayOpen()
            SharedPrefsHelper.putBoolean("sp_report_next_day_start", true)
        }
        SharedPrefsHelper.putInt("sp_cold_start_count", coldStartCount + 1)
    }

    // The stored value has the form "year,dayOfYear,reportedStage".
    fun reportSecondAndSeventhDay() {
        // The third field is a stage: 0 means nothing has been reported yet, 1 means the second
        // day has been reported, and 2 means both have. For example, a stored day of 100 at stage
        // 0 reports on day 101 and becomes stage 1. Stage 1 then reports on day 106 and becomes
        // stage 2. Both checks also count across a year end, and the seventh-day report fires only
        // after the second-day report.
        try {
            val dayInfo = SharedPrefsHelper.getString("sp_register_day")
            val split = dayInfo.split(",")
            // A missing value, or one with fewer than three comma-separated fields, returns
            // without reporting.
            if (split.isEmpty() || split.size < 3) return
            val year = split[0].toInt()
            val day = split[1].toInt()
            val count = split[2].toInt()
            val yearNow = Calendar.getInstance().get(Calendar.YEAR)
            val dayNow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
            val dayDiff = if (yearNow == year + 1) {
                dayNow + daysInYear(year) - day
            } else if (yearNow == year) dayNow - day else -1
            if (dayDiff == 1 && count == 0) {
                SOLogUtil.info("report second day open")
                AttributionHelper.onUserSecondDayOpen()
                SharedPrefsHelper.putString("sp_register_day", "$year,$day,1")
            }
            if (dayDiff == 6 && count == 1) {
                SOLogUtil.info("report seventh day open")
                AttributionHelper.onUserSevenDayOpen()
                SharedPrefsHelper.putString("sp_register_day", "$year,$day,2")
            }
        } catch (e: Exception) {
            SOLogUtil.errorWithThrowable(e, "AppsFlyerLib: open report error")
        }
    }

    fun dispatchByLoginState() {
        // HAS_TOKEN loads config instead of navigating, and any unlisted state does nothing.
        SoulLoginHelper.dispatchLoginModule { loginState ->
            when (loginState) {
                UserLoginState.NOT_LOGIN -> view.dispatchPageNotLogin()
                UserLoginState.HAS_TOKEN -> ConfigHelper.loadConfig()
                UserLoginState.INPUT_REGION -> view.toSetRegionPage()
                UserLoginState.MATCH_SOUL_USER -> view.toMeasureResultPage()
                UserLoginState.INPUT_USER_INFO -> view.toUserInfoPage()
                UserLoginState.WRITE_TEST_QUESTIONS -> view.toMeasureGuidePage()
                UserLoginState.TO_MAIN -> view.dispatchPageWithLogged()
                else -> {}
            }
        }
    }
}
