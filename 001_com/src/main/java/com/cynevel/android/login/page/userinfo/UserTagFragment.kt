/*
 * Shows the interest-tag page of registration, loading categories through the activity-scoped view
 * model so the chosen labels outlive this fragment. The adapter reports selections through
 * LabelsSaveCallback, which stores them in selectedLabels. Next turns them into profile tag ids,
 * while Back and Skip clear them first.
 */
package com.cynevel.android.login.page.userinfo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.cynevel.android.login.R
import com.cynevel.android.login.databinding.LoginFragmentUserTagBinding
import com.cynevel.android.middleware.base.BaseFragment2
import androidx.navigation.fragment.findNavController
import app.analytics.EventTracker
import com.cynevel.android.middleware.exts.setThrottledClickListener
import com.cynevel.android.user.adapter.AttractLabelEditAdapter
import app.util.ResourceUtils

internal class UserTagFragment : BaseFragment2() {

    override fun getLayoutId(): Int = R.layout.login_fragment_user_tag

    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance.
     */
    private val viewModelLazy = activityViewModels<UserInfoViewModel>()
    val viewModel: UserInfoViewModel
        get() = viewModelLazy.value

    private val tagAdapter = AttractLabelEditAdapter()
    private var nextButton: TextView? = null
    private var listContainer: ViewGroup? = null

    override fun initData() {
        EventTracker.trackPage("RegisterLogin_ChooseLabelPage")
        viewModel.loadLabelCategories()
        // Each delivery re-marks tags from selectedLabels, so returning to this page shows the
        // earlier choices.
        viewModel.labelCategories.observe(viewLifecycleOwner) { categories ->
            for (category in categories) {
                for (tag in category.tagList) {
                    tag.selected = viewModel.selectedLabels?.containsKey(tag.interestTagId) == true
                }
            }
            // Next is enabled only when at least one restored tag is selected, so an empty list
            // leaves it disabled.
            nextButton?.isEnabled = categories.any { category ->
                category.tagList.any { it.selected }
            }
            // An empty list arrives both from a failed request and from no categories, and either
            // case shows the empty view instead of new data.
            if (categories.isEmpty()) {
                tagAdapter.setEmptyView(createEmptyView())
            } else {
                tagAdapter.setNewData(categories.toMutableList())
            }
        }
    }

    override fun bindView(root: View, savedInstanceState: Bundle?): ViewDataBinding {
        val binding = LoginFragmentUserTagBinding.bind(root)
        binding.ivBackUserTag.setThrottledClickListener {
            // Clearing before popping keeps a back-out from carrying a partial selection into the
            // profile.
            viewModel.clearSelectedLabels()
            findNavController().popBackStack()
        }
        nextButton = binding.tvCommitUserTag
        binding.tvCommitUserTag.setThrottledClickListener {
            EventTracker.trackClickPageDefaults("ChooseLabelPage_TapNext", "RegisterLogin_ChooseLabelPage")
            // Ids are copied into the profile here because submitProfile reads interestTagIds, not
            // selectedLabels.
            viewModel.collectSelectedLabelIds()
            findNavController().navigate(UserTagFragmentDirections.toLoginAvatarFragment())
        }
        binding.tvSkipUserTag.setThrottledClickListener {
            EventTracker.trackClickPageDefaults("ChooseLabelPage_TapSkip", "RegisterLogin_ChooseLabelPage")
            // Skipping clears the map, so interestTagIds becomes an empty list or null.
            viewModel.clearSelectedLabels()
            findNavController().navigate(UserTagFragmentDirections.toLoginAvatarFragment())
        }
        listContainer = binding.rvUserTag
        binding.rvUserTag.adapter = tagAdapter
        tagAdapter.setSaveLabelsListener(LabelsSaveCallback(binding, this))
        return binding
    }

    private fun createEmptyView(): View {
        val emptyView = layoutInflater.inflate(
            R.layout.recyclerview_empty_view, listContainer, false
        )
        emptyView.findViewById<TextView>(R.id.tv_empty_warning)!!.text =
            ResourceUtils.getString(R.string.virtual_party_explore_empty)
        return emptyView
    }
}
