/*
 * Handles the gender step of registration and routes the user either to the user-tag page or,
 * through the "more" option, to the gender-hobby page. Clicks write the gender index into the
 * activity-scoped view model. applyGender runs only before navigating to the tag page.
 */
package com.cynevel.android.login.page.userinfo

import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cynevel.android.login.R
import com.cynevel.android.login.databinding.LoginFragmentSelectGenderBinding
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.config.AsyncConfigHelper
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.onSingleClick

class SelectGenderFragment : BaseFragment2() {

    private val viewModel by activityViewModels<UserInfoViewModel>()

    override fun getLayoutId() = R.layout.login_fragment_select_gender

    /**
     * Tracks the page, then derives nextEnabled from the user's region. For example, a region
     * listed in restrictedRegionCodes, or the exact string "UNK_EMAIL", gives false, and any other
     * region gives true.
     */
    override fun initView() {
        EventTracker.trackPage(PAGE_TAG)
        val region = UserManager.getRegion()
        val next = if (!AsyncConfigHelper.getRestrictedRegionCodes().contains(region) && region != "UNK_EMAIL") {
            true
        } else {
            false
        }
        viewModel.nextEnabled.set(next)
    }

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding? {
        val binding = LoginFragmentSelectGenderBinding.bind(view)
        binding.vm = viewModel

        binding.tvFemaleSelectGenderRegister.onSingleClick {
            viewModel.genderIndex.set(0)
        }
        binding.tvMaleSelectRegister.onSingleClick {
            viewModel.genderIndex.set(1)
        }
        binding.btnNextSelectGenderRegister.onSingleClick {
            viewModel.applyGender()
            findNavController().navigate(SelectGenderFragmentDirections.actionToLoginUserTagFragment())
        }
        // Resets the index to -1 before leaving, so an earlier female or male pick does not carry
        // over; applyGender is not called on this path.
        binding.tvMoreSelectGenderRegister.onSingleClick {
            viewModel.genderIndex.set(-1)
            findNavController().navigate(SelectGenderFragmentDirections.actionToLoginGenderHobbyFragment())
        }

        requireActivity().also {
            if (it is UserInfoActivity) it.setupTitle(binding.commonTitleSelectGenderLogin)
        }

        return binding
    }

    /**
     * Page name passed to EventTracker.trackPage when the page initialises.
     */
    companion object {
        const val PAGE_TAG = "RegisterLoggin_SelectGender"
    }
}
