/*
 * Keeps the async configuration taken from the open response in memory and in shared preferences,
 * and answers feature-flag and banner queries from it. updateFromOpenInfo builds an
 * AsyncConfigInfo from OpenMainInfo, puts it in cachedConfig, writes it as JSON under a fixed key
 * and posts a bus event. Most getters go through getConfig, which prefers the memory copy and
 * otherwise parses the stored JSON. Missing values become false, 0 or the default banner. The
 * special-face flag is read and cleared in memory only.
 */
package com.cynevel.android.middleware.config

import com.cynevel.android.entity.middleware.BannerConfigInfo
import com.cynevel.android.entity.middleware.OpenMainInfo
import app.avatar.DataCenter
import com.cynevel.android.middleware.utils.sp.UserSpUtils
import app.camera.message.CameraMessage
import app.util.JsonUtils
import app.util.event.EventBusUtils

object AsyncConfigHelper {

    /**
     * Null until updateFromOpenInfo runs or after clearCache; the loaders below never fill it.
     */
    @JvmField
    var cachedConfig: AsyncConfigInfo? = null

    /**
     * 更新异步配置 ，从open接口中更新
     */
    fun updateFromOpenInfo(openInfo: OpenMainInfo) {
        loadCachedConfig()
        val asyncConfigInfo = AsyncConfigInfo.create(openInfo)
        cachedConfig = asyncConfigInfo
        // Memory and storage are both updated before listeners hear of the change, so a listener
        // that calls getConfig sees the new values.
        saveConfig(asyncConfigInfo)
        EventBusUtils.post(CameraMessage(2001))
    }

    /**
     * 从本地存储读取异步配置
     */
    fun loadCachedConfig(): AsyncConfigInfo? {
        // With an empty user id nothing is read, so every getter falls back to its default.
        if (DataCenter.getUserId().isEmpty()) {
            return null
        }

        // Load from file
        val jsonString = UserSpUtils.getString("sp_common_async_config")
        val asyncConfig = if (jsonString.isNotEmpty()) {
            JsonUtils.fromJson(jsonString, AsyncConfigInfo::class.java)
        } else {
            null
        }

        return asyncConfig
    }

    /**
     * Because loadCachedConfig does not store its result, while cachedConfig is null each call
     * parses the stored JSON again.
     */
    fun getConfig(): AsyncConfigInfo? {
        return cachedConfig ?: loadCachedConfig()
    }

    /**
     * 礼物的最新创建时间
     */
    @JvmStatic
    fun getGiftLatestCreateTime(): Long {
        // A missing config or time gives 0, e.g. before any open response has been saved.
        return getConfig()?.giftLatestCreateTime ?: 0
    }

    @JvmStatic
    fun getRandomMusicLatestCreateTime(): Long {
        return getConfig()?.randomMusicLatestCreateTime ?: 0
    }

    /**
     * 内存中的配置是否有新的特殊形象
     */
    @JvmStatic
    fun hasNewSpecialFace(): Boolean {
        // Reads memory only, so this stays false until updateFromOpenInfo runs, even if storage
        // holds true.
        return cachedConfig?.hasNewSpecialFace ?: false
    }

    /**
     * 将内存中配置的 hasNewSpecialFace 置为 false
     */
    fun resetNewSpecialFace() {
        // Only the memory copy changes; the stored JSON keeps its old value until the next
        // saveConfig.
        cachedConfig?.hasNewSpecialFace = false
    }

    /**
     * 是否展示掷骰子模块
     */
    @JvmStatic
    fun isShowGambleDice(): Boolean {
        return getConfig()?.showGambleDice ?: false
    }

    /**
     * 是否展示广告
     */
    @JvmStatic
    fun isShowAdvert(): Boolean {
        return getConfig()?.showAdvert ?: false
    }

    /**
     * 是否展示拉歌模块
     */
    @JvmStatic
    fun isShowRandomMusic(): Boolean {
        return getConfig()?.showRandomMusic ?: false
    }

    /**
     * 是否展示老虎机入口
     */
    fun isShowSlotMachine(): Boolean {
        return getConfig()?.showSlotMachine ?: false
    }

    /**
     * 星球首页的Banner配置
     */
    @JvmStatic
    fun getPlanetHomeBanner(): BannerConfigInfo {
        return getConfig()?.planetHomeBanner ?: BannerConfigInfo.DEFAULT
    }

    /**
     * 派对房间的Banner配置
     */
    @JvmStatic
    fun getPartyRoomBanner(): BannerConfigInfo {
        return getConfig()?.partyRoomBanner ?: BannerConfigInfo.DEFAULT
    }

    /**
     * 帖子Banner列表配置，为空时返回默认Banner
     */
    @JvmStatic
    fun getPostBannerList(): List<BannerConfigInfo> {
        val list = getConfig()?.postBannerList
        // A null list and an empty list are treated alike, so callers always get at least one
        // banner.
        if (!list.isNullOrEmpty()) {
            return list
        }
        return listOf(BannerConfigInfo.DEFAULT)
    }

    fun saveConfig(asyncConfig: AsyncConfigInfo) {
        // Mirrors loadCachedConfig: nothing is written without a user id.
        if (DataCenter.getUserId().isEmpty()) {
            return
        }
        // Storage is written only when the serialized text is non-empty.
        if (!JsonUtils.toJson(asyncConfig).isNullOrEmpty()) {
            UserSpUtils.putString("sp_common_async_config", JsonUtils.toJson(asyncConfig))
        }
    }

    /**
     * 清除内存缓存
     */
    fun clearCache() {
        // After this, getConfig reads from storage again, and hasNewSpecialFace returns false.
        cachedConfig = null
    }


    /**
     * 每次返回一个新的国家/地区代码列表
     */
    fun getRestrictedRegionCodes(): ArrayList<String> {
        // Each call builds a new ArrayList, so a caller that edits the result does not change what
        // later callers get.
        return arrayListOf(
            "TJ",
            "TM",
            "QA",
            "AM",
            "PS",
            "SY",
            "PK",
            "SA",
            "BH",
            "TR",
            "KZ",
            "KW",
            "IL",
            "JO",
            "KG",
            "AF",
            "IQ",
            "AZ",
            "IR",
            "AE",
            "UZ",
            "OM",
            "YE",
            "LB",
            "JP",
            "KR"
        )
    }

    data class AsyncConfigInfo(
        val planetHomeBanner: BannerConfigInfo?,
        val postBannerList: List<BannerConfigInfo>?,
        val showRandomMusic: Boolean?,
        val partyRoomBanner: BannerConfigInfo?,
        val showGambleDice: Boolean?,
        val showAdvert: Boolean?,
        var hasNewSpecialFace: Boolean?,
        val giftLatestCreateTime: Long?,
        val randomMusicLatestCreateTime: Long?,
        val showSlotMachine: Boolean?,
    ) {
        companion object {

            /**
             * Banners come from touchOverall and flags and times from config; if either is null,
             * its fields stay null and the getters map them to defaults.
             */
            fun create(openInfo: OpenMainInfo): AsyncConfigInfo {
                val touchOverall = openInfo.touchOverall
                val config = openInfo.config
                return AsyncConfigInfo(
                    touchOverall?.planetHomeBanner,
                    touchOverall?.postBannerList,
                    config?.showRandomMusic,
                    touchOverall?.partyRoomBanner,
                    config?.showGambleDice,
                    config?.showAdvert,
                    config?.hasNewSpecialFace,
                    config?.giftLatestCreateTime,
                    config?.randomMusicLatestCreateTime,
                    config?.showSlotMachine,
                )
            }
        }
    }
}
