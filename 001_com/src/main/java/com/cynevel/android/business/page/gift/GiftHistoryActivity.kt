/*
 * Shows two pages of web-content fragments from the H5 service, a gift list and a gift history,
 * and gives both the target user id from the launching intent. init reads the id and inflates the
 * layout, and bindEvent then builds the pager, links the tab strip and styles each tab's custom
 * view. currentFragment tracks the page on screen, so the share button and the back key are sent
 * to that fragment through the H5 service. Activity results go to the share service and, on one
 * build flavor, to the business service's payment handler.
 */
package com.cynevel.android.business.page.gift

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.annotation2.Shared
import app.mvp.BasePresenter
import com.google.android.material.tabs.TabLayout
import com.cynevel.android.business.BuildConfig
import com.cynevel.android.business.R
import app.sdk.constants.H5Urls
import com.cynevel.android.middleware.base.BaseActivity
import app.service.business.BusinessServiceProvider
import app.service.h5.H5ServiceProvider
import app.service.share.ShareServiceProvider
import androidx.fragment.app.FragmentPagerAdapter
import app.log.Logger
import kotlinx.android.synthetic.main.business_act_gift_histroy.*
import skin.support.content.res.SkinCompatResources

@Shared(isSame = true)
class GiftHistoryActivity : BaseActivity<BasePresenter<*, *>>() {

    /**
     * Set in init from the "targetUserId" intent extra. It stays empty when the extra is absent
     * and is then passed to both pages as is.
     */
    private var targetUserId = ""

    private lateinit var adapter: H5Adapter
    private val fragments: MutableList<Fragment> = ArrayList(2)

    /**
     * Starts as the first page and is replaced on each page change. The share click and the back
     * key read it, so it must be set before either can fire.
     */
    private lateinit var currentFragment: Fragment

    private fun initViewPager() {
        // One map instance is handed to both fragment factories.
        val params: MutableMap<String, String> = HashMap(2)
        params["targetUserId"] = targetUserId
        currentFragment = H5ServiceProvider.getH5Service().getH5Fragment(H5Urls.giftListUrl, params)
        // The order matters: index 0 is the gift list and index 1 the history, which matches the
        // adapter, the tab titles and the scroll flag below.
        fragments.add(currentFragment)
        //  礼物记录
        fragments.add(
            H5ServiceProvider.getH5Service().getH5Fragment(H5Urls.giftHistoryUrl, params)
        )
        adapter = H5Adapter(supportFragmentManager, fragments)
        measureViewPager.adapter = adapter
        measureViewPager.setNoScroll(false)
        measureViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // setNoScroll gets true only while page 1 is shown, and false on page 0 and at
                // start.
                measureViewPager.setNoScroll(position == 1)
                currentFragment = fragments[position]
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun showShare(show: Boolean) {
        viewFinder.setVisible(R.id.toolbar_share, show)
    }

    override fun bindEvent() {
        // Without an H5 service, this returns before any pager or tab is built.
        if (H5ServiceProvider.getH5Service() == null) {
            return
        }
        initViewPager()
        tabLayout.setupWithViewPager(measureViewPager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        val mTitleList = arrayOf(
            getString(R.string.business_top_list),
            getString(R.string.business_gift_histroy)
        )
        // adapter.count is always 2, which matches the two titles. The first tab starts styled as
        // selected (bold, color_s_02, line visible) and the other as unselected, because the
        // listener below only reacts to later changes.
        for (i in 0 until adapter.count) {
            tabLayout.getTabAt(i)?.setCustomView(R.layout.business_view_tab_textview)
            val tab = tabLayout.getTabAt(i)
            val rlRelation = tab!!.customView
            val tvTab = rlRelation!!.findViewById<TextView>(R.id.tvTab)!!
            if (i == 0) {
                val textPaint = tvTab.paint
                textPaint.isFakeBoldText = true
                tvTab.setTextColor(SkinCompatResources.getColor(this, R.color.color_s_02))
            } else {
                tvTab.setTextColor(SkinCompatResources.getColor(this, R.color.color_s_05))
            }
            tvTab.text = mTitleList[i]
            val viewLine = tab.customView!!.findViewById<View>(R.id.viewLine)!!
            viewLine.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
        }
        // Applies the same styling on each change: the new tab gets bold, color_s_02 and a visible
        // line, and the old tab loses all three.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val rlRelation = tab.customView
                val tvTab = rlRelation!!.findViewById<TextView>(R.id.tvTab)!!
                tvTab.isSelected = true
                val textPaint = tvTab.paint
                textPaint.isFakeBoldText = true
                tvTab.text = mTitleList[tab.position]
                tvTab.setTextColor(SkinCompatResources.getColor(this@GiftHistoryActivity, R.color.color_s_02))
                tab.customView!!.findViewById<View>(R.id.viewLine)!!.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val rlRelation = tab.customView
                val tvTab = rlRelation!!.findViewById<TextView>(R.id.tvTab)!!
                tvTab.isSelected = false
                val textPaint = tvTab.paint
                textPaint.isFakeBoldText = false
                tvTab.text = mTitleList[tab.position]
                tvTab.setTextColor(SkinCompatResources.getColor(this@GiftHistoryActivity, R.color.color_s_05))
                tab.customView!!.findViewById<View>(R.id.viewLine)!!.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Sends the toolbar click to whichever page is currently showing.
        toolbar_share.setOnClickListener {
            val service = H5ServiceProvider.getH5Service()
            service?.clickH5FragmentRight(
                currentFragment
            )
        }
        h5_title_back.setOnClickListener { finish() }
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun init(savedInstanceState: Bundle?) {
        // finish does not stop the rest of init, so the layout is still set. The same check in
        // bindEvent keeps the pager from being built.
        if (H5ServiceProvider.getH5Service() == null) {
            finish()
        }
        targetUserId = intent.getStringExtra("targetUserId") ?: ""
        setContentView(R.layout.business_act_gift_histroy)
        setSwipeBackEnable(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ShareServiceProvider.getShareService() != null) {
            ShareServiceProvider.getShareService()
                .onActivityResult(this, requestCode, resultCode, data)
        }
        // The payment result is passed on only for builds of this one flavor.
        if (BuildConfig.FLAVOR == "huawei") {
            val service = BusinessServiceProvider.getBusinessService()
            service?.onHUAWEIPayActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val service = H5ServiceProvider.getH5Service()
            // When pageBack returns true, the key is consumed here. Otherwise the default handling
            // runs.
            val pageBack = service.pageBack(currentFragment)
            if (pageBack) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Behavior 1 in FragmentPagerAdapter resumes only the current page's fragment. The fragment
     * list is shared with the activity.
     */
    class H5Adapter(
        fm: FragmentManager?,
        var fragments: MutableList<Fragment>
    ) :
        FragmentPagerAdapter(fm!!, 1) {

        /**
         * 获取Item的Fragment对象
         */
        override fun getItem(position: Int): Fragment {
            Logger.e("getItem() called with: position = [$position]")
            // Any position other than 0 yields the second fragment.
            return when(position){
                0 -> fragments[0]
                else -> fragments[1]
            }
        }

        /**
         * 总共有多少项
         */
        override fun getCount(): Int {
            return 2
        }
    }
}
