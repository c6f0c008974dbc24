/*
 * Hosts a tabbed pager of room lists with a create-room button, and slides that button's container
 * out of view and back when pages ask for it through LazyFragment.AnimationController. `launch`
 * stores a join type and a starting tab in the intent through ExtrasBuilder. `init` reads them
 * back, and `bindEvent` then builds the pager and tabs from that starting tab. The tab listener
 * and the two animators share the `startButtonhide` flag, so hide and show requests only take
 * effect when they change the state.
 */
package cn.cynevel.android.renroro.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.annotation2.Shared
import app.util.DensityUtils
import app.rx.consumer.RxUtils
import cn.cynevel.android.renroro.R
import app.renroro.adapter.RoomPagerAdapter
import app.party.room.presenter.EmptyModel
import cn.cynevel.android.renroro.presenter.IRenroRoRoomListActivityView
import app.party.room.presenter.RoomListPresenter
import cn.talvafen.android.lib.common.view.NoScrollViewPager
import cn.talvafen.lib.basic.utils.ActivityUtils
import app.analytics.EventTracker
import com.google.android.material.tabs.TabLayout
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.LazyFragment
import io.reactivex.functions.Consumer

@Shared(isSame = true)
public class RenroRoRoomListActivity : BaseActivity<RoomListPresenter>(), IRenroRoRoomListActivityView, LazyFragment.AnimationController {

    companion object {
        const val JOIN_TYPE_KEY = "joinType"
        const val DEFAULT_POS_KEY = "defaultPos"

        /**
         * The defaults, -1 for join type and 0 for position, match the fallbacks `init` uses when
         * it reads the extras back.
         */
        fun launch(joinType: Int = -1, defaultPos: Int = 0) {
            ActivityUtils.startActivityWithBuilder(
                RenroRoRoomListActivity::class.java,
                ExtrasBuilder(joinType, defaultPos)
            )
        }
    }

    lateinit var shadowLine: View
    /**
     * Records whether the container is hidden, so repeated hide or show requests do not restart
     * the same animation.
     */
    private var startButtonhide = false
    private var defaultPosition = 0
    private var currentTab: Int = 0
    /**
     * Holds the join type passed to `launch`, or -1 if none was given; it is only sent as
     * `enter_from` in the page-start event.
     */
    private var openFrom = -1

    private var imgBack: ImageView? = null
    private var vpCategoryViewPager: NoScrollViewPager? = null
    private var tabLayoutRoom: TabLayout? = null
    private var vpCategoryAdapter: RoomPagerAdapter? = null

