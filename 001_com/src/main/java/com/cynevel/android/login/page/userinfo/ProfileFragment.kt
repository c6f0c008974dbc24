/*
 * Lets the user pick a gender on a profile page and then moves on to the user-tag page. Taps write
 * 0 (female view) or 1 (male view) into the shared view model. The next button calls applyGender
 * on that state before it navigates.
 */
package com.cynevel.android.login.page.userinfo

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cynevel.android.login.R
import com.cynevel.android.login.databinding.LoginFragmentSetProfileBinding
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.exts.onSingleClick

class ProfileFragment : BaseFragment2() {

    /**
     * Scoped to the hosting activity, so fragments of that activity share this instance and its
     * genderIndex.
     */
    private val viewModel by activityViewModels<UserInfoViewModel>()
    override fun getLayoutId() = R.layout.login_fragment_set_profile

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        val binding = LoginFragmentSetProfileBinding.bind(view)
        binding.vm = viewModel

        binding.tvFemaleProfileRegister.onSingleClick {
            viewModel.genderIndex.set(0)
        }
        binding.tvMaleProfileRegister.onSingleClick {
            viewModel.genderIndex.set(1)
        }
        binding.btnNextGenderHobbyRegister.onSingleClick {
            viewModel.applyGender()
            findNavController().navigate(ProfileFragmentDirections.actionToLoginUserTagFragment())
        }

        // The title is set up only when the host is UserInfoActivity; in any other activity this
        // step is skipped.
        requireActivity().also {
            if (it is UserInfoActivity) it.setupTitle(binding.commonTitleProfileLogin)
        }

        return binding
    }

    override fun initView() {
    }
}
