/*
 * Shows a landscape, immersive fullscreen video view built from Container objects. initView
 * creates a VideoContainer over the frame layout, and initEvents forwards party messages to every
 * container in the list. Each lifecycle callback is passed on to all containers after the
 * activity's own handling. The screen stays on only while the activity is resumed, and an
 * event-bus close event finishes it.
 */
package cn.cynevel.android.renroro.video.pages

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.databinding.ActivityVideoFullscreenBinding
import cn.cynevel.android.renroro.party.block.BlockMessage
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.android.lib.common.annotation.AnimationSwitch
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils

import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.event.multi.SOEventCallback

import app.model.event.CommonEventBus
import cn.cynevel.android.renroro.video.block.VideoContainer

/**
 * 视频全屏界面
 */
@StatusBar(show = false, dark = false)
@AnimationSwitch(enable = false)
class VideoFullscreenActivity : BaseKotlinActivity() {

    private val binding by lazy { ActivityVideoFullscreenBinding.inflate(layoutInflater) }
    
    /**
     * 当前界面持有的容器，界面生命周期回调会分发给它们
     */
    private val containerList by lazy {
        mutableListOf<Container>()
    }

    /**
     * Finishes on the close event and ignores any other event name that reaches this callback.
     */
    private val closeCallback = object : SOEventCallback {
        override fun call(eventName: String, map: Map<String, Any?>?) {
           if (eventName == "soul.event.party_close_pocket") {
               finish()
           }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_fullscreen
    }

    /**
     * Messages arrive as the enum, but containers receive only its ordinal, so their handling
     * depends on the enum's declaration order.
     */
    override fun initEvents() {
        // 将派对消息转发给所有容器
        RenroRoHelper
            .registerContainerMessage(this@VideoFullscreenActivity) { msgType: BlockMessage, msgData: Any? ->
                containerList.forEach {
                    it.sendMessage(msgType.ordinal, msgData)
                }
            }

        CommonEventBus.register("soul.event.party_close_pocket", closeCallback)
    }

    override fun initView() {
        setContainers(VideoContainer(this, binding.flVideoContainer))
    }

    /**
     * Calls onCreate on each container, then replaces the whole list, so only the latest set
     * receives later lifecycle callbacks and messages.
     */
    private fun setContainers(vararg cls: Container) {
        cls.forEach {
            it.onCreate()
        }
        containerList.clear()
        containerList.addAll(cls)
    }

    /**
     * initView runs before initEvents, so the container exists by the time the first forwarded
     * message arrives.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initView()
        initEvents()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Swipe-back is turned off and the orientation is locked to landscape; the lint warning
        // about locking orientation is suppressed on this method.
        setSwipeBackEnable(false)
        
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onDestroy() {
        // Unregisters first so a close event cannot call finish during teardown. Containers are
        // destroyed only after the activity's own onDestroy.
        CommonEventBus.unregister("soul.event.party_close_pocket", closeCallback)
        super.onDestroy()
        containerList.forEach {
            it.onDestroy()
        }
    }

    override fun onPause() {
        // The screen-on flag is held only between onResume and onPause, so the display may sleep
        // once the activity leaves the foreground.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onPause()
        containerList.forEach {
            it.onPause()
        }
    }

    override fun onResume() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onResume()
        containerList.forEach {
            it.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        containerList.forEach {
            it.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        containerList.forEach {
            it.onStop()
        }
    }

    /**
     * The flags are reapplied whenever focus returns, because the system clears them when the bars
     * are revealed. IMMERSIVE keeps the bars hidden until the user swipes from an edge.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
        }
    }

    companion object {
        /**
         * Starts the activity with no extras, since it reads none.
         */
        fun launch() {
            ActivityUtils.startActivity(VideoFullscreenActivity::class.java)
        }
    }
}
