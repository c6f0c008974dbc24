package com.cynevel.android.business.page.present.vpgift.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cynevel.android.business.page.present.VipGiftFragment
import com.cynevel.android.business.page.present.vpgift.fragment.VpForAllFragment
import com.cynevel.android.business.page.present.vpgift.fragment.VpGiftBoardFragment
import com.cynevel.android.business.page.present.vpgift.fragment.VpPocketBoardFragment
import com.cynevel.android.business.page.present.vpgift.fragment.VpWreathBoardFragment

/**
 * The room gift panel's pages in the order of its titles: gift, frame, for-all, pocket and, when
 * shown, VIP. Each page is made once, so getItem hands the dialog the page it shows.
 */
class VpGiftPagerAdapter(private val titles: List<String>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val pages = arrayOfNulls<Fragment>(titles.size)

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { pages[position] = it as Fragment }

    override fun getItem(position: Int): Fragment = pages[position] ?: when (position) {
        0 -> VpGiftBoardFragment.newInstance()
        1 -> VpWreathBoardFragment.newInstance()
        2 -> VpForAllFragment.newInstance()
        3 -> VpPocketBoardFragment.newInstance()
        else -> VipGiftFragment.newInstance(true)
    }.also { pages[position] = it }
}
