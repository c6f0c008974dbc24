/*
 * Shows a user's planet test result either as a full page or as a sheet that can be dragged down,
 * and leads on to the next grade test, to sharing, or to the planet. The companion launchers pack
 * the result and mode flags into the intent. On every resume, initMeasureResult reads them,
 * chooses sheet mode (isDialog) or page mode, and fetches the result from the server when none was
 * passed. initPager then switches the visible containers and fills the texts. bindEvent wires the
 * share and navigation buttons, whose handlers read isDialog at click time, while init, finish and
 * onBackPressed control how the content enters and leaves.
 */
package com.cynevel.android.planet.measure

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import cn.talvafen.android.lib.analyticsV2.IPageParams
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.entity.share.SoulShareType
import com.cynevel.android.entity.user.Gender
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.bean.MeasureResult2
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.android.planet.R
import com.cynevel.android.planet.match.RobotActivity
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.annotation2.StatusBarStyle
import app.mvp.BasePresenter
import app.util.ScreenUtils
import app.util.DensityUtils
import app.rx.consumer.RxUtils
import app.common.LocaleUtil
import app.avatar.DataCenter
import app.avatar.AvatarLoader
import planet.remote.PlanetRequests
import app.service.main.MainServiceProvider
import app.service.share.ShareServiceProvider
import app.util.activity.startActivityWithMain
import skin.support.content.res.SkinCompatResources
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.planet_act_measure_result.*

@StatusBarStyle(show = false)
class MeasureResultActivity : BaseActivity<BasePresenter<*, *>>(), IPageParams {

    private var downX: Float = 0f
    // Raw screen Y of the last press on the drag handle, used as the baseline for the sheet's drag
    // offset.
    private var downY: Float = 0f
    // True when no result was passed and the launch was not from the splash; the content then
    // shows as a sheet that can be dragged down to close.
    private var isDialog = false
    // True in sheet mode or when the launcher asked for the user-home layout; it selects the older
    // container and the analytics entry point.
    private var isUserHome = false

    // Page identifier reported together with params() for analytics.
    override fun id(): String {
        return "RegisterLogin_PlanetTestResult"
    }

    companion object {
        const val EXTRA_RESULT = "result"
        const val EXTRA_RETEST = "retest"
        const val EXTRA_FROM_SPLASH = "fromSplash"
        const val EXTRA_IS_USER_HOME = "isUserHome"
        const val EXTRA_FROM_INVITATION = "fromInvitation"

        /**
         * This is the only launcher that starts the page for a result, and finish always reports
         * RESULT_OK, so the caller gets that code whichever way the page closed.
         */
        fun launch(activity: Activity, requestCode: Int, result: MeasureResult2?, retest: Boolean) {
            ActivityUtils.startActivityForResultWithBuilder(
                activity,
                MeasureResultActivity::class.java,
                requestCode,
                object : ActivityUtils.IBuilder {
                    override fun with(intent: Intent) {
                        intent.putExtra(EXTRA_RESULT, result)
                        intent.putExtra(EXTRA_RETEST, retest)
                    }
                })
        }

        /**
         * Passing a null result here makes the page fetch the result itself and show as a sheet,
         * because isDialog takes priority over the isUserHome flag.
         */
        fun launchWithUserHome(result: MeasureResult2?, retest: Boolean, isUserHome: Boolean?) {
            ActivityUtils.startActivityWithBuilder(
                MeasureResultActivity::class.java,
                object : ActivityUtils.IBuilder {
                    override fun with(intent: Intent) {
                        intent.putExtra(MeasureResultActivity.EXTRA_RESULT, result)
                        intent.putExtra(MeasureResultActivity.EXTRA_RETEST, retest)
                        intent.putExtra(MeasureResultActivity.EXTRA_IS_USER_HOME, isUserHome)
                    }
                })
        }

        fun launchFromInvitation(result: MeasureResult2?, retest: Boolean) {
            ActivityUtils.startActivityWithBuilder(
                MeasureResultActivity::class.java,
                object : ActivityUtils.IBuilder {
                    override fun with(intent: Intent) {
                        intent.putExtra(MeasureResultActivity.EXTRA_RESULT, result)
                        intent.putExtra(MeasureResultActivity.EXTRA_RETEST, retest)
                        intent.putExtra(MeasureResultActivity.EXTRA_FROM_INVITATION, true)
                    }
                })
        }

        /**
         * Passes no result but marks the splash origin, so the result is fetched from the server
         * and shown as a full page with the go-to-planet button, not as a sheet.
         */
        fun launchFromSplash() {
            ActivityUtils.startActivityWithBuilder(
                MeasureResultActivity::class.java,
                object : ActivityUtils.IBuilder {
                    override fun with(intent: Intent) {
                        intent.putExtra(MeasureResultActivity.EXTRA_RETEST, true)
                        intent.putExtra(MeasureResultActivity.EXTRA_FROM_SPLASH, true)
                    }
                })
        }

        /**
         * Shared handler for the older layout's go-planet button, bound in bindEvent.
         */
        private val MainNavigationConsumer = Consumer<Any> {
            MainServiceProvider.getMainService()?.toMainActivity(0, true, true)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.planet_act_measure_result)
        // Starts the content one full screen height below its place and slides it up over 500 ms;
        // in sheet mode onBackPressed reverses this.
        root.translationY = ScreenUtils.getScreenHeight().toFloat()
        root.animate().translationY(0f).setDuration(500L).start()
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the base class swipe-back and the window transition, so the slide in init is
        // the only entry animation; finish also clears the exit transition.
        setSwipeBackEnable(false)
        overridePendingTransition(0, 0)
    }

