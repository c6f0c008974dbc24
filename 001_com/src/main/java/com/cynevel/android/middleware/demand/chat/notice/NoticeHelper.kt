/*
 * Keeps a list of pending notices, each tagged with the user id that was current when it was
 * added, and shows them only while the app is in the foreground and that same non-empty user is
 * logged in. addNotice queues an entry inside the consumer passed to RxUtils.emitTrue and then
 * tries to flush the list. back2App repeats that flush when the app returns to the foreground.
 * Entries that are shown leave the list, and entries for another user stay in it.
 */
package com.cynevel.android.middleware.demand.chat.notice

import app.avatar.DataCenter
import app.camera.dictionary.NumberUtils
import app.common.AppForegroundTracker
import app.log.Logger
import app.rx.consumer.RxUtils
import app.service.planet.PlanetServiceProvider
import io.reactivex.functions.Consumer

object NoticeHelper {
    /**
     * Shared pending queue that both addNotice and back2App drain through checkShowRight.
     */
    private val noticeList by lazy { arrayListOf<NoticeConfigInfo>() }

    /**
     * 添加通知
     * @param type NoticeConfigType
     * @param params Map<String, String>
     */
    @JvmStatic
    @JvmOverloads
    fun addNotice(type: NoticeConfigType, params: Map<String, String> = emptyMap()) {
        RxUtils.emitTrue(Consumer<Boolean> {
            // The user id is captured now, so a notice queued under account "A" is not shown after
            // switching to account "B".
            noticeList.add(NoticeConfigInfo(type, params, DataCenter.getUserId()))
            checkShowRight()
        })
    }

    /**
     * app从后台到前台
     */
    @JvmStatic
    fun back2App() {
        checkShowRight()
    }

    /**
     * 校验是否能弹出
     * 前台且登录账号一致
     */
    private fun checkShowRight() {
        try {
            // In the background nothing is shown and the list is left intact, so back2App is what
            // delivers these entries later.
            if (AppForegroundTracker.inBackground) {
                return
            }
            val iterator = noticeList.iterator()
            while (iterator.hasNext()) {
                val confInfo = iterator.next()
                // An empty current id shows nothing, and an entry stored with "A" is kept while
                // "B" is logged in.
                if (DataCenter.getUserId().isNotEmpty() && DataCenter.getUserId() == confInfo.userId) {
                    showNotice(confInfo)
                    // Removal goes through the iterator because the list is being walked. If
                    // showNotice throws, the catch skips this removal, so that entry and the ones
                    // after it stay queued.
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "NoticeHelper: check show right is error.")
        }
    }

    /**
     * 显示通知
     * @param info NoticeConfigInfo
     */
    private fun showNotice(info: NoticeConfigInfo) {
        // Types other than PLANET_EXPOSURE are still removed by the caller, so they are dropped
        // without being shown.
        when (info.type) {
            NoticeConfigType.PLANET_EXPOSURE -> {
                val exposureTimes =
                    info.params["exposureTimes"]?.let { NumberUtils.parseIntSafe(it) } ?: 0
                // If no planet service is returned, nothing is shown, yet the entry is still
                // removed.
                PlanetServiceProvider.getPlanetService()?.showFinishExposureDialog(exposureTimes)
            }
            else -> {}
        }
    }
}
