package com.cynevel.android.user.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cynevel.android.user.bean.SpecialFaceFriendsEntity
import com.cynevel.android.user.page.avatar.face.GiveSpecialFaceFragment

/** The give-special-face page's tabs: recent chats (0) and friends (1), each a GiveSpecialFaceFragment. */
class SpecialFaceFriendsAdapter(activity: FragmentActivity, private val count: Int, private val entity: SpecialFaceFriendsEntity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = count

    override fun createFragment(position: Int): Fragment = GiveSpecialFaceFragment.newInstance(position, entity)
}