    // Maps grade 1 to 3 to its label; any other value, including 4 from grades + 1 after the last
    // grade, gives an empty string.
    private fun getGradeString(grade: Int): String {
        return when (grade) {
            1 -> getString(R.string.planet_test_primacy)
            2 -> getString(R.string.planet_test_middle)
            3 -> getString(R.string.planet_test_senior)
            else -> ""
        }
    }

    private fun initMeasureResult() {

        val result = intent.getSerializableExtra(EXTRA_RESULT) as? MeasureResult2
        val fromSplash = intent.getBooleanExtra(EXTRA_FROM_SPLASH, false)
        // Example: launched with a result gives page mode; from the splash with no result gives
        // page mode; no result and not from the splash gives sheet mode.
        isDialog = result == null && !fromSplash
        isUserHome = isDialog || intent.getBooleanExtra(EXTRA_IS_USER_HOME, false)
        if (!isDialog && !isUserHome) {
            // Only plain page mode (neither sheet nor user home) resets this stored flag, and it
            // does so on every resume.
            UserSpUtils.putBoolean("SP_PLANET_REGISTER_MATCH_COMPLETED", false)
        }
        // With no result in the intent, the result is requested for the current user, and
        // initPager runs when the response arrives.
        if (result == null) {
            PlanetRequests.getMeasureResult(DataCenter.getUserId(), object :
                SimpleHttpCallback<MeasureResult2>() {
                override fun onNext(result: MeasureResult2?) {
                    initPager(result)
                }
            })
        } else {
            initPager(result)
        }
    }