    // Slides the button container back up from 56dp below its resting place
    private val showAnimator by lazy {
        // Being lazy, the container lookup waits until first use, by which time `init` has already
        // called `setContentView`.
        ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.llButtonContainer),
            "translationY",
            DensityUtils.dpToPx(56f).toFloat(),
            0f
        ).apply { duration = 500 }
    }

    // Slides the button container 56dp down out of view
    private val hideAnimator by lazy {
        ObjectAnimator.ofFloat(
            findViewById<LinearLayout>(R.id.llButtonContainer),
            "translationY",
            0f,
            DensityUtils.dpToPx(56f).toFloat()
        ).apply { duration = 500 }
    }

    override fun createPresenter() = RoomListPresenter(this, EmptyModel())

    /**
     * Looks up the pager and tab views before `initViewPager`, which reads `defaultPosition` to
     * choose the first selected tab.
     */
    override fun bindEvent() {
        imgBack = viewFinder.getView(R.id.detail_back)
        vpCategoryViewPager = viewFinder.getView(R.id.ns_virtual_party_vp)
        tabLayoutRoom = viewFinder.getView(R.id.tabLayout_room)
        initViewPager()
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_virtual_party)
        // The tracked `page_tab` value is "explore" when the first tab is current and "reminder"
        // for any other tab.
        RxUtils.bindClick(Consumer<Any> {
            EventTracker.trackClickPageDefaults(
                "PartyRoomList_CreateRoom",
                "RenroRo_RoomList",
                mapOf("page_tab" to if (currentTab == 0) "explore" else "reminder")
            )
            RenroRoCreateRoomActivity.launch()
        }, findViewById(R.id.tv_create_room))
        shadowLine = findViewById(R.id.shadow_line)!!
        openFrom = intent.getIntExtra(JOIN_TYPE_KEY, -1)
        defaultPosition = intent.getIntExtra(DEFAULT_POS_KEY, 0)
        // The page-start event is sent only when the first tab opens by default; opening with
        // `defaultPos = 1` sends none.
        if (defaultPosition == 0) {
            EventTracker.startPage("RenroRo_RoomList", hashMapOf("enter_from" to openFrom))
        }
    }

    private fun initViewPager() {
        vpCategoryAdapter = RoomPagerAdapter(supportFragmentManager)
        vpCategoryViewPager?.apply {
            adapter = vpCategoryAdapter
            setNoScroll(false)
        }
        tabLayoutRoom?.apply {
            setupWithViewPager(vpCategoryViewPager)
            tabMode = TabLayout.MODE_SCROLLABLE
        }
        vpCategoryViewPager?.currentItem = defaultPosition
        currentTab = defaultPosition
        val defaultFont = 0
        val boldFont = 1
        val tabCount = vpCategoryAdapter!!.count
        // Gives every tab a custom view. Only the starting tab gets bold text and a visible
        // underline. With `defaultPosition = 1`, tab 1 is bold and underlined, and the other tabs
        // are normal with an invisible underline.
        for (i in 0 until tabCount) {
            val tab = tabLayoutRoom?.getTabAt(i)
            tab?.setCustomView(R.layout.virtual_party_tab_item_view)
            tab!!.customView!!.findViewById<TextView>(R.id.tv_tab)!!.apply {
                if (i == defaultPosition) {
                    isSelected = true
                    text = vpCategoryAdapter?.getPageTitle(tab.position)
                    typeface = Typeface.defaultFromStyle(boldFont)
                } else {
                    isSelected = false
                    text = vpCategoryAdapter?.getPageTitle(tab.position)
                    typeface = Typeface.defaultFromStyle(defaultFont)
                }
            }
            tab.customView!!.findViewById<View>(R.id.viewLine)!!.apply {
                visibility = if (i == defaultPosition) View.VISIBLE else View.INVISIBLE
            }
        }
        // Keeps the bold and underline styling in step with the current selection. Selecting any
        // tab also brings the create button back if a page had hidden it.
        tabLayoutRoom?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showStartButton()
                currentTab = tab?.position ?: 0
                // The shadow line shows only while the tab at position 1 is selected and is
                // removed from layout for every other tab.
                shadowLine.visibility = if (tab?.position == 1) View.VISIBLE else View.GONE
                tab?.customView!!.findViewById<TextView>(R.id.tv_tab)!!.apply {
                    isSelected = true
                    text = vpCategoryAdapter?.getPageTitle(tab.position)
                    typeface = Typeface.defaultFromStyle(boldFont)
                }
                tab?.customView!!.findViewById<View>(R.id.viewLine)!!.apply {
                    visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView!!.findViewById<TextView>(R.id.tv_tab)!!.apply {
                    isSelected = false
                    text = vpCategoryAdapter?.getPageTitle(tab.position)
                    typeface = Typeface.defaultFromStyle(defaultFont)
                }
                tab?.customView?.findViewById<View>(R.id.viewLine)?.apply {
                    visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Keeps pages within two positions of the current one alive, so switching between nearby
        // tabs does not recreate their fragments.
        vpCategoryViewPager?.offscreenPageLimit = 2
    }

    override fun hideAnimation() {
        hideStartButton()
    }

    /**
     * Cancels both animators so neither keeps running against the container after the activity
     * ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        showAnimator.cancel()
        hideAnimator.cancel()
    }

    override fun showAnimation() {
        showStartButton()
    }

    fun goBack(view: View) {
        finish()
    }

    /**
     * Carries the two launch arguments into the intent under the same keys that `init` reads.
     */
    private class ExtrasBuilder(private val joinType: Int, private val defaultPos: Int) :
        ActivityUtils.IBuilder {
        override fun with(intent: Intent) {
            intent.putExtra(JOIN_TYPE_KEY, joinType)
            intent.putExtra(DEFAULT_POS_KEY, defaultPos)
        }
    }

    /**
     * Cancels any running show animation before sliding down, so the two animations never fight
     * over `translationY`.
     */
    private fun hideStartButton() {
        if (startButtonhide) {
            return
        }
        showAnimator.cancel()
        hideAnimator.start()
        startButtonhide = true
    }

    /**
     * Undoes `hideStartButton` the same way: it cancels the hide animation, slides the container
     * back to 0, and clears the flag. It does nothing if the container is already showing.
     */
    private fun showStartButton() {
        if (!startButtonhide) {
            return
        }
        hideAnimator.cancel()
        showAnimator.start()
        startButtonhide = false
    }
}
