/*
 * Hosts the video child blocks and switches flVideoSceneRoot between an "on" and an "off" scene
 * layout. initView builds both scenes and wires the switch icon. onCreateView then builds the
 * children by reflection and applies the current scene. Lifecycle calls and messages are forwarded
 * to each child, and every scene change notifies the children both before and after the
 * transition.
 */
package cn.cynevel.android.renroro.video.block.group

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.transition.ChangeBounds
import androidx.transition.Scene
import androidx.transition.TransitionManager

import cn.cynevel.android.base.block_frame.block.Block
import cn.cynevel.android.base.block_frame.block.Container
import cn.cynevel.android.renroro.R
import app.party.room.CurrentUserConfig
import cn.cynevel.android.renroro.party.helper.ICommonFunction
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.video.block.BaseVideoBlock
import cn.cynevel.android.renroro.video.block.VideoBlock
import cn.cynevel.android.renroro.video.block.VideoSeatBlock

import com.cynevel.android.middleware.exts.setOnThrottleClickListener

import app.analytics.EventTracker

import app.util.ResourceUtils

/**
 * 视频组,负责视频场景的开启/关闭切换(默认开启),
 * 并把生命周期和消息分发给组内的子Block
 */
class VideoGroupBlock(ownContainer: Container) :
    Block(ownContainer), ICommonFunction by RenroRoHelper {

    /**
     * Holds only the children that were built successfully, so a class that failed to construct
     * gets no lifecycle calls or messages.
     */
    private val children = mutableListOf<BaseVideoBlock>()
    /**
     * Set in initView; initEvent reads it directly and will throw if it is called before initView.
     */
    private lateinit var rootView: ViewGroup
    /**
     * Both scenes share flVideoSceneRoot as their scene root, so entering one replaces the other's
     * views.
     */
    private var internalSceneOn: Scene? = null
    private var internalSceneOff: Scene? = null
    /**
     * Defaults to true, so the first refreshScene shows the "on" scene. It changes only through
     * the switch click or setSceneState.
     */
    var isTurnOn: Boolean = true
        private set

    /**
     * Each class needs a public constructor taking this block's runtime class and a Container;
     * otherwise the lookup in onCreateView fails.
     */
    fun children(): List<Class<out BaseVideoBlock>> =
        listOf(VideoBlock::class.java, VideoSeatBlock::class.java)

    override fun initView(root: ViewGroup) {
        rootView = root
        internalSceneOn = Scene.getSceneForLayout(
            root.findViewById<FrameLayout>(R.id.flVideoSceneRoot)!!,
            R.layout.virtual_party_scene_video_on,
            root.context
        )
        internalSceneOff = Scene.getSceneForLayout(
            root.findViewById<FrameLayout>(R.id.flVideoSceneRoot)!!,
            R.layout.virtual_party_scene_video_off,
            root.context
        )
        // The switch icon is hidden when the scene config says not to show it, which leaves
        // setSceneState as the only way to toggle.
        root.findViewById<ImageView>(R.id.ivVideoTitleSwitch)!!.visibility =
            if (CurrentUserConfig.sceneConfig.isShowSwitch()) View.VISIBLE
            else View.GONE
        initEvent()
    }

    fun initEvent() {
        rootView.findViewById<ImageView>(R.id.ivVideoTitleSwitch)!!.setOnThrottleClickListener {
            // Flips the state, reports "1" for on and "2" for off, then re-applies the scene.
            val switchAction: () -> Unit = {
                isTurnOn = !isTurnOn
                EventTracker.track(
                    "WatchTogether_TapPlayerSwtich",
                        "switch_status" to if (isTurnOn) "1" else "2"
                )
                refreshScene()
            }
            //是否处于开启状态
            if (isTurnOn) {//开启状态需要弹出关闭提示
                // Turning off needs confirmation; cancelling leaves the state and scene unchanged.
                showCommonDialog(
                    title = ResourceUtils.getString(R.string.watch_together_turn_off_player_popup_content),
                    leftText = ResourceUtils.getString(R.string.common_cancel),
                    rightText = ResourceUtils.getString(R.string.common_confirm),
                    confirm = switchAction
                )
            } else {
                // Turning back on happens at once, with no dialog.
                switchAction()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        children.forEach {
            it.onCreate()
        }
    }

    override fun onCreateView(root: ViewGroup) {
        super.onCreateView(root)
        // An empty list becomes null here, so nothing is built.
        children().takeIf { it.isNotEmpty() }.let {
            it?.forEach { clazz ->
                try {
                    // A missing constructor or a failing init is caught and printed, and that
                    // child is skipped.
                    val constructor = clazz.getConstructor(this::class.java, Container::class.java)
                    val instance = constructor.newInstance(this, getContainer())
                    // Child views are created inside the scene root, the same view that the scene
                    // transitions replace.
                    instance.onCreateView(root.findViewById<FrameLayout>(R.id.flVideoSceneRoot)!!)
                    children.add(instance)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // Runs after the children exist, so they receive the initial scene callbacks.
        refreshScene()
    }

    override fun onDestroy() {
        super.onDestroy()
        children.forEach {
            it.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        children.forEach {
            it.onPause()
        }
    }

    //单独给组内的block进行分发消息
    override fun canReceiveMessage(msgType: Int): Boolean = children.any { it.canReceiveMessage(msgType) }

    /**
     * The same payload object goes to every child that accepts the type, in list order.
     */
    override fun onReceiveMessage(msgType: Int, payload: Any?) {
        children.forEach {
            if (it.canReceiveMessage(msgType)) {
                it.onReceiveMessage(msgType, payload)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        children.forEach {
            it.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        children.forEach {
            it.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        children.forEach {
            it.onStop()
        }
    }

    fun setSceneState(isTurnOn: Boolean) {
        // Unchanged input is a no-op: no transition and no child callbacks.
        if (this.isTurnOn == isTurnOn) return
        this.isTurnOn = isTurnOn
        refreshScene()
    }

    fun refreshScene() {
        val sceneOn = internalSceneOn
        val sceneOff = internalSceneOff
        // The scenes are set in initView together with rootView, so this early return also keeps
        // rootView from being read before it is initialized.
        if (sceneOn == null || sceneOff == null) return

        children.forEach {
            // Called while the outgoing scene's views are still attached.
            it.onBeforeSceneChange(isTurnOn)
        }

        rootView.findViewById<ImageView>(R.id.ivVideoTitleSwitch)!!.also {
            it.isSelected = isTurnOn
        }

        // ChangeBounds animates the position and size of views whose ids match across the two
        // layouts.
        TransitionManager.go(
            if (isTurnOn) sceneOn
            else sceneOff, ChangeBounds()
        )

        // Runs after the new scene has been entered; children get both scenes so they can find
        // views in either.
        children.forEach {
            it.onSceneChanged(isTurnOn, sceneOn, sceneOff)
        }
    }
}
