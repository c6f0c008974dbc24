/*
 * Runs the splash screen: it records cold-start and registration retention events in preferences,
 * clears the splash draft, then routes after a 500 ms delay. Retention reads a
 * "year,dayOfYear,stage" string and moves the stage on after each report. Routing first asks
 * UserStatusModel whether a saved login can be restored. If it can, config loads and the page is
 * chosen by an asynchronous status check; otherwise the choice page or the login page opens.
 */
package i.x.a.h.h.splash

import app.splash.push.SplashPreferences
import app.log.Logger
import com.cynevel.android.login.bean.UserStatus
import com.cynevel.android.login.page.splash.ISplashView
import com.cynevel.android.middleware.callback.ModelCallBack
import com.cynevel.android.middleware.config.ConfigHelper
import com.cynevel.android.middleware.demand.attribution.AttributionHelper
import io.reactivex.functions.Consumer
import app.mvp.BasePresenter
import app.util.PreferenceUtils
import app.rx.consumer.RxUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SplashPresenter(view: ISplashView, model: UserStatusModel) : BasePresenter<ISplashView, UserStatusModel>(view, model) {
    /**
     * Counts cold starts from the day of year of the very first start, and reports the next-day
     * open at most once, guarded by the stored flag.
     */
    private fun recordColdStart() {
        val coldStartCount = PreferenceUtils.getIntByKeyOrDefault("sp_cold_start_count", 0)
        val nowDay = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
        // The first-start day is written only on the very first launch, so every later launch
        // measures from it.
        if (coldStartCount == 0) {
            PreferenceUtils.putInt("sp_first_start_time", nowDay)
        }
        val firstStartDay = PreferenceUtils.getIntByKey("sp_first_start_time")
        val isReportNextDayStart = PreferenceUtils.getBooleanByKey("sp_report_next_day_start")
        // A smaller current day means the year rolled over, so the previous year's length is
        // added: a first start on day 365 of a 365-day year, opened on day 1, gives 1 + 365 - 365
        // = 1.
        val dayDiff = if (nowDay < firstStartDay) {
            nowDay + daysInYear(Calendar.getInstance()[Calendar.YEAR] - 1) - firstStartDay
        } else nowDay - firstStartDay
        if (dayDiff == 1 && !isReportNextDayStart) {
            AttributionHelper.onUserNextDayOpen()
            PreferenceUtils.putBoolean("sp_report_next_day_start", true)
        }
        PreferenceUtils.putInt("sp_cold_start_count", coldStartCount + 1)
    }

    /** The day-of-year of year's last day, 365 or 366. */
    private fun daysInYear(year: Int): Int {
        val yearEnd = Calendar.getInstance()
        yearEnd.set(year, Calendar.DECEMBER, 31)
        return yearEnd[Calendar.DAY_OF_YEAR]
    }

    private fun reportRegisterDayOpen() {
        try {
            val registerDay = PreferenceUtils.getStringByKey("sp_register_day")
            val days = registerDay.split(",").toTypedArray()
            if (days.isEmpty() || days.size < 3) return

            val registerYear = days[0].toInt()
            val registerDayOfYear = days[1].toInt()
            val secondDayReport = days[2].toInt()

            val calendar = Calendar.getInstance()
            val nowYear = calendar[Calendar.YEAR]
            val nowDay = calendar[Calendar.DAY_OF_YEAR]
            // A gap of more than one calendar year gives -1, which matches no report. Registered
            // on day 360 of a 365-day year and opened on day 1 of the next year gives 1 + 365 -
            // 360 = 6.
            val dayDiff = if (nowYear == registerYear + 1) {
                nowDay + daysInYear(registerYear) - registerDayOfYear
            } else if (nowYear == registerYear) nowDay - registerDayOfYear else -1
            // One day after registration, also across a year end, with stage 0. For example, ",100,0" on day
            // 101 reports and stores stage 1.
            if (dayDiff == 1 && secondDayReport == 0) {
                Logger.info("report second day open")
                AttributionHelper.onUserSecondDayOpen()
                PreferenceUtils.putString("sp_register_day", registerYear.toString() + "," + registerDayOfYear + ",1")
            }
            // Needs stage 1, so the seventh-day report fires only after the second-day report has
            // been stored.
            if (dayDiff == 6 && secondDayReport == 1) {
                Logger.info("report seventh day open")
                AttributionHelper.onUserSevenDayOpen()
                PreferenceUtils.putString("sp_register_day", registerYear.toString() + "," + registerDayOfYear + ",2")
            }
        } catch (e: Exception) {
            // A stored string with a non-numeric part ends up here and is only logged.
            Logger.error(e, "AppsFlyerLib: open report error")
        }
    }

    fun startSplash() {
        recordColdStart()
        reportRegisterDayOpen()
        SplashPreferences.clearDraft()
        // The emitted value is ignored; the delay only postpones routing.
        RxUtils.emitTrueDelayed(Consumer { aBoolean: Boolean? -> dispatchPage() }, 500, TimeUnit.MILLISECONDS)
    }

    private fun dispatchPage() {
        // The user goes to the first unfinished step: profile, personality test, registration
        // match, or else the logged-in flow.
        if (model!!.cacheUserInfo()) {
            ConfigHelper.loadConfig()
            model!!.checkUserStatus(object : ModelCallBack<UserStatus> {
                override fun callSuc(userStatus: UserStatus) {
                    // Any throwable from the view's navigation is swallowed here.
                    try {
                        if (!userStatus.userInfoCompletion) {
                            view?.toUserInfoPage()
                        } else if (!userStatus.personalityTestCompletion) {
                            view?.toMeasureGuidePage()
                        } else if (!userStatus.registerMatchCompletion) {
                            view?.toMeasureResultPage()
                        } else {
                            view?.dispatchPageWithLogged()
                        }
                    } catch (ignored: Throwable) {
                    }
                }


            })
        } else {
            // True at most once per pending choice flag; otherwise the model marks DataCenter as
            // logged in before the login page opens.
            if (model!!.processPendingReport()) {
                view!!.toUserChoicePage()
            } else {
                view!!.toLoginPage()
            }
        }
    }
}
