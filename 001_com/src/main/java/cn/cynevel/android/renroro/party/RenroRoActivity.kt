/*
 * Hosts a party room screen that is launched with a room id and join channel and hands its
 * lifecycle and keyboard events to the shared RenroRoHelper singleton. initView reads the two
 * extras, closes the screen on invalid values and registers the activity with the helper.
 * initEvent uses those values to enter the room through VirtualRoomEntry, whose callback shows
 * loading, reports failures or builds the function container on success. Leaving the room goes
 * through joinRoomManager, since back presses and swipe-back are disabled.
 */
package cn.cynevel.android.renroro.party

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import app.annotation2.StatusBarStyle
import app.util.ScreenUtils
import app.net.util.ToastUtils
import app.party.frame.ActivityPartyContainer
import app.party.switchmap.micro.VirtualRoomEntry
import app.party.room.isPositive
import app.party.room.joinRoomManager
import app.party.room.logInfo
import app.party.room.showToast
import app.service.business.BusinessServiceProvider
import app.common.LocaleUtil
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.cynevel.android.renroro.party.manager.PrepareRoomCallback
import cn.talvafen.lib.basic.utils.ActivityUtils
import cn.talvafen.lib.basic.utils.KeyboardUtil
import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.exts.singleClick
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

@StatusBarStyle(dark = false, show = false)
class RenroRoActivity : BaseKotlinActivity() {
    companion object {
        const val EXTRA_ROOM_ID = "key_room_id"
        const val EXTRA_JOIN_CHANNEL = "key_join_channel"

        /**
         * Starts this activity through ActivityUtils; a null roomId is sent as 0L, which initView
         * treats as invalid and finishes on.
         */
        fun joinChannel(roomId: Long?, joinChannel: Int) {
            ActivityUtils.startActivityWithBuilder(
                RenroRoActivity::class.java,
                StartIntentBuilder(roomId, joinChannel)
            )
        }

        class StartIntentBuilder(private val roomId: Long?, private val joinChannel: Int) :
            ActivityUtils.IBuilder {
            override fun with(intent: Intent) {
                intent.putExtra(EXTRA_ROOM_ID, roomId ?: 0L)
                intent.putExtra(EXTRA_JOIN_CHANNEL, joinChannel)
            }
        }
    }

    /**
     * Passes each keyboard height or view change straight to RenroRoHelper.instance, logging only
     * show and hide.
     */
    private class SoftKeyboardListener : KeyboardUtil.OnSoftKeyBoardChangeListener {
        // No-op fallback for listener methods that are not overridden below
        private val listener =
            Proxy.newProxyInstance(
                KeyboardUtil.OnSoftKeyBoardChangeListener::class.java.classLoader,
                arrayOf(KeyboardUtil.OnSoftKeyBoardChangeListener::class.java),
                NoOpInvocationHandler
            ) as KeyboardUtil.OnSoftKeyBoardChangeListener

        override fun keyBoardHide(height: Int) {
            logInfo("hide keyboard: $height")
            RenroRoHelper.instance.keyBoardHide(height)
        }

        override fun onOtherHeightChange(height: Int) {
            RenroRoHelper.instance.onOtherHeightChange(height)
        }

        override fun keyBoardShow(height: Int) {
            logInfo("show keyboard: $height")
            RenroRoHelper.instance.keyBoardShow(height)
        }

        override fun onViewChanged() {
            RenroRoHelper.instance.onViewChanged()
        }
    }

    /**
     * The handler body is empty, so a call made through the proxy performs no action.
     */
    private object NoOpInvocationHandler: InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {}
    }

    /**
     * Stays 0, which is invalid, until initView reads the launch intent.
     */
    private var roomId = 0L
    private var joinChannel = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_virtual_party
    }

    override fun initEvent() {
        // If joinRoomManager returns null the click does nothing; this path passes false, while
        // the failure path below uses the default argument.
        findViewById<ImageView>(R.id.ivExit)!!.singleClick {
            joinRoomManager(RenroRoHelper.instance)?.exitRoom(false)
        }
        KeyboardUtil().attachKeyboardListener(this, SoftKeyboardListener())
        VirtualRoomEntry(this@RenroRoActivity, roomId, joinChannel).enterRoom(object :
            PrepareRoomCallback {
            override fun onShowLoading(): View {
                // A ViewStub can be inflated only once and is then removed from the layout, so a
                // second call here would find null and throw on the !!.
                return findViewById<ViewStub>(R.id.vsLoading)!!.inflate()
            }

            override fun onPermissionDenied() {
                showToast(R.string.virtual_party_audio_permission_denied)
                finish()
            }

            override fun onPrepareFailed(errorCode: Int, errMsg: String?) {
                errMsg?.let {
                    ToastUtils.showText(it)
                }
                // Any error code other than 104 also leaves the room; with 104 only the message,
                // if any, is shown and the screen stays open.
                if (errorCode != 104) {
                    joinRoomManager(RenroRoHelper.instance)?.exitRoom()
                }
            }

            override fun onPrepareSuccess() {
                // The container is attached to flFunction only after preparation succeeds, so
                // nothing is added on failure or permission denial.
                RenroRoHelper.instance.inflateContainer(ActivityPartyContainer(this@RenroRoActivity, findViewById<FrameLayout>(R.id.flFunction)!!))
            }
        })
    }

    override fun initView() {
        intent?.let {
            roomId = it.getLongExtra(EXTRA_ROOM_ID, 0)
            joinChannel = it.getIntExtra(EXTRA_JOIN_CHANNEL, 0)
        }
        // For example, roomId 0 or joinChannel 0 finishes the screen before the exit button is
        // placed or the helper is told about onCreate.
        if (!roomId.isPositive() || joinChannel == 0) {
            finish()
            return
        }
        (findViewById<ImageView>(R.id.ivExit)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = ScreenUtils.getStatusBarHeight()
        }
        RenroRoHelper.instance.onCreate(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the business service only when isHuawei is true and a service is returned.
        if (LocaleUtil.isHuawei()) {
            BusinessServiceProvider.getBusinessService()?.onHUAWEIPayActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With swipe-back off and the back key swallowed in onKeyDown, the exit button is the only
        // way out of the screen.
        setSwipeBackEnable(false)
        setImmersive(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        RenroRoHelper.instance.onDestroy(this)
    }

    // Back key is consumed; the room is left through the exit button
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Only the back key is consumed; every other key goes to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        RenroRoHelper.instance.onPause()
    }

    override fun onResume() {
        super.onResume()
        RenroRoHelper.instance.onResume()
    }
}
