/*
 * Help-and-support settings screen that turns each row into a click handler. The rows open web
 * pages, customer service, a rating dialog, app sharing or an update check. On start it shows the
 * version name and asks the presenter for unread and update indicators. The presenter answers
 * through the two view callbacks. Activity results go on to the share service.
 */
package com.cynevel.android.user.page.setting.help

import android.annotation.SuppressLint
import android.content.Intent
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.share.ShareRequest
import com.cynevel.android.entity.share.SoulShareType
import com.cynevel.android.user.R
import com.cynevel.android.user.page.setting.BaseSettingActivity
import app.settings.presenter.help.HelpPresenter
import app.service.h5.H5ServiceProvider
import app.service.share.ShareServiceProvider
import app.annotation2.Shared
import app.grade.dialog.GradeDialog
import app.rx.consumer.RxUtils
import app.sdk.constants.H5Urls
import app.util.DownloadUtils2
import app.util.ResourceUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_help_and_support.*

@Shared(isSame = true)
class HelpAndSupportActivity : BaseSettingActivity<HelpPresenter>(), IHelpAndSupportView {

    override fun getContentLayoutId(): Int = R.layout.activity_help_and_support

    override fun getSettingTitle(): Int = R.string.user_help_and_support

    override fun initEvent() {

        RxUtils.bindClick(Consumer<Any> {
            // The feedback page gets the localized feedback title as its question name, plus an
            // isLogin flag fixed to "1".
            val params = mapOf("questionName" to ResourceUtils.getString(R.string.user_feedback), "isLogin" to "1")
            H5ServiceProvider.getH5Service()?.launchH5Activity(
                H5Urls.feedbackUrl,
                params
            )
        }, itemFeedback)

        RxUtils.bindClick(Consumer<Any> {
            CustomerServiceActivity.start()
            // The unread badge is zeroed locally when the user opens customer service, so it is
            // not left showing a stale count.
            itemCustomerService.setRedPotNum(0)
        }, itemCustomerService)

        RxUtils.bindClick(Consumer<Any> {
            H5ServiceProvider.getH5Service()?.launchH5Activity("https://m.app.example/intro")
        }, itemAboutSoul)

        RxUtils.bindClick(Consumer<Any> {
            GradeDialog.showIfNeeded(this, false)
        }, itemRateSoul)

        RxUtils.bindClick(Consumer<Any> {
            ShareServiceProvider.getShareService()
                ?.shareApp(this, ShareRequest(SoulShareType.APP, params = emptyMap(), requestCode = -1))
        }, itemShareSoul)

        RxUtils.bindClick(Consumer<Any> {
            DownloadUtils2.checkUpdate(this)
            // The update dot is hidden once the user has triggered a check, whatever the check
            // finds.
            itemAppUpdate.setRedPotVisibility(false)
        }, itemAppUpdate)

        RxUtils.bindClick(Consumer<Any> { H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.partyLabelUrl) }, tvUse)
        RxUtils.bindClick(Consumer<Any> { H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.partyReportUrl) }, tvPolicy)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        tvVersionName.text = "v${DownloadUtils2.getVersionName(this)}"
        // Both requests report back through setOperateRedPointNum and setUpdateRedDot rather than
        // returning values here.
        presenter?.updateOperateRedPoint()
        presenter?.checkUpdateRedDot(this)
    }

    override fun createPresenter(): HelpPresenter = HelpPresenter(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Share flows can deliver their outcome as an activity result, which is passed on only
        // when a share service is available.
        if (ShareServiceProvider.getShareService() != null) {
            ShareServiceProvider.getShareService().onActivityResult(this, requestCode, resultCode, data)
        }
    }

    override fun setOperateRedPointNum(unreadCount: Int) {
        // The null-safe call skips the badge update whenever the view lookup yields null.
        itemCustomerService?.setRedPotNum(unreadCount)
    }

    override fun setUpdateRedDot(needShow: Boolean) {
        itemAppUpdate?.setRedPotVisibility(needShow)
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(HelpAndSupportActivity::class.java)
        }
    }
}
