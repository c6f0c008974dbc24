/*
 * Shows the entry screen with sign-up, log-in and third-party log-in buttons, plus a policy line
 * whose two document names open web pages. The base activity calls getLayoutId, bindClickEvents
 * and initViews, and every view is fetched through findCachedView, which keeps found views in
 * viewCache until clearFindViewCache empties it. The login view model performs third-party login
 * and reports its result through a callback that feeds analytics.
 */
package com.cynevel.android.login.page.phone

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import cn.talvafen.android.lib.common.utils.TextHighLightUtil
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.login.R
import com.cynevel.android.login.dialog.ThirdLoginDialog
import com.cynevel.android.login.util.SoulLoginHelper
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.view.MediumTextView
import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.analytics.EventTracker
import app.util.DensityUtils
import app.util.ResourceUtils
import app.util.ScreenUtils

@StatusBar(show = false)
class WelcomeActivity : ThirdLoginActivity<LoginViewModel>() {
    // Views already looked up by id
    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    override val viewModel by viewModels<LoginViewModel>()

    /**
     * Built once, on the first read of textHighLightUtil, so colour, bold and underline are set a
     * single time and every later read gets the same helper.
     */
    private val textHighLightLazy by lazy {
        val highLightUtil = TextHighLightUtil()
        highLightUtil.setHighLightColor(ResourceUtils.getColor(R.color.color_s_02))
        highLightUtil.setBold(true)
        highLightUtil.setUnderline(true)
        return@lazy highLightUtil
    }

    val textHighLightUtil: TextHighLightUtil
        get() = textHighLightLazy

    companion object {
        fun launchWelcome() {
            // The flags make this screen the root of a fresh task and clear the activities of the
            // old one, so nothing stays below it.
            ActivityUtils.startActivityWithBuilder(WelcomeActivity::class.java) {
                addNewTaskFlags(it)
            }
        }

        private fun addNewTaskFlags(it: Intent) {
            // setFlags replaces any flags already on the intent rather than adding to them.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        @JvmStatic
        fun launchPrivacyPage(view: View) {
            // If no H5 service is registered, the ?. call skips the launch and the tap does
            // nothing.
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.policyUrl)
        }

        @JvmStatic
        fun launchUserAgreement(view: View) {
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.agreementUrl)
        }
    }

    override fun getLayoutId() = R.layout.login_activity_welcome

    override fun initEvent() {
        // 注册
        (findCachedView(R.id.tvWelcomeSignup) as MediumTextView).singleClick {
            EventTracker.trackClick("RegisterWelcomePage_ClickSignup")
            LoginActivity.start()
        }
        // 登录
        (findCachedView(R.id.tvWelcomeLogin) as MediumTextView).singleClick {
            EventTracker.trackClick("RegisterWelcomePage_ClickLogin")
            LoginActivity.start()
        }
        // 第三方登录
        (findCachedView(R.id.tvWelcomeThird) as MediumTextView).singleClick {
            // The dialog appears only when the permission result is true; a false result ends the
            // flow with no message.
            val disposable = SoulLoginHelper.requestPermissions(this) { result ->
                if (result) {
                    ThirdLoginDialog.show(this) { type ->
                        EventTracker.track("RegisterWelcomePage_Click3rdParty", "3rd_party_button" to type)
                        viewModel.thirdLogin(this, type) {
                            // The view model's result map is merged after the button type, so a
                            // 3rd_party_button key inside it would overwrite the type.
                            EventTracker.trackClick("RegisterWelcomePage_3rdPartyResult", hashMapOf("3rd_party_button" to type).apply { this.putAll(it) })
                        }
                    }
                }
            }
            // If compositeDisposable is null, the permission subscription is not tracked.
            disposables.add(disposable)
        }
    }

    override fun initView() {
        (findCachedView(R.id.tvWelcomeLogin) as MediumTextView).layoutParams?.apply {
            if (this is ViewGroup.MarginLayoutParams) {
                // Puts the login button 12 dp below the status bar height; for example, a 72 px
                // status bar at 3x density gives 72 + 36 = 108 px.
                topMargin = ScreenUtils.getStatusBarHeight(this@WelcomeActivity) + DensityUtils.dpToPx(12f)
                (findCachedView(R.id.tvWelcomeLogin) as MediumTextView).layoutParams = this
            }
        }
        // TextHightLightUtil
        textHighLightUtil.reset()
        // The helper is cleared and bound before the text is set, and the two clickable names are
        // added only once the text contains them.
        textHighLightUtil.bindTextView(findCachedView(R.id.tvWelcomePolice) as TextView)
        (findCachedView(R.id.tvWelcomePolice) as TextView).text = ResourceUtils.getFormattedString(R.string.registerlogin_welcome_page_privacy_rules, ResourceUtils.getString(R.string.common_privacy_policy) , ResourceUtils.getString(R.string.common_terms_of_use))
        textHighLightUtil.addClickableText(ResourceUtils.getString(R.string.common_privacy_policy)) { view -> WelcomeActivity.launchPrivacyPage(view) }
        textHighLightUtil.addClickableText(ResourceUtils.getString(R.string.common_terms_of_use)) { view -> WelcomeActivity.launchUserAgreement(view) }
        (findCachedView(R.id.tvWelcomePolice) as TextView).highlightColor = 0
    }

    override fun initData() {

    }

    override fun id(): String {
        return "RegisterLogin_WelcomePage"
    }

    fun clearFindViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if there is one, otherwise calls findViewById and caches only a
     * non-null result, so a missing id is searched again on each call and yields null.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
