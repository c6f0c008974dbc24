/*
 * Turns a nickname check result into UI: the first value of the pair picks success (go to the
 * birthday step), and the second value is the message shown when the check fails.
 */
package com.cynevel.android.login.page.userinfo

import androidx.lifecycle.Observer
import com.cynevel.android.login.databinding.LoginFragmentNickNameBinding
import com.cynevel.android.middleware.base.BaseActivity
import androidx.navigation.fragment.findNavController

class NickNameResultObserver(
    private val binding: LoginFragmentNickNameBinding,
    private val fragment: NickNameFragment
) : Observer<Pair<Boolean, String>> {

    override fun onChanged(result: Pair<Boolean, String>) {
        // Runs before either branch, so the loading started by the next button ends whatever the
        // outcome.
        binding.btnNextNickNameRegister.hideLoading()
        if (result.first) {
            fragment.findNavController().navigate(
                NickNameFragmentDirections.actionNicknameToBirthday()
            )
        } else {
            fragment.showSoulToast(BaseActivity.ToastType.normal(), result.second)
        }
    }

}
