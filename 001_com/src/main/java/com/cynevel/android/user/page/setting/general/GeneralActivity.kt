/*
 * Runs the general settings screen: three rows get click handlers, and the cache size shown comes
 * from GeneralPresenter through IGeneralView. Sizing and clearing the cache both go through the
 * presenter, and any non-null Disposable it returns is kept in the shared disposables set. An
 * event with action 1501 recreates the screen, and every resume refreshes the mode row icon.
 */
package com.cynevel.android.user.page.setting.general

import app.annotation2.Register
import app.annotation2.Shared
import app.util.PreferenceUtils
import app.rx.consumer.RxUtils
import cn.talvafen.android.lib.common.event.EventMessage
import cn.talvafen.lib.basic.utils.ActivityUtils
import app.sdk.constants.H5Urls
import app.settings.presenter.general.GeneralPresenter
import app.service.h5.H5ServiceProvider
import com.cynevel.android.user.R
import com.cynevel.android.user.page.setting.BaseSettingActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_general.*
import org.greenrobot.eventbus.Subscribe

/** 通用设置 */
@Register
@Shared(isSame = true)
class GeneralActivity : BaseSettingActivity<GeneralPresenter?>(), IGeneralView {

    override fun initEvent() {
        RxUtils.bindClick(OpenH5Consumer, itemMode)
        RxUtils.bindClick(OpenLanguageConsumer, itemLanguage)
        RxUtils.bindClick(object : Consumer<Any> {
            override fun accept(o: Any) {
                // The label points the call at the activity rather than the anonymous Consumer,
                // and a null presenter makes the click do nothing.
                val disposable: Disposable? = presenter?.clearCache(this@GeneralActivity)
                disposable?.let { disposables.add(disposable) }
            }
        }, itemDeleteArchive)
    }

    override fun initView() {
        // The size is only requested here and arrives later through setCacheSizeText.
        val disposable: Disposable? = presenter?.loadCacheSize(this)
        disposable?.let { disposables.add(disposable) }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_general
    }

    override fun getSettingTitle(): Int {
        return R.string.user_additional
    }

    protected override fun createPresenter(): GeneralPresenter {
        return GeneralPresenter(this)
    }

    @Subscribe
    fun handleEvent(event: EventMessage?) {
        // A null event or any other action code is ignored.
        if (event != null && event.action == 1501) {
            recreate()
        }
    }

    override fun onResume() {
        super.onResume()
        // With "sp_night_mode" true the row gets resource id 0, otherwise the dark-mode icon, and
        // the check runs again on each resume.
        itemMode.setRightIconResId(if (PreferenceUtils.getBooleanByKey("sp_night_mode")) 0 else R.drawable.user_icon_mode_dark)
    }

    override fun setCacheSizeText(cacheSize: String) {
        itemDeleteArchive?.setSubTitle(cacheSize)
    }

    companion object {
        fun start() {
            ActivityUtils.startActivity(GeneralActivity::class.java)
        }
    }

    private object OpenH5Consumer : Consumer<Any> {
        override fun accept(o: Any) {
            H5ServiceProvider.getH5Service()?.launchH5Activity(H5Urls.policyUrl)
        }
    }

    private object OpenLanguageConsumer : Consumer<Any> {
        override fun accept(o: Any) {
            LanguageSettingActivity.start()
        }
    }
}
