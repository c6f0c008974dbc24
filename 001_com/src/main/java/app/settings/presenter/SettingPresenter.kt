/*
 * Decides whether the settings entry shows a red point. Unread feedback turns it on at once and
 * skips the network. Otherwise the newest version is fetched, and its code is compared with the
 * installed version code.
 */
package app.settings.presenter

import android.content.Context
import app.common.UnreadFeedbackCounter
import app.mvp.BasePresenter
import app.mvp.DefaultModel
import app.net.UserRequests
import app.util.DownloadUtils2
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.user.bean.AppVersionInfo
import com.cynevel.android.user.page.setting.ISettingView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 设置界面的Presenter
 *
 */
class SettingPresenter(view: ISettingView) : BasePresenter<ISettingView, IModel>(view, DefaultModel.create()) {


    /**
     * 版本红点
     */
    fun checkVersionRedPoint(context: Context) {
        //有未读消息时直接显示红点
        if (UnreadFeedbackCounter.countUnreadFeedback() > 0) {
            view?.setRedPoint(true)
            return
        }

        //版本更新
        UserRequests.getNewestVersion(object : SimpleHttpCallback<AppVersionInfo>() {
            override fun onNext(t: AppVersionInfo) {
                val currentVersionCode = DownloadUtils2.getVersionCode(context.applicationContext)
                // The point shows only when the server code is strictly greater, e.g. 120 against
                // installed 118; equal codes hide it. view is null-checked because the reply may
                // arrive after the view is gone.
                view?.setRedPoint(t.androidVersionCode > currentVersionCode)
            }
        })
    }


}
