/*
 * Presents a full-width, top-anchored room management dialog with tabs. A seat-application page is
 * always shown, and a role-application page is added only for users with manage permission outside
 * the virtual model. The initView override sizes the window, enables cancel and dim, builds the
 * tabs and wires the close button. Each page refreshes its own list, so the dialog never reloads
 * data itself.
 */
package cn.cynevel.android.renroro.party.dialog.management

import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.children
import androidx.viewpager.widget.ViewPager

import cn.cynevel.android.renroro.R
import app.party.room.CurrentUserConfig
import app.party.room.screenHeight
import cn.cynevel.android.renroro.party.helper.RenroRoHelper
import cn.talvafen.lib.basic.mvp.MartianActivity

import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.exts.withActivity
import com.cynevel.android.middleware.skin.widget.SkinTabLayout

import app.analytics.EventTracker.trackExposure
import app.ui.dialog.checkbox.base.BaseDialog2 as BaseDialog
import app.util.ResourceUtils
import app.util.ScreenUtils

/**
 * @desc 房间管理
 */
class RoomManagementDialog(activity: MartianActivity) : BaseDialog(activity) {

    companion object {

        /**
         * onDismiss runs on every dismissal: the close button, back press or an outside tap, since
         * initView enables all three.
         */
        fun show(activity: MartianActivity?, onDismiss: () -> Unit) {
            activity.withActivity {
                RoomManagementDialog(it).apply {
                    setOnDismissListener { onDismiss.invoke() }
                    show()
                }
            }
        }
    }

    override fun setUiBeforeShow() {
        applyWindowLayout()
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setWidthRatio(1f)
        setDim(0.6f)
        setupTabs()
        initListeners()
    }


    fun applyWindowLayout() {
        window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            val layoutParams = WindowManager.LayoutParams().apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // The status bar is made translucent and the gravity is TOP, so its height is
                // added. For example, a 600 px dialog height with a 60 px bar gives a 660 px
                // window.
                height = RenroRoHelper.screenHeight + ScreenUtils.getStatusBarHeight()
            }
            window.setLayout(layoutParams.width, layoutParams.height)

            // Applied only on API levels above Q (29), letting the window lay out beyond the
            // screen's decor limits.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }


    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(mContext)
            .inflate(R.layout.virtual_party_dialog_room_management, parent, false)
    }

    override fun onStart() {
        super.onStart()
        window?.run {
            setGravity(Gravity.TOP)
        }

        trackExposure("RenroRo_RoomManagementList")
    }

    fun initListeners() {
        findViewById<ImageView>(R.id.ivManagementClose).onSingleClick {
            dismiss()
        }
    }

    fun setupTabs() {
        val tabs = mutableListOf<Pair<String, View>>()
        // The seat-application tab is always added first, so its page is index 0.
        tabs.add(ResourceUtils.getString(R.string.virtual_party_apply_mic_list_subtitle) to ApplyTakeSeatView(mContext))

        /// 是否有权限 (this room version has no virtual model; the owner manages)
        if (CurrentUserConfig.isRoomOwner()) {
            tabs.add(ResourceUtils.getString(R.string.virtual_party_room_management_list_tab) to ApplyAdminView(mContext))
        }

        findViewById<SkinTabLayout>(R.id.tabManagementSub).apply {
            setTabMediumFont(15)
            setupWithViewPager(findViewById(R.id.vpManagementContent))
        }

        // Titles and pages come from the same list, so title i always matches page i.
        findViewById<ViewPager>(R.id.vpManagementContent).adapter = TabPagerAdapter(tabs, tabs.map { it.second })

    }
}

/** Tab titles in a medium (bold) face of sizeSp; the tabs are made once the pager gets its adapter. */
private fun SkinTabLayout.setTabMediumFont(sizeSp: Int) = viewTreeObserver.addOnGlobalLayoutListener {
    for (i in 0 until tabCount) {
        getTabAt(i)?.view?.children?.filterIsInstance<TextView>()?.forEach {
            it.textSize = sizeSp.toFloat()
            it.typeface = Typeface.DEFAULT_BOLD
        }
    }
}
