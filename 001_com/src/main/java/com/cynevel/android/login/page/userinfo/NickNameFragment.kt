/*
 * Collects a nickname on the shared activity view model and checks it before moving to the
 * birthday step. Tapping next checks connectivity, starts the button's loading state and asks the
 * view model to check the name. NickNameResultObserver receives the result from
 * signatureCheckResult, stops the loading state, and either navigates on or shows the returned
 * message.
 */
package com.cynevel.android.login.page.userinfo

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.cynevel.android.login.R
import com.cynevel.android.login.databinding.LoginFragmentNickNameBinding
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.exts.setThrottledClickListener
import com.cynevel.android.middleware.utils.ButtonLayoutHelper
import app.analytics.EventTracker
import app.util.DensityUtils
import app.util.NetworkUtils
import app.util.ResourceUtils

class NickNameFragment : BaseFragment2() {
    private val viewModel: UserInfoViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        return R.layout.login_fragment_nick_name
    }

    override fun initViews() {
        // Keeps the next button 24dp above the bottom through ButtonLayoutHelper.
        ButtonLayoutHelper(requireActivity()).apply {
            setup()
            setBottomMargin(R.id.btn_next_nick_name_register, DensityUtils.dpToPx(24f))
        }
        EventTracker.trackPage(PAGE_NAME)
    }

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        val binding = LoginFragmentNickNameBinding.bind(view)
        binding.vm = viewModel

        // Only an insertion that is exactly one space or one newline is replaced with an empty
        // string and so dropped. Any longer inserted text is kept as it is.
        binding.etNickNameRegister.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            // 禁止空格和换行符
            if (source.toString() == " " || source.toString() == "\n") "" else source
        })

        binding.btnNextNickNameRegister.setThrottledClickListener {
            // A null field is sent as an empty string.
            val nickName = viewModel.birthdayText.get() ?: ""
            // When offline, only a toast is shown: loading never starts and no check is requested.
            if (NetworkUtils.isNetworkConnected()) {
                binding.btnNextNickNameRegister.showLoading()
                viewModel.checkSignature(nickName)
            } else {
                showSoulToast(
                    BaseActivity.ToastType.normal(),
                    ResourceUtils.getString(R.string.chat_message_check_network)
                )
            }
        }

        // Bound to viewLifecycleOwner, so the observer goes away with this view and each new view
        // registers its own observer holding the current binding.
        viewModel.signatureCheckResult.observe(
            viewLifecycleOwner,
            NickNameResultObserver(
                binding,
                this
            )
        )

        ((requireActivity() as? UserInfoActivity))?.setupTitle(
            binding.commonTitleNickLogin,
            true
        )

        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val PAGE_NAME = "RegisterLoggin_EnterNickname"
    }

}
