/*
 * Saves the splash configuration and later shows it as a full-screen ad inside a caller's
 * container. saveSplashConfig persists the config through AdSpUtils and preloads its image.
 * showSplashAdView reads it back, checks the time window and type, and either builds a
 * SplashAdView or sends the caller to toUnknownPage. A click on the ad turns the config's jump
 * content into at most one IOperateView navigation call, and skip goes to toUnknownPage.
 */
package app.login.splash

import android.view.ViewGroup
import app.glide.ext.Glide2
import app.log.Logger
import cn.talvafen.lib.basic.app.MartianApp
import com.cynevel.android.entity.middleware.LinkContent
import com.cynevel.android.entity.middleware.PostDetailContent
import com.cynevel.android.entity.middleware.SplashConfigInfo
import com.cynevel.android.entity.middleware.SplashType
import com.cynevel.android.entity.middleware.TagContent
import com.cynevel.android.entity.middleware.UnknownContent
import com.cynevel.android.entity.middleware.UserHomeContent
import com.cynevel.android.entity.middleware.RenroRoListContent
import com.cynevel.android.login.ad.AdSpUtils
import com.cynevel.android.login.ad.IOperateView
import com.cynevel.android.login.ad.SplashAdView

internal object SplashAdManager {
    val currentSplashId: String
        get() {
            // Returns "0" when no config is saved or its id is null.
            return (AdSpUtils.getSplashConfig()?.id ?: 0L).toString()
        }

    fun saveSplashConfig(info: SplashConfigInfo?) {
        Logger.info("saveSplashConfig, $info")
        // The config is saved whatever its type, even null. Only an image config also has its
        // baseUrl preloaded through Glide with the application context.
        AdSpUtils.setSplashConfig(info)
        if (info?.type == SplashType.IMAGE) {
            Glide2.with(MartianApp.getInstance()).load(info.baseUrl).preload()
        } else {
            Logger.info("saveSplashConfig, ${info?.type} is not support")
        }
    }

    /**
     * 开屏广告界面
     */
    fun showSplashAdView(group: ViewGroup?, operateHandler: IOperateView) {
        val info = AdSpUtils.getSplashConfig()
        Logger.info("showSplashAdView, $info")
        val curTime = System.currentTimeMillis()
        // The window is inclusive at both ends. With startTime 1000 and endTime 2000, a time of
        // 2000 shows the ad and 2001 goes to toUnknownPage, as does a missing config or container.
        if (info == null || group == null || curTime < info.startTime || curTime > info.endTime) {
            operateHandler.toUnknownPage()
            return
        }
        when (info.type) {
            SplashType.IMAGE -> {
                showSplashView(group, info, operateHandler)
            }
            else -> {
                Logger.info("showSplashAdView, ${info.type} is not support")
                operateHandler.toUnknownPage()
            }
        }
    }

    private fun showSplashView(group: ViewGroup, info: SplashConfigInfo, view: IOperateView) {
        // Clears the container so the new ad view is its only child, then adds it with -1 width
        // and height, which is MATCH_PARENT.
        group.removeAllViews()
        val widget = SplashAdView(group.context)
        widget.setOnAdEventListener(object : SplashAdView.OnAdEventListener {
            override fun onAdClick() {
                // A click never calls toUnknownPage, so when the jump content leads nowhere the ad
                // stays on screen.
                openJumpTarget(info, view)
            }

            override fun onSkipClick() {
                view.toUnknownPage()
            }
        })
        group.addView(widget, ViewGroup.LayoutParams(-1, -1))
        renderSplash(info, widget)
    }

    private fun renderSplash(info: SplashConfigInfo, view: SplashAdView) {
        when (info.type) {
            SplashType.IMAGE -> {
                view.showImage(info.baseUrl)
            }
            else -> {
                Logger.info("dispatchSplashAdShow, ${info.type} is not support")
            }
        }
    }

    private fun openJumpTarget(info: SplashConfigInfo, view: IOperateView) {
        val jumpContent = info.transformJumpContent()
        // Each content type forwards only when its data is usable. A link or user home needs a
        // non-null value. A tag needs a numeric id and a non-empty title, so id "abc" gives null
        // and nothing happens.
        if (jumpContent is UnknownContent) {
            return
        }
        if (jumpContent is LinkContent) {
            jumpContent.link?.let {
                view.toH5Activity(it)
            }
        } else if (jumpContent is TagContent) {
            val tag = jumpContent
            val id = tag.id.toLongOrNull()
            val name = tag.title
            if (id != null && !name.isNullOrEmpty()) {
                view.toTagSquare(id, name)
            }
        } else if (jumpContent is UserHomeContent) {
            val userId = jumpContent.userId
            if (userId != null) {
                view.toUserHome(userId)
            }
        } else if (jumpContent is PostDetailContent) {
            val postId = jumpContent.id.toLongOrNull()
            if (postId != null) {
                // The jump content names the post alone (id and title), so no author id goes on.
                view.toPostDetail(postId, "")
            }
        } else if (jumpContent is RenroRoListContent) {
            view.toRenroRoList()
        }
    }
}
