/*
 * Keeps the logged-in account and app settings in one place. The account lives in memory and in
 * the user table through UserDao, while the token, region, environment numbers and online flag
 * live in preferences. onLogin, onRefreshToken and fetchUserInfo replace the cached account, store
 * a token and push the user id and notice switches into SoulNetworkSDK and NotifySettings. logout
 * clears the memory copy and the token and writes a blank account row.
 */
package app.avatar

import android.text.TextUtils
import app.common.LocaleUtil
import app.common.NotifySettings
import app.service.chat.ChatServiceProvider
import app.service.user.UserServiceProvider
import app.util.PreferenceUtils
import cn.talvafen.android.net.SoulNetworkSDK
import com.cynevel.android.entity.user.Avatar
import com.cynevel.android.entity.user.Mine
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.bean.DeviceInfo
import com.cynevel.android.middleware.config.ConfigHelper
import com.cynevel.component.componentlib.NetAnyCallback
import app.log.Logger

object DataCenter{

    @JvmStatic
    fun onInit(){

    }

    @JvmStatic
    fun onStartup() {

    }

    @JvmStatic
    fun onCreated() {

    }

    @JvmStatic
    fun onStarted() {

    }

    @JvmStatic
    fun onResume() {

    }

    @JvmStatic
    fun onPause() {

    }

    @JvmStatic
    fun onStopped() {

    }

    @JvmStatic
    fun onDestroyed() {

    }

    @JvmStatic
    fun onDestroy() {

    }

    /**
     * 账号信息
     */
    @JvmStatic
    var mine: Mine? = null
        get() {
            // Lazily loaded: while the field is null, each read queries the database. After
            // logout, the next read therefore returns the blank Mine that logout stored, not null.
            if (field == null) {
                field = UserDao.queryUser()
            }
            return field
        }
        private set


    /**
     * 设备信息
     */
    @JvmField
    var deviceInfo: DeviceInfo? = null


    /**
     * 是否登录了
     */
    var loggedIn = false

    @JvmStatic
    fun getNetEnv(): Int {
        return PreferenceUtils.getIntByKeyOrDefault("netEnv", 0)
    }

    /**
     * 获取app key
     */
    @JvmStatic
    fun getToken(): String {
        return PreferenceUtils.getStringByKeyOrDefault("token", "")
    }

    @JvmStatic
    fun getIntroduce(): String {
        return mine?.introduce ?: ""
    }

    @JvmStatic
    fun getUserId(): String {
        return mine?.userId ?: ""
    }

    @JvmStatic
    fun isVip(): Boolean {
        return mine?.vip ?: false
    }

    @JvmStatic
    fun getAvatar(): Avatar? {
        // A new Avatar is built from the cached account on each call, and null is returned when no
        // account is stored.
        val mine = mine ?: return null

        return Avatar(mine.avatarUrl, mine.avatarParams)
    }

    @JvmStatic
    fun getH5Env(): Int {
        return PreferenceUtils.getIntByKeyOrDefault("h5Env", 0)
    }

    @JvmStatic
    fun getAppName(): String {
        return "nimbus"
    }

    @JvmStatic
    fun isOnline(): Boolean {
        // Defaults to true when the flag has never been written.
        return PreferenceUtils.getBooleanByKeyOrDefault("isOnline", true)

    }

    @JvmStatic
    fun setOnline(online: Boolean) {
        PreferenceUtils.putBoolean("isOnline", online)
    }

    @JvmStatic
    fun onLogin(mine: Mine?) {
        // Unlike onRefreshToken, this also rewrites the stored row, so the account survives a
        // restart through the lazy getter of mine.
        mine ?: return
        //转存user
        this.mine = mine

        //保存到数据中
        UserDao.insertUser(mine)

        //保存token
        saveToken(mine.token)

        //同步推送设置
        syncPushSettings(mine)
    }

    @JvmStatic
    fun onRefreshToken(mine: Mine?, token: String?) {
        // Here the account is only cached in memory, not written through UserDao, and the token
        // saved is the separate argument, not mine.token.
        mine ?: return
        //转存user
        this.mine = mine

        //保存token
        saveToken(token)

        //同步推送设置
        syncPushSettings(mine)

        //初始化数据库
        ChatServiceProvider.getChatService()?.reInitDb(getUserId())
    }

    //保存token
    private fun saveToken(token: String?) {
        // A null or empty token is skipped, so the previously stored token and appKey stay in
        // place.
        if (TextUtils.isEmpty(token)) return

        PreferenceUtils.putString("token", token)

        SoulNetworkSDK.getInstance().appKey = token
    }

    //同步推送配置
    private fun syncPushSettings(mine: Mine) {
        SoulNetworkSDK.getInstance().appId = mine.userId
        NotifySettings.setNotifyOpen("LIKE", mine.isLikeNotice)
        NotifySettings.setNotifyOpen("FOLLOW", mine.isFollowNotice)
        NotifySettings.setNotifyOpen("SIGNATURE", mine.isSignatrueNotice)
        NotifySettings.setNotifyOpen("HOMEPAGE", mine.isHomepageNotice)
        // This flag is inverted: openOperationPush true sends 0 and false sends 1, while the four
        // notice flags above are passed through as they are.
        NotifySettings.setNotifyOpen("OFFICIAL_PUSH", if (mine.openOperationPush) 0 else 1)
    }

    /**
     * 设置区域，不设置参数，会自动根据国家来设置
     */
    @JvmStatic
    fun setRegion(region: String?) {
        // A null region falls back to the device country code, which is both stored and given to
        // the gateway.
        val tmp = region ?: LocaleUtil.getCountryCode()
        PreferenceUtils.putString("region", tmp)
        SoulNetworkSDK.getInstance().setGatewayUrl(tmp)
    }

    fun hasToken(): Boolean {
        // False when the token was never stored or was removed by logout, since getToken then
        // returns its default.
        return !TextUtils.isEmpty(getToken())
    }

    @JvmStatic
    fun setNetEnv(netEnv: Int) {
        PreferenceUtils.putInt("netEnv", netEnv)
    }

    @JvmStatic
    fun setH5Env(h5Env: Int) {
        PreferenceUtils.putInt("h5Env", h5Env)
    }

    @JvmStatic
    fun getRegion(): String {
        return PreferenceUtils.getStringByKey("region")
    }

    fun logout() {
        Logger.log( "DataCenter logout")

        try {
            mine = null

            ConfigHelper.clear()

            //APP的Token
            PreferenceUtils.remove("token")

            // 重置用户信息
            UserDao.insertUser(Mine())
        } catch (e: Exception) {

        }
    }

    /**
     * 刷新用户信息
     */
    @JvmStatic
    @JvmOverloads
    fun fetchUserInfo(callback: ((User) -> Unit)? = null) {
        UserServiceProvider.getUserService()?.getUserInfoFromRemote(getUserId(), object :
            NetAnyCallback<User>() {
            override fun onCallback(success: Boolean, user: User?) {
                // Nothing is updated and the caller is not told unless the request succeeds, a
                // user comes back and an account is cached.
                val mine = mine
                if (success && user != null && mine != null) {
                    mine.apply {
                        avatarParams = user.avatarParams;
                        garlandUrl = user.garlandUrl;
                        vip = user.vip
                        introduce = user.introduce
                        customRegion = user.customRegion;
                        customRegionDesc = user.customRegionDesc;
                        showHomepageStatistics = user.showHomepageStatistics;
                    }
                    // Re-running onLogin writes the merged account to the database, stores its
                    // existing token and re-syncs the notice settings.
                    onLogin(mine)

                    callback?.invoke(user)
                }
            }
        })
    }
}
