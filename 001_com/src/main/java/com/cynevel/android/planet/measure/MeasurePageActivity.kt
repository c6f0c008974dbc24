/*
 * Hosts two H5 pages, a test page and a test result page, in a tab-linked ViewPager with custom
 * tab views, a share button and its own back handling. init checks that the H5 service exists,
 * then sets the layout and the status bar spacer. bindEvent builds the pager first through
 * initViewPager, then wires the tabs, so adapter and currentFragment are set before any tab or
 * click code reads them. currentFragment follows the shown page and is the fragment passed to the
 * H5 service for share clicks and back presses. Activity results go on to the share service when
 * one is present.
 */
package com.cynevel.android.planet.measure

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.service.h5.H5ServiceProvider
import app.service.share.ShareServiceProvider
import app.sdk.constants.H5Urls
import cn.talvafen.android.lib.common.view.NoScrollViewPager
import app.mvp.BasePresenter
import com.google.android.material.tabs.TabLayout
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.planet.R
import androidx.fragment.app.FragmentPagerAdapter
import app.log.Logger
import app.annotation2.StatusBarStyle
import app.util.DialogUtils2
import app.util.ResourceUtils
import skin.support.content.res.SkinCompatResources

@StatusBarStyle(show = false)
class MeasurePageActivity : BaseActivity<BasePresenter<*, *>>() {
    /**
     * Assigned only in initViewPager and then read by the tab loop and tab listeners, so
     * initViewPager must run before they do.
     */
    private lateinit var adapter: H5Adapter
    private val fragments = ArrayList<Fragment>(2)
    /**
     * Starts as the interest page and changes in onPageSelected; share and back both act on it.
     */
    private lateinit var currentFragment: Fragment
    override fun init(savedInstanceState: Bundle?) {
        // Both pages are built by the H5 service, so without it the screen is closed.
        if (H5ServiceProvider.getH5Service() == null) finish()
        setContentView(R.layout.planet_act_measure_page)
        initStatusBar()
        setSwipeBackEnable(true)
    }

    // Sizes the placeholder view to the status bar height
    private fun initStatusBar() {
        val lp = findViewById<View>(R.id.statusBarView)!!.layoutParams as ViewGroup.LayoutParams
        lp.height = DialogUtils2.getStatusBarHeight(this)
        findViewById<View>(R.id.statusBarView)!!.layoutParams = lp
    }

    /**
     * Fragments are added in a fixed order, index 0 the interest page and index 1 the card page;
     * H5Adapter's position mapping and titles depend on that order.
     */
    private fun initViewPager() {
        val interestFragment = H5ServiceProvider.getH5Service().getH5Fragment(H5Urls.interestUrl, null)
        currentFragment = interestFragment
        fragments.add(interestFragment)
        val interestCardFragment = H5ServiceProvider.getH5Service().getH5Fragment(H5Urls.interestCardUrl, null)
        fragments.add(interestCardFragment)
        adapter = H5Adapter(supportFragmentManager, fragments)
        findViewById<NoScrollViewPager>(R.id.measureViewPager).adapter = adapter
        findViewById<NoScrollViewPager>(R.id.measureViewPager).setNoScroll(false)
        findViewById<NoScrollViewPager>(R.id.measureViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The no-scroll flag follows the selected page: selecting page 1 passes true and
                // returning to page 0 passes false.
                findViewById<NoScrollViewPager>(R.id.measureViewPager).setNoScroll(position == 1)
                currentFragment = fragments[position]
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Shows or hides the toolbar share icon, whose click forwards to the current page.
     */
    fun showShare(isShow: Boolean) {
        viewFinder.setVisible(R.id.toolbar_share, isShow)
    }

    override fun bindEvent() {
        initViewPager()
        // setupWithViewPager builds the tabs from the adapter's count and titles, so the custom
        // views below can be set only after this call.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.measureViewPager))
        findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
        // Tab 0 is given the selected look by hand, bold text, color_s_02 and a visible line,
        // because the listener added below is not called for the tab that is already selected.
        for (i in 0 until adapter.count) {
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)?.setCustomView(R.layout.planet_view_tab_textview)
            val tab = findViewById<TabLayout>(R.id.tabLayout).getTabAt(i)
            val tabTitleView = tab!!.customView!!
            val tvTab = tabTitleView.findViewById<TextView>(R.id.tvTab)!!
            if (i == 0) {
                val tp = tvTab.paint
                tp.isFakeBoldText = true
                tvTab.setTextColor(SkinCompatResources.getColor(this, R.color.color_s_02))
            }
            tvTab.text = adapter.getPageTitle(tab.position)
            val viewLine = tabTitleView.findViewById<View>(R.id.viewLine)!!
            viewLine.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
        }
        // The two handlers keep the custom views in step with the selection: bold text, color_s_02
        // and a visible line for the selected tab, and plain text, color_s_05 and a hidden line
        // for the one left.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tabTitleView = tab.customView!!
                val tvTab = tabTitleView.findViewById<TextView>(R.id.tvTab)!!
                tvTab.isSelected = true
                val tp = tvTab.paint
                tp.isFakeBoldText = true
                tvTab.text = adapter.getPageTitle(tab.position)
                tvTab.setTextColor(SkinCompatResources.getColor(this@MeasurePageActivity, R.color.color_s_02))
                val viewLine = tabTitleView.findViewById<View>(R.id.viewLine)!!
                viewLine.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabTitleView = tab.customView!!
                val tvTab = tabTitleView.findViewById<TextView>(R.id.tvTab)!!
                tvTab.isSelected = false
                val tp = tvTab.paint
                tp.isFakeBoldText = false
                tvTab.text = adapter.getPageTitle(tab.position)
                tvTab.setTextColor(SkinCompatResources.getColor(this@MeasurePageActivity, R.color.color_s_05))
                val viewLine = tabTitleView.findViewById<View>(R.id.viewLine)!!
                viewLine.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The ?. skips the call when no H5 service is present.
        findViewById<ImageView>(R.id.toolbar_share).setOnClickListener {
            H5ServiceProvider.getH5Service()
                    ?.clickH5FragmentRight(currentFragment)
        }
        findViewById<ImageView>(R.id.h5_title_back).setOnClickListener { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the share service only when it exists.
        if (ShareServiceProvider.getShareService() != null) {
            ShareServiceProvider.getShareService()!!.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * The H5 service gets the back key first for the current page; if it returns true the key is
     * consumed, otherwise default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (H5ServiceProvider.getH5Service().pageBack(currentFragment)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    // Second constructor argument 1: only the current page is resumed
    class H5Adapter(manager: FragmentManager?, var fragments: List<Fragment>) : FragmentPagerAdapter(
            manager!!, 1) {
        /**
         * Every position other than 0 returns fragments[1], so the list needs at least two
         * entries.
         */
        override fun getItem(position: Int): Fragment {
            Logger.e("getItem() called with: position = [$position]")
            return when (position) {
                0 -> fragments[0]
                else -> fragments[1]
            }
        }

        /**
         * Same mapping as getItem: position 0 gets the test title and every other position gets
         * the result title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> ResourceUtils.getString(R.string.planet_soul_test)
                else -> ResourceUtils.getString(R.string.planet_soul_test_result)
            }
        }

        /**
         * The count is fixed at 2 whatever the list's size, and bindEvent's tab loop runs over
         * exactly this count.
         */
        override fun getCount(): Int {
            return 2
        }
    }
}
