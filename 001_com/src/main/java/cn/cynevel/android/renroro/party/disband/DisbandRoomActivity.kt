/*
 * Shows the screen that follows a disbanded room, choosing one of two presenters from the launch
 * extras and mounting that presenter's layout into a single root frame. start packs the owner flag
 * and a parcelable RoomOwnerConfig into the intent, and initView reads them back before anything
 * is inflated. The presenter is kept in a field so onDestroy can release it. Enter and exit use
 * fade transitions.
 */
package cn.cynevel.android.renroro.party.disband

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.annotation2.StatusBarStyle
import app.party.disband.BaseDisbandPresenter
import app.util.ScreenUtils
import cn.cynevel.android.renroro.R
import cn.cynevel.android.renroro.party.RoomOwnerConfig
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.base.BaseKotlinActivity

@StatusBarStyle(dark = false, show = false)
class DisbandRoomActivity : BaseKotlinActivity() {

    companion object {
        const val EXTRA_IS_OWNER = "isOwner"
        const val EXTRA_ROOM_OWNER = "roomOwner"
        /**
         * Both values travel as intent extras under the keys above. RoomOwnerConfig must be
         * parcelable, because initView reads it back with getParcelableExtra.
         */
        fun start(isOwner: Boolean, roomOwner: RoomOwnerConfig) {
            ActivityUtils.startActivityWithBuilder(
                DisbandRoomActivity::class.java,
                object : ActivityUtils.IBuilder {
                    override fun with(intent: Intent) {
                        intent.putExtra(EXTRA_IS_OWNER, isOwner)
                        intent.putExtra(EXTRA_ROOM_OWNER, roomOwner)
                    }
                })
        }
    }

    private var container: BaseDisbandPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_disband_room
    }

    override fun initView() {
        window?.setBackgroundDrawableResource(R.color.color_92_000000)
        // A missing flag defaults to false, so a caller that omits it gets RoomUserContainer.
        val isOwner = intent.getBooleanExtra(EXTRA_IS_OWNER, false)
        val roomOwnerConfig =
            intent.getParcelableExtra<RoomOwnerConfig>(EXTRA_ROOM_OWNER)
        // Neither presenter can be built without a config, so the screen closes before any layout
        // is inflated.
        if (roomOwnerConfig == null) {
            finish()
            return
        }
        initContainer(isOwner, roomOwnerConfig)
    }

    private fun initContainer(isOwner: Boolean, roomOwnerConfig: RoomOwnerConfig) {
        val disbandContainer: BaseDisbandPresenter = if (isOwner) {
            RoomOwnerContainer(this, roomOwnerConfig)
        } else {
            RoomUserContainer(this, roomOwnerConfig)
        }
        container = disbandContainer
        // The !! assumes activity_disband_room defines flDisbandRoot. The top padding of
        // status-bar height keeps content out of that area. The view is added before bindView so
        // binding sees it attached.
        findViewById<FrameLayout>(R.id.flDisbandRoot)!!.run {
            setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
            removeAllViews()
            addView(disbandContainer.inflateLayout(this))
            disbandContainer.bindView(this)
        }
    }

    /**
     * The exit fade is applied here, so every path that calls finish gets it.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_show_to_alpha_1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_show_from_alpha_0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // container stays null when initView finished early, hence the safe call.
        container?.release()
    }

}
