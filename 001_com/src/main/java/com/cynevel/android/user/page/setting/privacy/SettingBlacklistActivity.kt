package com.cynevel.android.user.page.setting.privacy

import android.os.Bundle
import app.avatar.DataCenter
import app.net.UserRequests
import cn.talvafen.lib.basic.mvp.IPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.api.net.BlockUserNet
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.user.R
import com.cynevel.android.user.adapter.BlockUserProvider
import com.cynevel.android.user.bean.request.BlockListRequst
import com.cynevel.android.user.databinding.ActivitySettingBlacklistBinding
import com.lufficc.lightadapter.LightAdapter
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The users the signed-in user has blocked (the router's /user/settingBlacklist, NavigationRouter's
 * /setting/Blacklist): the server's block list, page by page; a row's remove button unblocks that
 * user and takes the row off the list.
 */
@Route(path = "/user/settingBlacklist")
class SettingBlacklistActivity : BaseActivity<IPresenter?>() {
    private val binding by lazy { ActivitySettingBlacklistBinding.inflate(layoutInflater) }
    private val adapter by lazy { LightAdapter<User>(this, true) }
    private var pageIndex = 0

    override fun createPresenter(): IPresenter? = null

    override fun init(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        binding.titleBar.setMiddleTitle(getString(R.string.user_blacklist))
        binding.titleBar.setOnLeftClickListener { finish() }
        val provider = BlockUserProvider()
        provider.setDeleteListener { position -> unblock(adapter.N(position)) }
        adapter.i0(User::class.java, provider)
        adapter.s0 { _, _ -> loadPage() }
        binding.list.setAdapter(adapter)
        loadPage()
    }

    private fun loadPage() {
        val request = BlockListRequst()
        request.userId = DataCenter.getUserId()
        request.pageIndex = pageIndex
        UserRequests.listBlocks(request, object : SimpleHttpCallback<List<User>>() {
            override fun onNext(users: List<User>?) {
                if (pageIndex++ == 0) adapter.r0(users) else adapter.G(users)
                // An empty page is the end of the list.
                adapter.f0(!users.isNullOrEmpty())
                if (adapter.c() == 0) binding.list.t(getString(R.string.user_blacklist_empty))
            }

            override fun onError(code: Int, message: String?) {
                adapter.e0()
            }
        })
    }

    private fun unblock(user: User) {
        BlockUserNet().unblockUser(user.userId) { success, _ -> if (success) adapter.l0(user) }
    }
}
