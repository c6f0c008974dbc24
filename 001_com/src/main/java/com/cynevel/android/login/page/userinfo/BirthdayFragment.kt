/*
 * Collects the user's birthday during sign-up through a date-picker popup anchored under the
 * birthday text view. The chosen date goes into the view model, which is scoped to the activity
 * and shared with the other sign-up pages. Opening the popup makes the next button taller, and any
 * dismissal restores the saved height. The next button moves on to gender selection and closes the
 * popup.
 */
package com.cynevel.android.login.page.userinfo

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cynevel.android.login.R
import com.cynevel.android.login.databinding.LoginFragmentBirthdayBinding
import com.cynevel.android.middleware.base.BaseFragment2
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.view.CommonSendButton
import app.post.vote.TimeSelectorPopup
import app.analytics.EventTracker
import app.util.DensityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BirthdayFragment : BaseFragment2() {

  /**
   * Scoped to the activity, so the birthday is kept when navigation moves on to the next page.
   */
  val viewModel: UserInfoViewModel by activityViewModels()

  //生日选择器
  private lateinit var selectorWindow: TimeSelectorPopup

  //生日选择器打开后，按钮高度发生变化，需要重置
  private var buttonHeight = 0

  override fun getLayoutId():Int{
    return R.layout.login_fragment_birthday
  }

  override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding {
    val dataBinding = LoginFragmentBirthdayBinding.bind(view)
    dataBinding.vm = viewModel
    // Has to run first, because both click handlers read the lateinit selectorWindow.
    setupSelectorWindow(dataBinding.btnNextBirthdayRegister)
    dataBinding.tvBirthdayRegister.onSingleClick {
      if (!selectorWindow.isShowing) {
        selectorWindow.showAtBottom(dataBinding.tvBirthdayRegister)
        val layoutParams = dataBinding.btnNextBirthdayRegister.layoutParams
        // The isShowing check stops a second tap from saving the enlarged height. For example, a
        // height of 100 and a content height of 300 give 400 plus 24dp.
        buttonHeight = layoutParams.height
        layoutParams.height += selectorWindow.contentView.measuredHeight+ DensityUtils.dp2px(24f)
        dataBinding.btnNextBirthdayRegister.layoutParams = layoutParams
      }
    }
    dataBinding.btnNextBirthdayRegister.onSingleClick {
      dataBinding.btnNextBirthdayRegister.showLoading()
      val toEnd =
        BirthdayFragmentDirections.loginActionLoginbirthdayLoginselectgenderfragment()
      findNavController().navigate(toEnd)
      dataBinding.btnNextBirthdayRegister.hideLoading()
      // Dismissing also runs the dismiss listener, which puts the button back to its saved height.
      selectorWindow.dismiss()
    }
    (requireActivity() as? UserInfoActivity)?.setupTitle(dataBinding.commonTitleBirthdayLogin, showBack = true)
    return dataBinding
  }

  /**Sets up the date picker popup.
   * @param button The [CommonSendButton] whose height is restored when the popup is dismissed. */
  fun setupSelectorWindow(button: CommonSendButton) {
    selectorWindow = TimeSelectorPopup(requireActivity())
    selectorWindow.setupSelector(1995, 0, 1, 0, 0)
    selectorWindow.isOutsideTouchable = false
    selectorWindow.isFocusable = false
    // The java.util.Date constructor takes years since 1900 and a zero-based month, so 1995
    // becomes 95.
    selectorWindow.setPickerListener { year, month, day, hour, minute ->
      viewModel.signatureText.set(SimpleDateFormat("MMMM dd,yyyy", Locale.getDefault()).format(Date(year - 1900, month, day)))
      //The picker's month is zero-based, the view model expects 1 to 12
      viewModel.setBirthday(year, month + 1,day)
    }
    selectorWindow.setOnDismissListener {
      button.restoreButtonHeight()
    }
  }

  private fun CommonSendButton.restoreButtonHeight() {
    val params = layoutParams
    params.height = buttonHeight
    layoutParams = params
  }

  override fun initView() {
    EventTracker.trackPage(PAGE_NAME)
  }

  override fun onPause() {
    super.onPause()
    // Dismissing here also restores the button height through the dismiss listener.
    if (::selectorWindow.isInitialized) {
      selectorWindow.dismiss()
    }
  }

  companion object {
    const val PAGE_NAME = "RegisterLoggin_EnterBirthday"
  }
}
