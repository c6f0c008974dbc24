/*
 * Pager adapter over an ordered list of title and fragment pairs, where the page count and each
 * page's fragment follow insertion order.
 */
package app.list

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.log.Logger

class TabPagerAdapter(fm: FragmentManager, private val mBehavior: Int) : FragmentPagerAdapter(fm, mBehavior) {

    private val fragments: MutableList<Pair<String, Fragment>> = ArrayList()

    override fun getCount(): Int
        = fragments.size

    override fun getPageTitle(position: Int): CharSequence?
        = ""

    override fun getItem(position: Int): Fragment {
        val data = fragments[position].component2()
        // The whole fragment list is logged on every call.
        Logger.log("MsgFragment : $data $fragments")
        return data
    }

    fun addFragment(title: String, fragment: Fragment) {
        // A fragment with an empty title is dropped, so it never becomes a page and the later
        // pages move up one position.
        if (TextUtils.isEmpty(title)) return
        fragments.add(Pair(title, fragment))
    }

    fun getBehavior(): Int {
        return mBehavior
    }
}
