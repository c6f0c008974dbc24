/*
 * Answers two splash questions: whether a saved login can be restored, and how far the user got
 * through onboarding. checkUserStatus fills a UserStatus in stages. It calls back at once when the
 * profile is incomplete, and otherwise later through the planet service. processPendingReport uses
 * up a one-time choice-page flag.
 */
package i.x.a.h.h.splash

import android.text.TextUtils
import app.avatar.DataCenter
import app.avatar.UserDao
import app.splash.push.SplashPreferences
import app.service.planet.PlanetServiceProvider
import app.log.Logger
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.login.bean.UserStatus
import com.cynevel.android.middleware.callback.ModelCallBack
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import com.cynevel.component.componentlib.NetCallBack

class UserStatusModel
    : IModel {

    private fun requestMeasureStatus(userStatus: UserStatus, callBack: ModelCallBack<UserStatus>) {
        if (PlanetServiceProvider.getPlanetService() != null) {
            // isSuc true means a measure is still required, so the test counts as unfinished; the
            // callback runs only when a planet service is returned.
            PlanetServiceProvider.getPlanetService().isMeasureRequired(NetCallBack { isSuc, s ->
                userStatus.personalityTestCompletion = !isSuc
                if (!isSuc) {
                    // 个性测试已完成时，读取本地记录的注册匹配状态
                    userStatus.registerMatchCompletion = UserSpUtils.getBoolean("SP_PLANET_REGISTER_MATCH_COMPLETED", true)
                }
                callBack.callSuc(userStatus)
            })
        }
    }

    //判断用户信息是否完善了
    private val isUserInfoIncomplete: Boolean
        get() {
            // A missing user also counts as incomplete; a complete profile needs a signature, a
            // birthday other than 0, a gender other than -1 and an avatar URL.
            val mine = DataCenter.mine
            return (mine?.signature == null
                    || mine.birthday == 0L
                    || mine.gender == -1
                    || mine.avatarUrl == null)
        }

    fun checkUserStatus(callBack: ModelCallBack<UserStatus>) {
        val userStatus = UserStatus()


        if (isUserInfoIncomplete) {
            userStatus.userInfoCompletion = false
            callBack.callSuc(userStatus)
            return
        }
        userStatus.userInfoCompletion = true
        //直接请求接口
        requestMeasureStatus(userStatus, callBack)
    }


    fun cacheUserInfo(): Boolean {
        val token = DataCenter.getToken()
        val region = DataCenter.getRegion()
        // Needs a non-empty token and region and a stored user; that user is then put back into
        // DataCenter with the current token.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(region)) {
            val user = UserDao.queryUser()
            if (user != null) {
                DataCenter.onRefreshToken(user, token)
                Logger.d("倒计完成，开始检测用户信息")
                return true
            }
        }

        return false
    }

    /**
     * @return true 时跳转选人页
     */
    fun processPendingReport(): Boolean {
        // Marking the page as shown means this returns true only once for each pending flag.
        if (SplashPreferences.shouldShowChoicePage()) {
            SplashPreferences.markChoicePageShown()
            return true
        } else {
            DataCenter.loggedIn = true
        }

        return false
    }
}