    private fun initPager(result: MeasureResult2?) {
        // A missing result, whether passed in or returned by the server, closes the page.
        if (result == null) {
            finish()
            return
        }
        if (isDialog) {
            // Sheet mode leaves a 44dp gap at the top, shows the drag handle, and swaps the
            // go-planet button for invite.
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtils.dpToPx(44f)
            root.layoutParams = params
            root.setBackgroundResource(R.drawable.common_shape_square_bg)
            dropView.visibility = View.VISIBLE
            // Dragging the handle moves the sheet; releasing far enough down dismisses it
            dropView.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = event.rawX
                        downY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The sheet follows the vertical distance dragged from the press point.
                        root.translationY = event.rawY - downY
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // Example: releasing 80dp below the press point dismisses the sheet
                        // through onBackPressed, while 30dp snaps it back over 300 ms; a cancelled
                        // gesture is judged the same way, so the sheet is not left offset.
                        if (event.rawY - downY > DensityUtils.dpToPx(50f)) {
                            onBackPressed()
                        } else {
                            root.animate().translationY(0f).setDuration(300L).start()
                        }
                    }
                    else -> {
                    }
                }
                // Consuming every event keeps the following move and up events coming to this
                // listener.
                true
            }
            flNewContainer.visibility = View.VISIBLE
            llOldContainer.visibility = View.GONE
            goPlanet.visibility = View.GONE
            invite.visibility = View.VISIBLE
        } else {
            // Page mode removes the top gap and the handle; user-home pages show the older
            // container, and other pages show the new one with go-to-planet instead of invite.
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 0
            root.layoutParams = params
            root.setBackgroundResource(R.color.color_s_01)
            dropView.visibility = View.GONE
            if (isUserHome) {
                flNewContainer.visibility = View.GONE
                llOldContainer.visibility = View.VISIBLE
            } else {
                flNewContainer.visibility = View.VISIBLE
                llOldContainer.visibility = View.GONE
                goPlanet.visibility = View.VISIBLE
                invite.visibility = View.GONE
            }
        }

        // The origin is inserted as "#" plus comeFrom; if the localized text contains that token,
        // only its span is recolored, otherwise the text is shown plain.
        val fromPlanetString = getString(R.string.planet_from, "#${result.comeFrom}")
        val lightFrom = fromPlanetString.indexOf("#${result.comeFrom}")
        if (lightFrom != -1) {
            val spannable = SpannableString(fromPlanetString)
            spannable.setSpan(
                ForegroundColorSpan(SkinCompatResources.getColor(this, R.color.color_s_00)),
                lightFrom,
                "#${result.comeFrom}".length + lightFrom,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            planetFrom.text = spannable

        } else {
            planetFrom.text = fromPlanetString
        }

        subTitle.text = getString(
            R.string.planet_already_complete_grade_test,
            getGradeString(result.grades)
        )
        AvatarLoader.loadUserAvatar(result.avatarUrl, avatar)
        // Labels the button with the next grade; at grade 3 or above the goTest view is hidden
        // just below.
        goGradeTest.text = getString(R.string.planet_go_grade_test, getGradeString(result.grades + 1))

        if (result.grades >= 3) {
            goTest.visibility = View.GONE
        }
        planetDesc.text = result.descrption
        motionDesc.text = result.mbtiDesc
        // Keywords are optional; when they are null, the four labels keep whatever text they
        // already had.
        result.keyWords?.let {
            des1.text = it.b1
            des2.text = it.b2
            des3.text = it.b3
            des4.text = it.b4
        }

        val retest = intent.getBooleanExtra(EXTRA_RETEST, false)

        // Because initPager runs on each resume, this click is bound again with the latest result,
        // grade and flags.
        bindClick(R.id.goGradeTest, Consumer {
            MeasureActivity.start(retest, result.grades + 1, isUserHome)
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (null != intent) {
            // Storing the new intent means the next onResume, which calls initMeasureResult, reads
            // its result and flags in place of the old ones.
            setIntent(intent)
        }
    }

    override fun bindEvent() {
        // Both invite buttons share the same test, with a source tag that tells sheet shares from
        // page shares; the link carries the current language and region.
        RxUtils.bindClick(
            Consumer {
                ShareServiceProvider.getShareService()?.shareTest(this, ShareRequest(
                    shareType = SoulShareType.TEST,
                    params = mapOf(
                        "from" to if (isDialog) "PlantSoulQuiz_CardShare" else "PlantSoulQuiz_Share",
                        "link" to
                                "https://w3.quiz.example/activity/test?lang=${LocaleUtil.getLanguageCode()}&region=${DataCenter.getRegion()}"
                    )
                ))
            }, invite
        )

        // Opens the robot match screen with unknown gender; the click is throttled with 2000
        // passed, so rapid repeated taps are dropped.
        RxUtils.bindThrottledClick(
            Consumer {
                startActivityWithMain(
                    RobotActivity.createIntent(Gender.UNKNOWN, false,
                    2))
            }, 2000, goPlanet
        )

        RxUtils.bindClick(
            Consumer {
                ShareServiceProvider.getShareService()?.shareTest(this, ShareRequest(
                    shareType = SoulShareType.TEST,
                    params = mapOf(
                        "from" to if (isDialog) "PlantSoulQuiz_CardShare" else "PlantSoulQuiz_Share",
                        "link" to
                                "https://w3.quiz.example/activity/test?lang=${LocaleUtil.getLanguageCode()}&region=${DataCenter.getRegion()}"
                    )
                ))
            }, oldInvite
        )

        RxUtils.bindClick(
            MainNavigationConsumer,
            oldGoPlanet
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only once, so coming back from a grade test or receiving a new
        // intent rebuilds the page and may fetch the result again.
        initMeasureResult()
    }

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to the share service, so share flows started from the invite
        // buttons can complete.
        ShareServiceProvider.getShareService().onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // In sheet mode, back slides the content off the bottom over 500 ms and only then runs the
        // default back handling.
        if (isDialog) {
            root.animate().translationY(ScreenUtils.getScreenHeight().toFloat()).setDuration(500L).withEndAction {
                super.onBackPressed()
            }
        }
    }

    override fun params(): Map<String, Any> {
        // Reports the entry point for analytics: the user's own page or the signup flow.
        return mapOf(Pair("enter_from", if (isUserHome) "me_page" else "signup"))
    }
}
