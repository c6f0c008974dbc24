/*
 * Two-page pager for the room list: page 0 is the explore fragment and page 1 the reminder
 * fragment. Each new fragment is kept in a field so callers can reach it.
 */
package app.renroro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.ResourceUtils
import app.renroro.reminder.VpExploreFragment
import app.renroro.reminder.VpReminderFragment
import cn.cynevel.android.renroro.R
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
 */
class RoomPagerAdapter(fmManager: FragmentManager) : FragmentPagerAdapter(fmManager, 1) {
	var exploreFragment: VpExploreFragment? = null
	var reminderFragment: VpReminderFragment? = null

	override fun getPageTitle(position: Int): CharSequence? {
		return when (position) {
			0 -> ResourceUtils.getString(R.string.vp_category_explore)
			1 -> ResourceUtils.getString(R.string.vp_category_reminder)
			else -> ""
		}
	}

	/**
	 * getItem runs only when the manager holds no fragment for a page, so after state restoration
	 * these fields can stay null.
	 */
	override fun getItem(position: Int): Fragment {
		return when (position) {
			0 -> {
				VpExploreFragment.newInstance("", "").also { exploreFragment = it }
			}
			1 -> {
				VpReminderFragment.newInstance("", "").also { reminderFragment = it }
			}
			else -> throw IllegalArgumentException("VpRoomAdapter illegal position")
		}
	}

	override fun getCount(): Int {
		return 2
	}
}
