/*
 * Shows two H5 ranking pages in a swipeable pager, with a scrollable tab strip above it. init sets
 * the layout, then initView builds both pages through the H5 service, attaches the adapter and
 * gives each tab a custom view. currentFragment is shared state: it starts as the first page,
 * follows every page selection, and is what both the share button and the back key act on. The tab
 * listener keeps the styling in step by toggling bold text, text color and the underline view
 * between the selected and unselected tabs.
 */
package cn.cynevel.android.renroro.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.cynevel.android.renroro.R
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.log.SOLogUtil

import com.google.android.material.tabs.TabLayout
import com.cynevel.android.middleware.base.BaseActivity

import app.sdk.constants.H5Urls
import app.service.h5.H5ServiceProvider
import app.service.share.ShareServiceProvider
import app.mvp.BasePresenter
import app.util.ResourceUtils

import kotlinx.android.synthetic.main.actvity_virtual_party_rank.*

import java.util.ArrayList

@StatusBar(show = false)
class RenroRoRankActivity : BaseActivity<BasePresenter<*, *>?>() {

    /**
     * Assigned in setupViewPager, which initView calls before it reads adapter.count, so that call
     * order must stay.
     */
    private lateinit var adapter: RankPagerAdapter
    /**
     * Holds the two pages in tab order: index 0 is the "type" "0" page and index 1 the "type" "1"
     * page. onPageSelected indexes it by pager position.
     */
    private val fragments: MutableList<Fragment> = ArrayList(2)
    /**
     * First set in setupViewPager, so the share and back handlers rely on initView having run.
     */
    private lateinit var currentFragment: Fragment


    override fun init(savedInstanceState: Bundle?) {
        if (H5ServiceProvider.getH5Service() == null) {
            finish()
        }
        setContentView(R.layout.actvity_virtual_party_rank)
    }


    override fun initView() {
        if (isFinishing) {
            return
        }
        setupViewPager()
        // setupWithViewPager creates one tab per adapter page, and the loop below then gives each
        // tab a custom view.
        tabLayout.setupWithViewPager(measureViewPager)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // Each tab uses a custom view; the first one starts out highlighted
        for (i in 0 until adapter.count) {
            tabLayout.getTabAt(i)?.setCustomView(R.layout.view_rank_tab_textview)
            // The custom view was set on the line above, so customView is non-null here.
            val tab = tabLayout.getTabAt(i)!!
            val tvTab = tab.customView!!.findViewById<TextView>(R.id.tvTab)!!
            if (i == 0) {
                tvTab.paint.isFakeBoldText = true
                tvTab.setTextColor(skin.support.content.res.SkinCompatResources.getColor(this, R.color.color_s_02))
            }
            // For example, position 0 gets the receive-day title and position 1 the send-day
            // title.
            tvTab.text = adapter.getPageTitle(tab.position)
            tab.customView!!.findViewById<View>(R.id.viewLine)!!.visibility =
                if (i == 0) View.VISIBLE else View.INVISIBLE
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // This mirrors the first-tab styling from the loop above: bold text, the highlighted
            // color and a visible underline.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tvTab = tab.customView!!.findViewById<TextView>(R.id.tvTab)!!
                tvTab.isSelected = true
                tvTab.paint.isFakeBoldText = true
                tvTab.text = adapter.getPageTitle(tab.position)
                tvTab.setTextColor(
                    skin.support.content.res.SkinCompatResources.getColor(this@RenroRoRankActivity, R.color.color_s_02)
                )
                tab.customView!!.findViewById<View>(R.id.viewLine)!!.visibility = View.VISIBLE
            }

            // This undoes the selected styling: normal weight, the plain color and an invisible
            // underline, which keeps space in the layout.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tvTab: TextView = tab.customView!!.findViewById<TextView>(R.id.tvTab)!!
                tvTab.isSelected = false
                tvTab.paint.isFakeBoldText = false
                tvTab.text = adapter.getPageTitle(tab.position)
                tvTab.setTextColor(
                    skin.support.content.res.SkinCompatResources.getColor(this@RenroRoRankActivity, R.color.color_s_05)
                )
                val viewLine: View = tab.customView!!.findViewById<View>(R.id.viewLine)!!
                viewLine.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        toolbar_share.setOnClickListener {
            // Acts on whichever page onPageSelected last recorded.
            H5ServiceProvider.getH5Service()?.clickH5FragmentRight(currentFragment)
        }
        h5_title_back.setOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the share service as well; nothing is forwarded when no share
        // service is available.
        ShareServiceProvider.getShareService()?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the current H5 page reports that it handled back, the key is consumed.
            // Otherwise the default back handling runs.
            if (H5ServiceProvider.getH5Service()?.pageBack(currentFragment) == true) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Both pages use the same rank key and differ only in the "type" parameter.
     */
    private fun setupViewPager() {
        currentFragment = H5ServiceProvider.getH5Service()!!.getH5Fragment(
            H5Urls.getRankKey(),
            mapOf("type" to "0")
        )
        fragments.add(currentFragment)
        val fragment: Fragment = H5ServiceProvider.getH5Service()!!.getH5Fragment(
            H5Urls.getRankKey(),
            mapOf("type" to "1")
        )
        fragments.add(fragment)
        adapter = RankPagerAdapter(supportFragmentManager, fragments)
        measureViewPager.adapter = adapter
        // noScroll starts false on page 0. onPageSelected sets it to true only while page 1 is
        // showing and back to false on page 0.
        measureViewPager.noScroll = false
        measureViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                measureViewPager.noScroll = position == 1
                // Keeps currentFragment in step with the visible page, so share and back target
                // it.
                currentFragment = fragments[position]

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

    }

    override fun createPresenter(): BasePresenter<*, *>? = null

    /**
     * Always reports two pages, so the list passed in must hold at least two fragments.
     */
    class RankPagerAdapter(fm: FragmentManager?, var fragments: List<Fragment>) :
        FragmentPagerAdapter(fm!!, 1) {

        override fun getItem(position: Int): Fragment {
            SOLogUtil.i("getItem() called with: position = [$position]")
            // Every position other than 0 maps to the second fragment.
            return if (position == 0) fragments[0] else fragments[1]
        }

        override fun getCount(): Int {
            return 2
        }

        /**
         * Position 0 gets the receive-day title, and every other position gets the send-day title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) ResourceUtils.getString(R.string.virtual_party_ranking_page_title_receive_day_tab) else ResourceUtils.getString(
                R.string.virtual_party_ranking_page_title_send_day_tab)
        }
    }
}
