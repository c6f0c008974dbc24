/*
 * Supplies the pages of a fragment pager from a list of titles, which fixes the page count, the
 * tab titles and their order. getItem matches each title against two string resources to pick a
 * gift board or a wreath board fragment, and any other title throws. Each board is held only
 * through a weak reference. It is reused while something else still holds it and built again with
 * newInstance once it has been collected.
 */
package app.gift.board

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.ResourceUtils
import com.cynevel.android.business.R
import com.cynevel.android.business.page.vpgift.fragment.VpGiftBoardFragment
import com.cynevel.android.business.page.vpgift.fragment.VpWreathBoardFragment
import androidx.fragment.app.FragmentStatePagerAdapter
import java.lang.ref.WeakReference

class GiftPagerAdapter(
    val titles: List<String>, fm: FragmentManager
) :
    FragmentStatePagerAdapter(fm, 1) {


    /**
     * Null until the first getItem for the gift page; weak, so the adapter alone does not keep the
     * board alive.
     */
    private var giftBoardRef: WeakReference<VpGiftBoardFragment>? = null
    private var wreathBoardRef: WeakReference<VpWreathBoardFragment>? = null

    private val wreathBoardFragment: Fragment
        get() {
            if (wreathBoardRef?.get() == null) {
                wreathBoardRef = WeakReference(VpWreathBoardFragment.newInstance())
            }
            // If the new instance is collected between the store above and this read, the elvis
            // returns a further new instance that is not kept.
            return wreathBoardRef?.get() ?: VpWreathBoardFragment.newInstance()
        }

    private val giftBoardFragment: Fragment
        get() {
            if (giftBoardRef?.get() == null) {
                giftBoardRef = WeakReference(VpGiftBoardFragment.newInstance())
            }
            return giftBoardRef?.get() ?: VpGiftBoardFragment.newInstance()
        }

    // Page count
    override fun getCount() = titles.size

    // Page title
    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    // Fragment for the page, chosen by its title
    override fun getItem(position: Int): Fragment {
        // An index outside titles throws here before any matching is done.
        val title = titles[position]
        return when (title) {
            // Titles are compared with resource strings read at call time, so titles must come
            // from the same resources in the same locale or this throws IllegalArgumentException.
            ResourceUtils.getString(R.string.business_gift) -> giftBoardFragment
            ResourceUtils.getString(R.string.business_frame) -> wreathBoardFragment
            else -> throw IllegalArgumentException("GiftFragmentAdapter: illegal title")
        }
    }
}
