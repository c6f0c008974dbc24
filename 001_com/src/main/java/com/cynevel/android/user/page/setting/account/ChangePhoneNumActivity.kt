/*
 * Lets the user change their phone number. The screen shows the stored region, area code and
 * number supplied by the view model. The user can pick another region through
 * CustomRegionActivity. The send button stays enabled only while viewModel.isValidPhone accepts
 * the typed number. All wiring happens in initEvent, and views are looked up by id every time they
 * are needed. tvLoginArea is the only holder of the area code, and its text always carries a
 * leading "+", which readAreaText and the send handler strip before use. A click hides the
 * keyboard and passes the region, the area without "+", and the number to viewModel.sendCode.
 */
package com.cynevel.android.user.page.setting.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import cn.talvafen.android.lib.common.annotation.DisableFloatWindow
import cn.talvafen.lib.basic.annotation.RegisterEventBus
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.user.CountryData
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.onSingleClick
import com.cynevel.android.middleware.rtl.LtrEditText
import com.cynevel.android.middleware.utils.ButtonLayoutHelper as TitleBarHelper
import com.cynevel.android.middleware.view.CommonSendButton
import com.cynevel.android.middleware.view.CommonTitleView
import com.cynevel.android.user.R
import com.cynevel.android.user.page.setting.personal.region.CustomRegionActivity
import com.cynevel.component.componentlib.ChooseRegionCallback
import app.util.DensityUtils
import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ScreenUtils

@RegisterEventBus
@StatusBar(show = false)
@DisableFloatWindow(garbage = true, pause = true)
class ChangePhoneNumActivity : BaseViewModelActivity<ChangePhoneNumViewModel>() {

    companion object {
        fun start() {
            ActivityUtils.startActivity(ChangePhoneNumActivity::class.java)
        }
    }

    override val viewModel: ChangePhoneNumViewModel by viewModels()

    override fun getLayoutId() = R.layout.activity_change_phone_num

    override fun initView() {
        // Pushes the title below the status bar by the bar's height and clears its background so
        // the layout behind it shows through.
        val titleParams = findViewById<CommonTitleView>(R.id.commonTitle).layoutParams
        (titleParams as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils.getStatusBarHeight(this)
        findViewById<CommonTitleView>(R.id.commonTitle).setCurrentBackgroundColor(R.color.transparent)
    }

    override fun initEvent() {
        super.initEvent()
        TitleBarHelper(this).run {
            setup()
            setBottomMargin(R.id.btnChangePhoneSend, DensityUtils.dpToPx(24f))
        }

        // The area is displayed with a "+" prefix, which later readers must strip again.
        viewModel.observePhoneInfo { region, areaCode, tvLoginPhone ->
            findViewById<TextView>(R.id.tvLoginRegion).text = region
            findViewById<TextView>(R.id.tvLoginArea).text = "+$areaCode"
            findViewById<LtrEditText>(R.id.etLoginPhone).setText(tvLoginPhone)
        }
        findViewById<CommonTitleView>(R.id.commonTitle).onSingleClick {
            finish()
        }

        // The current selection is passed as region and area joined by "_", with the "+" already
        // removed. For example, region "R" with area "+86" gives "R_86".
        findViewById<View>(R.id.viewLoginArea).onSingleClick {
            CustomRegionActivity.start(
                activity = this,
                currentCountry = readRegionText() + "_" + readAreaText(),
                source = "change_phone",
                callback = object : ChooseRegionCallback {
                    // The picked country's region and phone code replace the shown ones. The code
                    // is again prefixed with "+" to keep the tvLoginArea format.
                    override fun onResult(countryData: CountryData?) {
                        findViewById<TextView>(R.id.tvLoginRegion).text = countryData?.region
                        findViewById<TextView>(R.id.tvLoginArea).text = "+${countryData?.phoneCode}"
                    }
                })
        }
        findViewById<CommonSendButton>(R.id.btnChangePhoneSend).apply {
            // Sets the initial state from the prefilled number. The area text is passed as
            // displayed, including its "+".
            isEnabled = viewModel.isValidPhone(
                tvLoginPhone = this@ChangePhoneNumActivity.findViewById<LtrEditText>(R.id.etLoginPhone).text.toString(),
                areaNum = this@ChangePhoneNumActivity.findViewById<TextView>(R.id.tvLoginArea).text.toString()
            )
        }
        findViewById<LtrEditText>(R.id.etLoginPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Re-checks on every edit, so the button follows the typed text character by
            // character.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<CommonSendButton>(R.id.btnChangePhoneSend).apply {
                    isEnabled = viewModel.isValidPhone(
                        tvLoginPhone = s.toString(),
                        areaNum = this@ChangePhoneNumActivity.findViewById<TextView>(R.id.tvLoginArea).text.toString()
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        findViewById<CommonSendButton>(R.id.btnChangePhoneSend).onSingleClick {
            KeyboardUtils.setKeyboardShown(this, false)
            // replace removes every "+" in the area text, not just the first one.
            viewModel.sendCode(
                findViewById<TextView>(R.id.tvLoginRegion).text.toString(),
                findViewById<TextView>(R.id.tvLoginArea).text.toString().replace("+", ""),
                findViewById<LtrEditText>(R.id.etLoginPhone).text.toString()
            )
        }
    }

    override fun initData() = Unit

    /**
     * 区号文本去掉开头的 "+"
     */
    private fun readAreaText(): String {
        // Trimming drops spaces and control characters (anything up to ' '). Text longer than one
        // character loses its first character, assumed to be the "+": "+86" gives "86". A lone "+"
        // is returned unchanged, and a missing view gives "".
        val str = findViewById<TextView>(R.id.tvLoginArea)?.text?.toString()?.trim { it <= ' ' }
        return if ((str?.length ?: 0) > 1) str?.substring(1) ?: "" else str ?: ""

    }

    /**
     * Returns the trimmed region text, or "" when the view or its text is missing.
     */
    private fun readRegionText(): String {
        return findViewById<TextView>(R.id.tvLoginRegion)?.text?.toString()?.trim { it <= ' ' } ?: ""
    }

}
