/*
 * Tracks, per caller-chosen key, whether the app's version name differs from the one last stored,
 * in the per-user store or the shared one depending on needBindUser. hasVersionChanged compares,
 * checkUpdateVersion adds an extra condition before recording, and markVersionUpdated stores the
 * current version name and posts true to a live data.
 */
package com.cynevel.android.middleware.utils

import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.middleware.base.viewmodel.BooleanLiveData
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import app.util.DownloadUtils2
import app.util.PreferenceUtils

/**
 * 版本的更新
 */
object VersionUpdateHelper {
    private const val spKeyPrefix = "sp_version_update_"
    private val updateLiveData = BooleanLiveData<Boolean>()

    /**
     * 当前版本号与本地缓存中的版本比较
     *
     * @param consume 自动消费掉当前版本变更值
     */
    @JvmOverloads
    @JvmStatic
    fun hasVersionChanged(key: String, needBindUser: Boolean = true,
                          consume: Boolean = true): Boolean {
        val spKey = spKeyPrefix + key
        val version =
            if (needBindUser) UserSpUtils.getString(spKey) else PreferenceUtils.getStringByKey(spKey)
        // For example, stored "1.0" and current "1.1" give true; once marked, "1.1" is stored and
        // later calls return false until the version name changes again.
        val changed = version != DownloadUtils2.getVersionName(MartianApp.getInstance())
        if (changed && consume) {
            markVersionUpdated(key, needBindUser)
        }
        return changed
    }

    /**
     * 版本号与本地缓存中的版本比较  ===> 消费掉当前版本变更值
     * ===>put sp_key value curVersionValueName
     */
    @JvmOverloads
    @JvmStatic
    fun checkUpdateVersion(key: String, needBindUser: Boolean = true,
                           additive: () -> Boolean = { true }): Boolean {
        // The check runs without consuming, and additive runs only when the version changed; if it
        // returns false nothing is stored, so the change is reported again on the next call.
        val consume = hasVersionChanged(key, needBindUser, false) && additive()
        if (consume) {
            // 消费掉当前版本变更值
            markVersionUpdated(key, needBindUser)
        }
        return consume
    }

    /**
     * 更新当前的版本号
     */
    @JvmOverloads
    @JvmStatic
    fun markVersionUpdated(key: String, needBindUser: Boolean = true) {
        val spKey = spKeyPrefix + key
        val curVersionName = DownloadUtils2.getVersionName(MartianApp.getInstance())
        if (needBindUser) {
            UserSpUtils.putString(spKey, curVersionName)
        } else {
            PreferenceUtils.putString(spKey, curVersionName)
        }
        updateLiveData.postValue(true) // 通知更新
    }

    fun getUpdateLiveData(): BooleanLiveData<Boolean> {
        return updateLiveData
    }
}
