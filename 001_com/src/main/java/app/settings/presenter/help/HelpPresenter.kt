/*
 * Drives two red marks on the help and support view. One comes from comparing the newest server
 * version code with the installed code, fetched asynchronously. The other is the unread feedback
 * count, read synchronously.
 */
package app.settings.presenter.help

import android.content.Context
import app.common.UnreadFeedbackCounter
import app.mvp.BasePresenter
import app.mvp.DefaultModel
import app.net.UserRequests
import app.util.DownloadUtils2
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.user.bean.AppVersionInfo
import com.cynevel.android.user.page.setting.help.IHelpAndSupportView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 帮助与支持页面的Presenter
 *
 */
class HelpPresenter(view: IHelpAndSupportView) : BasePresenter<IHelpAndSupportView, IModel>(view, DefaultModel.create()) {

    /**
     * 检测更新红点
     */
    fun checkUpdateRedDot(context: Context) {
        UserRequests.getNewestVersion(object : SimpleHttpCallback<AppVersionInfo>() {
            override fun onNext(t: AppVersionInfo) {
                val newestVersionCode: Int = t.androidVersionCode
                val currentVersionCode = DownloadUtils2.getVersionCode(context.applicationContext)
                // Only a strictly newer server code shows the dot, e.g. 121 against 120; equal
                // codes hide it.
                view?.setUpdateRedDot(newestVersionCode > currentVersionCode)
            }
        })
    }

    /**
     * 更新运营红点
     */
    fun updateOperateRedPoint() {
        val size = UnreadFeedbackCounter.countUnreadFeedback()
        // The raw count is passed on, zero included.
        view?.setOperateRedPointNum(size)
    }


}
