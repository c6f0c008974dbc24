/*
 * A page for giving a special face item to a friend. It is opened with the item's identity and
 * closes at once if that identity is missing. A ViewPager2 holds two friend lists, recent chats
 * and friends, with tab titles attached through a TabLayoutMediator that is detached in onDestroy.
 * Pressing enter or search in the search box switches to the friends tab and then, in a posted
 * runnable, passes the text to that tab's fragment.
 */
package com.cynevel.android.user.page.avatar.face

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment

import cn.talvafen.lib.basic.annotation.SameColor
import cn.talvafen.lib.basic.utils.ActivityUtils
import cn.talvafen.lib.basic.utils.log.SOLogUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cynevel.android.middleware.base.BaseKotlinActivity
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.user.R
import com.cynevel.android.user.adapter.SpecialFaceFriendsAdapter
import com.cynevel.android.user.bean.SpecialFaceFriendsEntity
import com.cynevel.android.user.databinding.ActivityGiveSpecialFaceBinding

import app.util.ActivityUtils2
import app.util.ResourceUtils

@Route(path = "/user/specialFace")
@SameColor(isSame = true)
class GiveSpecialFaceActivity : BaseKotlinActivity() {
    companion object {
        /** 赠送特殊表情ID */
        private const val ITEM_IDENTITY = "itemIdentity"

        private const val TAB_RECENT_CHAT = 0
        private const val TAB_FRIENDS = 1

        /**
         * The titles are resolved once, when the companion object loads. Their count also sets the
         * pager's page count.
         */
        private val tabTitles = arrayOf(
            ResourceUtils.getString(R.string.select_friend_list_recent_chat_tab),
            ResourceUtils.getString(R.string.select_friend_list_friend_tab)
        )

        /**
         * Null or empty identities are dropped here, so this helper never opens the page without
         * one.
         */
        fun start(itemIdentity: String?) {
            if (itemIdentity.isNullOrEmpty()) return
            ActivityUtils.startActivityWithBuilder(GiveSpecialFaceActivity::class.java) { intent -> intent.putExtra(ITEM_IDENTITY, itemIdentity) }
        }
    }

    private val binding: ActivityGiveSpecialFaceBinding by lazy {
        ActivityGiveSpecialFaceBinding.inflate(layoutInflater)
    }

    /** 表情id  */
    private val itemIdentity by lazy { intent.getStringExtra(ITEM_IDENTITY) }

    /**
     * Kept so the tab link can be detached when the page is destroyed.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun getLayoutId(): Int = R.layout.activity_give_special_face

    override fun initListeners() {
        binding.ivFaceClose.singleClick { finish() }
        binding.etFaceSearch.setOnKeyListener { v, keyCode, event ->
            onSearchKey(v, keyCode, event)
        }
    }

    override fun initView() {
        binding.etFaceSearch.clearFocus()
        ActivityUtils2.setKeyboardShown(binding.etFaceSearch, false)

        //viewPager2的适配器
        val faceFriendsAdapter = SpecialFaceFriendsAdapter(this, tabTitles.size,
                SpecialFaceFriendsEntity(itemIdentity ?: "", ""))
        // The adapter set here was built with the item identity wrapped in an entity whose second
        // field is empty; an absent identity becomes an empty string.
        binding.vpFaceFriends.adapter = faceFriendsAdapter
        //软链接 绑定tabLayout  viewPager2
        tabLayoutMediator = TabLayoutMediator(binding.tabFaceFriends, binding.vpFaceFriends) { tab, position ->
            configureTab(tab, position)
        }.also { it.attach() }
    }

    fun onRootClick(rootView: View) {
        ActivityUtils2.setKeyboardShown(binding.etFaceSearch, false)
    }

    private fun submitSearch(content: String) {
        val adapter = binding.vpFaceFriends.adapter
        if(adapter != null){
            // The item id is read before switching tabs because the fragment tag depends on it.
            // The lookup is posted so the switch to the friends tab is handled first.
            val friendsItemId: Long = adapter.getItemId(TAB_FRIENDS)
            binding.vpFaceFriends.currentItem = TAB_FRIENDS
            binding.vpFaceFriends.post { applySearchToFragment(friendsItemId, content) }
        }
    }

    private fun applySearchToFragment(friendsItemId: Long, content: String) {
        // Fragments hosted by the pager are found by the tag "f" plus the item id, so an item id
        // of 1 looks up "f1". Any other fragment type, or no fragment yet, is ignored.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("f$friendsItemId")
        if (fragment is GiveSpecialFaceFragment) {
            fragment.search(content)
        }
    }
    private fun onSearchKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of enter or search is consumed and returns true. The matching key-up
        // and all other keys return false and reach the text field.
        if (event.action == KeyEvent.ACTION_DOWN
            && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
        ) {
            ActivityUtils2.setKeyboardShown(binding.etFaceSearch, false)
            val content = binding.etFaceSearch.text.toString()
            submitSearch(content)
            return true
        }
        return false
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        SOLogUtil.i("当前显示:" + tab.position + " | " + position)
        // getOrNull leaves the tab text null for any position past the two titles instead of
        // throwing.
        tab.text = tabTitles.getOrNull(position)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The identity check runs before the content view is set, so an empty identity closes the
        // page before the lazy binding inflates anything.
        if (itemIdentity.isNullOrEmpty()) {
            finish()
            return
        }
        setContentView(binding.root)
        initView()
        initListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        tabLayoutMediator?.detach()
    }
}
