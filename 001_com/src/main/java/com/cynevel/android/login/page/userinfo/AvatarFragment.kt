/*
 * Shows a batch of random avatars, lets the user pick exactly one and submits it through the
 * activity-scoped UserInfoViewModel. bindView creates the adapter and requests the first batch.
 * observeViewModel uses that adapter, so it must run after bindView. Selection lives in each
 * RandomAvatar's select flag, and doneEnable mirrors whether any avatar is selected. A successful
 * commit moves on to MeasureGuideActivity.
 */
package com.cynevel.android.login.page.userinfo

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import cn.talvafen.lib.basic.utils.log.SOLogUtil
import com.lufficc.lightadapter.LightAdapter
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.RandomAvatar
import com.cynevel.android.login.databinding.LoginFragmentSetAvatarBinding
import com.cynevel.android.login.page.MeasureGuideActivity
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.exts.onSingleClick
import app.analytics.EventTracker

class AvatarFragment : BaseFragment2() {

    /**
     * Scoped to the host activity, so this state is shared with other fragments of that activity.
     */
    val userInfoViewModel: UserInfoViewModel by activityViewModels()
    private lateinit var avatarAdapter: LightAdapter<RandomAvatar>
    /**
     * Bound into the layout, and true only while one avatar is selected.
     */
    private val doneEnable = ObservableBoolean()

    override fun bindObservers() {
        EventTracker.trackPage(TRACK_PAGE_NAME)
        avatarAdapter.i0(
            RandomAvatar::class.java,
            RandomAvatarProvider(object : RandomAvatarProvider.OnSelectChange {
                // Single-select toggle. Tapping the selected item clears it and disables done.
                // Tapping another item clears every flag first, then selects that item. For
                // example, with item 2 selected, tapping item 0 leaves only 0 selected and done
                // stays enabled.
                override fun onSelectChange(position: Int) {
                    val datas = avatarAdapter.P()
                    if (datas[position].select) {
                        datas[position].select = false
                        doneEnable.set(false)
                    } else {
                        for (avatar in datas) {
                            avatar.select = false
                        }
                        datas[position].select = true
                        doneEnable.set(true)
                    }
                    avatarAdapter.notifyDataSetChanged()
                }
            }))
        // The pair holds the avatar list and a message. A null or empty list shows the message as
        // a toast and leaves the current list in place.
        userInfoViewModel.avatarListResult.observe(viewLifecycleOwner, Observer {
            if (it.first.isNullOrEmpty()) {
                showSoulToast(BaseActivity.ToastType.normal(), it.second)
            } else {
                avatarAdapter.z0(it.first)
            }
        })
        // On success, the next page opens and this activity finishes with no transition animation.
        // On failure, the message is shown.
        userInfoViewModel.saveResult.observe(viewLifecycleOwner, Observer {
            if (it.first) {
                MeasureGuideActivity.launch(false, 1)
                requireActivity().overridePendingTransition(0, 0)
                requireActivity().finish()
            } else {
                showSoulToast(BaseActivity.ToastType.normal(), it.second)
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.login_fragment_set_avatar

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding? {
        val binding = LoginFragmentSetAvatarBinding.bind(view)
        binding.doneEnable = doneEnable
        avatarAdapter = LightAdapter(requireContext())
        binding.adapter = avatarAdapter
        // The first batch is requested as soon as the view is bound, and the refresh button
        // requests a new one.
        userInfoViewModel.requestRandomAvatar()
        // Takes the first selected avatar, of which single selection allows at most one. If none
        // is selected, it logs and does nothing. Otherwise it stores the choice before committing,
        // and the outcome arrives through getSetAvatarResult.
        binding.tvDoneAvatarRegister.onSingleClick {
            var selectAvatar: RandomAvatar? = null
            for (avatar in avatarAdapter.P()) {
                if (avatar.select) {
                    selectAvatar = avatar
                    break
                }
            }
            if (selectAvatar == null) {
                SOLogUtil.warn("Avatar 头像选择 null")
                return@onSingleClick
            }
            userInfoViewModel.setAvatar(selectAvatar)
            userInfoViewModel.submitProfile()
        }
        binding.ivRefreshAvatarRegister.onSingleClick {
            userInfoViewModel.requestRandomAvatar()
        }
        val activity = requireActivity()
        (activity as? UserInfoActivity)?.setupTitle(binding.commonTitleAvatarLogin)
        return binding
    }

    companion object {
        /**
         * Page name passed to EventTracker.trackPage.
         */
        const val TRACK_PAGE_NAME = "RegisterLoggin_ChooseAvatar"
    }
}
