package com.cynevel.android.user.page.avatar

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.avatar.DataCenter
import app.net.UserRequests
import app.net.util.ToastUtils
import app.user.dialog.AvatarModel
import app.user.dialog.AvatarPresenter
import app.user.model.UserInfoResult
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.bumptech.glide.Glide
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.UserAvatar
import com.cynevel.android.user.bean.UserAvatarExtra
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest
import com.cynevel.android.user.databinding.UserActAvatarHistoryBinding
import com.lufficc.lightadapter.LightAdapter
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The avatars the user has had (UserAvatarExtra.avatarModelList), three a row: a tap selects one, its
 * "change" button makes it the current avatar, a long press on the selected one deletes it.
 */
class AvatarHistoryActivity : BaseActivity<AvatarPresenter>(), IAvatarView, AvatarProvider.AvatarChangeCallback {
    private lateinit var binding: UserActAvatarHistoryBinding
    private val adapter = LightAdapter<UserAvatar>()
    private val provider = AvatarProvider()

    override fun createPresenter(): AvatarPresenter = AvatarPresenter(this, AvatarModel())

    override fun init(savedInstanceState: Bundle?) {
        binding = UserActAvatarHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extra = intent.getSerializableExtra(KEY_EXTRA) as UserAvatarExtra?
        showCurrentAvatar(DataCenter.mine?.avatarUrl)
        provider.avatarChangeCallback = this
        adapter.i0(UserAvatar::class.java, provider)
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 3))
        binding.recyclerView.setAdapter(adapter)
        adapter.r0(extra?.avatarModelList.orEmpty().toMutableList())
        binding.close.setOnClickListener { finish() }
    }

    private fun showCurrentAvatar(url: String?) {
        Glide.with(this).load(url).into(binding.avatar)
    }

    override fun onAvatarChange(oriUrl: String, ossUrl: String, ossParams: String) {
        val request = UserInfoUpdateRequest()
        request.userId = DataCenter.getUserId().toLong()
        request.avatarUrl = ossUrl
        request.avatarParams = ossParams
        UserRequests.updateUserInfo(request, object : SimpleHttpCallback<UserInfoResult>() {
            override fun onNext(result: UserInfoResult?) {
                DataCenter.mine?.avatarUrl = ossUrl
                DataCenter.mine?.avatarParams = ossParams
                showCurrentAvatar(ossUrl)
                ToastUtils.showToast(R.string.save_success_tips)
            }
        })
    }

    override fun onSelectPositionChange(lastPosition: Int, selectPositon: Int) {
        if (lastPosition >= 0) adapter.notifyItemChanged(lastPosition)
        adapter.notifyItemChanged(selectPositon)
    }

    override fun onSelectPositionReset() {}

    override fun onSelectedLongPress(position: Int, id: Long) {
        UserRequests.deleteAvatar(id, object : SimpleHttpCallback<Any>() {
            override fun onNext(t: Any?) {
                provider.resetSelectedPosition()
                adapter.k0(position)
                adapter.notifyDataSetChanged()
            }
        })
    }

    companion object {
        const val KEY_EXTRA = "KEY_AVATAR_EXTRA"

        @JvmStatic
        fun launch(extra: UserAvatarExtra) {
            ActivityUtils.startActivityWithBuilder(AvatarHistoryActivity::class.java) { intent -> intent.putExtra(KEY_EXTRA, extra) }
        }
    }
}
