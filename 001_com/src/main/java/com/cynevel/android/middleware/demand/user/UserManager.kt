/*
 * The signed-in user as the feature modules ask for it: the account, token and region that
 * DataCenter keeps, the app language the user picked, and whether the device's location is on.
 */
package com.cynevel.android.middleware.demand.user

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.avatar.DataCenter
import app.common.LocaleUtil
import app.sdk.setup.LocaleUpdater
import app.util.PreferenceUtils
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.entity.user.Avatar
import com.cynevel.android.entity.user.Mine
import java.util.Locale

object UserManager {

    private const val KEY_APP_LANGUAGE = "language"

    @JvmStatic
    fun getUserId(): String = DataCenter.getUserId()

    fun currentUserId() = getUserId()

    fun getCurrentUserId() = getUserId()

    fun userId() = getUserId()

    fun getMine(): Mine? = DataCenter.mine

    fun mine() = getMine()

    val deviceInfo get() = DataCenter.deviceInfo

    fun isVip() = DataCenter.isVip()

    fun getAvatar(): Avatar? = DataCenter.getAvatar()

    fun getToken() = DataCenter.getToken()

    fun token() = getToken()

    fun getRegion() = DataCenter.getRegion()

    fun region() = getRegion()

    fun saveRegion(region: String?) = DataCenter.setRegion(region)

    fun envType() = DataCenter.getNetEnv()

    fun channel(): String = LocaleUtil.getChannel()

    fun isLogin() = DataCenter.hasToken()

    fun isLoggedIn() = isLogin()

    /** Keeps the account with its token, in memory and in the database. */
    fun saveUser(mine: Mine, token: String) {
        mine.token = token
        DataCenter.onLogin(mine)
    }

    fun save(mine: Mine) = DataCenter.onLogin(mine)

    fun refreshUserInfo() = DataCenter.fetchUserInfo()

    fun clearLoginInfo() = DataCenter.logout()

    /** The language the user picked in the settings (kept upper case), in lower case, else the device's. */
    fun getAppLanguage(): String =
        PreferenceUtils.getStringByKeyOrDefault(KEY_APP_LANGUAGE, "").lowercase().ifEmpty { LocaleUtil.getLanguageCode() }

    fun getLanguage() = getAppLanguage()

    fun language() = getAppLanguage()

    /** Stores the picked language, makes it the app's locale and reports it to the server. */
    fun setAppLanguage(language: String) {
        PreferenceUtils.putString(KEY_APP_LANGUAGE, language)
        MartianApp.getInstance().locale = Locale(language)
        LocaleUpdater.updateLocale()
    }

    fun isLocationEnabled(): Boolean {
        val manager = MartianApp.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
