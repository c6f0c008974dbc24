/*
 * Supplies the gift panel's tab pages, one per title, and picks each page by which string resource
 * its title equals. The gift and frame pages are held only through weak references. The same
 * instance is handed back while that fragment is still alive elsewhere, and a fresh one keyed to
 * the user's id is made once it has been collected. The pocket, VIP and my-frame pages are instead
 * kept strongly in a map keyed by title.
 */
package app.gift.wreath

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cynevel.android.business.R
import com.cynevel.android.business.page.gift.fragment.GiftBoardFragment
import com.cynevel.android.business.page.gift.fragment.WreathBoardFragment
import com.cynevel.android.business.page.present.VipGiftFragment
import com.cynevel.android.business.page.present.gift.fragment.MePocketBoardFragment
import com.cynevel.android.business.page.present.gift.fragment.PocketBoardFragment
import com.cynevel.android.entity.user.User
import androidx.fragment.app.FragmentStatePagerAdapter
import app.util.ResourceUtils
import java.lang.ref.WeakReference

class GiftPagerAdapter(
        private val titles: List<String>,
        private val user: User,
        fm: FragmentManager
) : FragmentStatePagerAdapter(fm, 1) {

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    private var giftBoardRef: WeakReference<GiftBoardFragment>? = null

    private var wreathBoardRef: WeakReference<WreathBoardFragment>? = null

    /**
     * Returns the live board if the weak reference still holds it; otherwise it creates one,
     * records it in wreathBoardRef and returns it. The second newInstance is reached only if the
     * reference is already empty again. giftFragment below works the same way with giftBoardRef.
     */
    private val wreathFragment: Fragment
        get() {
            wreathBoardRef?.get()
                    ?: WreathBoardFragment.newInstance(user.userId ?: "").apply { wreathBoardRef = WeakReference(this) }
            return wreathBoardRef?.get() ?: WreathBoardFragment.newInstance(user.userId ?: "")
        }

    private val giftFragment: Fragment
        get() {
            giftBoardRef?.get() ?: GiftBoardFragment.newInstance(user.userId ?: "").apply { giftBoardRef = WeakReference(this) }
            return giftBoardRef?.get() ?: GiftBoardFragment.newInstance(user.userId ?: "")
        }

    /** The pocket, VIP and my-frame pages, each made once, so getItem hands back the page shown. */
    private val pages = mutableMapOf<String, Fragment>()

    /**
     * Titles are matched against these string resources; any other title throws, so titles
     * must come from them.
     */
    override fun getItem(position: Int): Fragment =with(titles[position]) {
        // Branches are tried top to bottom, so if two of these resources held the same text, the
        // earlier page would win.
        when (this) {
            ResourceUtils.getString(R.string.business_gift) -> giftFragment
            ResourceUtils.getString(R.string.business_frame) -> wreathFragment
            ResourceUtils.getString(R.string.common_gift_pocket) -> pages.getOrPut(this) { PocketBoardFragment.newInstance() }
            ResourceUtils.getString(R.string.send_vip_popup_tab) -> pages.getOrPut(this) { VipGiftFragment.newInstance(false) }
            ResourceUtils.getString(R.string.common_my_frame) -> pages.getOrPut(this) { MePocketBoardFragment.newInstance() }
            else -> throw IllegalArgumentException("GiftFragmentAdapter: illegal title")
        }
    }

}
