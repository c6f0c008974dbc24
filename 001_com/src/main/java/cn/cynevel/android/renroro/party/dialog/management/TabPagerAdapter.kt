/*
 * Pager adapter whose page titles are the first element of each tab pair, indexed like the pages.
 */
package cn.cynevel.android.renroro.party.dialog.management

import android.view.View

import cn.talvafen.android.lib.common.view.SimplePagerAdapter

class TabPagerAdapter(val tabs: List<Pair<String, View>>, views: List<View>) : SimplePagerAdapter(views) {
    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].first
    }
}
