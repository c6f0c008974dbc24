/*
 * Main settings screen. It carries a User passed in the intent under "KEY_USER", gives it to the
 * personal-info and account screens, and returns it to the caller on finish. Each row's click is
 * bound through RxUtils to a lambda or object consumer that opens another native screen, an H5
 * page or a Flutter page. The presenter checks the version and reports through setRedPoint whether
 * the help row shows a red point.
 */
package com.cynevel.android.user.page.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import cn.talvafen.android.lib.common.event.EventMessage
import cn.talvafen.lib.basic.utils.ActivityUtils
import app.annotation2.Register
import app.annotation2.Shared
import app.util.DownloadUtils2
import app.net.util.ToastUtils
import app.rx.consumer.RxUtils
import app.sdk.constants.H5Urls
import app.avatar.DataCenter
import app.settings.presenter.SettingPresenter
import com.cynevel.android.entity.user.User
import com.cynevel.android.user.R
import com.cynevel.android.user.page.setting.account.AccountSafeActivity
import com.cynevel.android.user.page.setting.general.GeneralActivity
import com.cynevel.android.user.page.setting.help.HelpAndSupportActivity
import com.cynevel.android.user.page.setting.news.NewNotificationActivity
import com.cynevel.android.user.page.setting.personal.PersonalInfoActivity
import com.cynevel.component.componentlib.service.flutter.FlutterServiceProvider
import app.service.h5.H5ServiceProvider
import app.log.Logger
import app.permission.PermissionManager
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.Subscribe

@Shared(isSame = true)
@Register
class SettingActivity : BaseSettingActivity<SettingPresenter>(), ISettingView {

    /**
     * Read from the launching intent in initView, replaced when a child screen returns RESULT_OK
     * with data, and sent back in finish. It stays null if the extra is missing or is not a User.
     */
    private var user: User? = null

    override fun getContentLayoutId() = R.layout.activity_setting

    override fun getSettingTitle() = R.string.user_setting

    override fun initEvent() {
        RxUtils.bindClick(Consumer {
            // The consumer receives the permission result; when it is false, the
            // storage-permission toast is shown instead of opening the page.
            PermissionManager.requestPermission(GrantedConsumer)
        }, itemPortraits)

        // 个人信息
        RxUtils.bindClick(Consumer {
            PersonalInfoActivity.start(this, user)
        }, itemPersonalInfo)

        // 账号与安全
        RxUtils.bindClick(Consumer {
            AccountSafeActivity.launch(user?.userId)
        }, itemAccountSafe)

        RxUtils.bindClick(SoulBillConsumer, itemSoulBill)

        // 通知设置
        RxUtils.bindClick(NotificationsConsumer, itemNotifications)

        // 隐私设置
        RxUtils.bindClick(PrivacyConsumer, itemPrivacy)

        // 通用设置
        RxUtils.bindClick(AdditionalConsumer, itemAdditional)

        // 帮助与反馈
        RxUtils.bindClick(Consumer {
            HelpAndSupportActivity.start()
            // Clears the red point as soon as the help screen opens, without waiting for the
            // presenter.
            itemHelp.setRedPotVisibility(false)
        }, itemHelp)
    }

    override fun initView() {
        user = intent.getSerializableExtra("KEY_USER") as? User
        // The presenter is nullable here; if it is null, no red-point check runs.
        presenter?.checkVersionRedPoint(this)
        // 版本号
        itemHelp.setSubTitle("v${DownloadUtils2.getVersionName(applicationContext)}")
    }

    override fun createPresenter() = SettingPresenter(this)

    override fun finish() {
        // This always reports RESULT_OK with the current user, even if nothing changed, so the
        // caller of start gets the latest value held here.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("KEY_USER", user)
        })
        super.finish()
    }

    override fun setRedPoint(needShow: Boolean) {
        itemHelp?.setRedPotVisibility(needShow)
    }

    private object GrantedConsumer : Consumer<Boolean> {
        override fun accept(it: Boolean) {
            if (it) {
                val params = hashMapOf<String, String>().apply {
                    // If there is no current user or gender, toString gives the text "null", so
                    // the sex parameter is always present.
                    put("sex", DataCenter.mine?.gender.toString())
                }
                H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.destroyAccountUrl, params)
            } else {
                ToastUtils.showToast(R.string.common_permission_storage)
            }
        }
    }

    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.error(it, "MoreSettingActivity request permission error.")
        }
    }

    private object SoulBillConsumer : Consumer<Any> {
        override fun accept(it: Any?) {
            H5ServiceProvider.getH5Service()?.launchH5Activity(
                H5Urls.avatarCreateUrl
            )
        }
    }

    private object AdditionalConsumer : Consumer<Any> {
        override fun accept(it: Any?) {
            GeneralActivity.start()
        }
    }

    private object PrivacyConsumer : Consumer<Any> {
        override fun accept(it: Any?) {
            FlutterServiceProvider.getFlutterService()?.openPage("page_soul_setting_privacy")
        }
    }

    private object NotificationsConsumer : Consumer<Any> {
        override fun accept(it: Any?) {
            NewNotificationActivity.start()
        }
    }

    @Subscribe
    fun handleEvent(event: EventMessage?) {
        // Only action 1501 rebuilds the screen; a null event or any other action is ignored.
        if (event?.action == 1501) {
            recreate()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any child that returns RESULT_OK with data replaces
        // user. User becomes null if that data has no User under KEY_USER.
        if (resultCode == Activity.RESULT_OK && data != null) {
            user = data.getSerializableExtra("KEY_USER") as? User
        }
    }

    override fun id() = "HomePage_SettingsMain"

    companion object {

        @JvmStatic
        fun start(activity: Activity?, user: User?) {
            // A null activity does nothing. runCatching swallows any exception thrown while
            // starting, so a failed launch is silent. The caller sees request code 1201 in its own
            // onActivityResult.
            activity ?: return
            kotlin.runCatching {
                ActivityUtils.startActivityForResultWithBuilder(
                    activity,
                    SettingActivity::class.java,
                    1201,
                    UserIntentBuilder(user)
                )
            }
        }

        /**
         * Puts the user, which may be null, under the same KEY_USER extra that initView reads.
         */
        class UserIntentBuilder(private val user: User?) : ActivityUtils.IBuilder {
            override fun with(intent: Intent) {
                intent.putExtra("KEY_USER", user)
            }
        }
    }
}
