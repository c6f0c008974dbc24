/*
 * Reacts to a push message by laying a tappable activity entry over the current screen.
 * requestAttirePush passes handleAttirePushMsg as a lambda to RxScheduler.subscribeResult. That
 * method accepts only a message whose objectId extra equals ATTIRE_ACTIVITY_ID, and only when the
 * top activity's path is in ALLOWED_PATHS. Tapping the entry opens AttireIconsDialog and removes
 * the overlay.
 */
package com.cynevel.android.middleware.demand.attire

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.rx.consumer.RxUtils
import cn.talvafen.imlib.msg.push.PushMsg
import cn.talvafen.lib.basic.app.MartianApp
import cn.talvafen.lib.basic.mvp.MartianActivity
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.airbnb.lottie.LottieAnimationView
import com.cynevel.android.middleware.R
import com.cynevel.android.middleware.exts.singleClick
import router.ActivityPathUtils
import app.analytics.EventTracker

object AttireHelper {
    //  圣诞时装活动id
    const val ATTIRE_ACTIVITY_ID = 1

    /**
     * Entries are lowercased, so contains() matches only an exact lowercase path;
     * "/square/postList" is stored as "/square/postlist".
     */
    @JvmField
    val ALLOWED_PATHS = listOf(
        "/main/main".lowercase(),
        "/user/home".lowercase(),
        "/square/postList".lowercase(),
        "/square/tag".lowercase(),
        "/chat/conversation".lowercase()
    )

    fun requestAttirePush(msg: PushMsg?) {
        RxUtils.emitTrue { handleAttirePushMsg(msg) }
    }

    fun handleAttirePushMsg(msg: PushMsg?) {
        SOLogUtil.info("Attire Push Info: $msg")
        // A missing extra or a non-numeric value such as "abc" gives null, which the next check
        // drops.
        val activityId = msg?.getExt(OBJECT_ID_KEY)?.toIntOrNull()
        if ((activityId == null) || (activityId <= 0)) {
            return
        }
        if (activityId != ATTIRE_ACTIVITY_ID) {
            return
        }
        // Only a MartianActivity on top is handled; any other top activity gets no entry.
        val topActivity = MartianApp.getInstance().getTopActivity() as? MartianActivity ?: return
        val activityPath = ActivityPathUtils.getPath(topActivity)
        SOLogUtil.info("Attire Top Activity: $topActivity path: $activityPath")
        if (activityPath.isNullOrEmpty().not() && ALLOWED_PATHS.contains(activityPath)) {
            //  activity路径存在且属于允许的页面时才显示图标
            val actContent = topActivity.window.decorView.findViewById<FrameLayout>(android.R.id.content) ?: return
            val omEnterClose = actContent.findViewById<View>(R.id.cl_attire_container)
            if (omEnterClose != null) {
                //  已添加时装活动图标的，不再添加
                return
            }
            val olPlanetEnterClose = actContent.findViewById<View>(R.id.lottie_enter_planet)
            if (olPlanetEnterClose?.visibility == View.VISIBLE) {
                //  已添加星球入口的，不再添加
                return
            }
            //  设置动画播放完成监听，播放完成时才显示图标和关闭入口
            val flInflater = LayoutInflater.from(actContent.context)
            SOLogUtil.info("Add Attire Enter View")
            // attachToRoot is false, so the view joins the content frame only at the final
            // addView, after both click handlers are set.
            val flContainer: View =
                flInflater.inflate(R.layout.middle_view_attire_enter, actContent, false)
            val omContainer =
                flContainer.findViewById<LottieAnimationView>(R.id.iv_attire_bg)!!
            val flAttireClick = flContainer.findViewById<View>(R.id.v_attire_click)!!
            val ivAttireClose = flContainer.findViewById<View>(R.id.iv_attire_close)!!
            flAttireClick.visibility = View.GONE
            ivAttireClose.visibility = View.GONE
            omContainer.addAnimatorListener(AnimationEndListener(flAttireClick, ivAttireClose))
            flAttireClick.singleClick {
                EventTracker.trackClick("Christmas_Stocking_Click")
                AttireIconsDialog.show(topActivity, activityId)
                // Removing the overlay after opening the dialog lets a later push add a fresh
                // entry.
                actContent.removeView(flContainer)
            }
            ivAttireClose.singleClick { actContent.removeView(flContainer) }
            actContent.addView(flContainer)
        }
    }

    /**
     * Name of the PushMsg extra that carries the activity id.
     */
    const val OBJECT_ID_KEY = "objectId"
}
