/*
 * Bridges the tag adapter to the fragment: each selection map the adapter reports becomes the view
 * model's selectedLabels and decides whether Next is enabled.
 */
package com.cynevel.android.login.page.userinfo

import com.cynevel.android.entity.user.AttractLabelInfo
import com.cynevel.android.login.R
import com.cynevel.android.login.databinding.LoginFragmentUserTagBinding
import com.cynevel.android.middleware.callback.InterestLabelsSaveInterface
import app.util.ResourceUtils
import app.net.util.ToastUtils

internal class LabelsSaveCallback(
    private val binding: LoginFragmentUserTagBinding,
    private val fragment: UserTagFragment
) : InterestLabelsSaveInterface {

    override fun saveLabels(labelsMap: HashMap<Int, AttractLabelInfo>) {
        // An empty map disables Next, matching the restore rule in UserTagFragment.
        binding.tvCommitUserTag.isEnabled = labelsMap.size > 0
        fragment.viewModel.selectedLabels = labelsMap
    }

    override fun saveError() {
        ToastUtils.showText(ResourceUtils.getString(R.string.settings_edit_label_toast_amount_limit))
    }
}
