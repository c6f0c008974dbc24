/*
 * Runs a screen where the user picks a country calling code, types a phone number and asks to bind
 * it. initEvent stores the launch source in the view model, fills the region and code from
 * readPhoneInfo, and lets the region be changed through CustomRegionActivity. It enables the send
 * button only while isValidPhone accepts the typed number and code, and pressing it calls
 * bindPhoneNum. observeData turns requestState into the button's loading state and reacts to a
 * BindPhoneCheckResult. A BindPhoneEvent arriving over EventBus on the main thread then decides,
 * from the stored launch source, whether to open password setup or just close.
 */
package com.cynevel.android.user.page.setting.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import cn.talvafen.android.lib.common.annotation.DisableFloatWindow
import cn.talvafen.lib.basic.annotation.RegisterEventBus
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils
import cn.talvafen.lib.basic.utils.KeyboardUtil
import com.cynevel.android.entity.login.BindPhoneNumResult
import com.cynevel.android.entity.login.NetworkRequestState
import com.cynevel.android.entity.user.CountryData
import com.cynevel.android.middleware.base.viewmodel.BaseViewModelActivity
import com.cynevel.android.middleware.exts.singleClick
import com.cynevel.android.middleware.exts.lifecycleOwner
import com.cynevel.android.middleware.utils.ButtonLayoutHelper as ShapeHelper
import com.cynevel.android.user.R
import com.cynevel.android.user.page.setting.personal.region.CustomRegionActivity
import com.cynevel.component.componentlib.ChooseRegionCallback
import kotlinx.android.synthetic.main.activity_bind_phone_num.*
import tracker.BindPhoneTracker
import app.service.login.LoginServiceProvider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.cynevel.android.login.bean.BindPhoneEvent
import app.util.ResourceUtils
import app.util.DensityUtils
import app.util.ActivityUtils2 as KeyboardUtils
import app.util.ScreenUtils
import app.net.util.ToastUtils

/**
 *  Description ：绑定手机号码页面
 */
@RegisterEventBus
@DisableFloatWindow(garbage = true, pause = true)
@StatusBar(show = false)
class BindPhoneNumActivity : BaseViewModelActivity<BindPhoneNumViewModel>() {

    /**
     * Created lazily by the viewModels() delegate and returned as viewModel.
     */
    private val bindViewModel: BindPhoneNumViewModel by viewModels()

    companion object {
        /**
         * 开启当前activity
         * @param bindPhoneNumResult 当前操作来源
         */
        fun start(bindPhoneNumResult: BindPhoneNumResult) {
            ActivityUtils.startActivityWithBuilder(
                BindPhoneNumActivity::class.java
            ) {
                // The key must match the one initEvent reads, and the value comes back through
                // getSerializableExtra, so it has to stay Serializable.
                it.putExtra("Launch_Source", bindPhoneNumResult)
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        // The safe cast turns a missing or wrongly typed extra into null, which becomes UNKNOWN.
        // With UNKNOWN, handBindPhoneNumEvent hits its empty else branch and the page stays open.
        val bindPhoneNumResult =
            intent.getSerializableExtra("Launch_Source") as? BindPhoneNumResult?
        viewModel.bindResult = bindPhoneNumResult ?: BindPhoneNumResult.UNKNOWN
        val helper = ShapeHelper(this)
        helper.setup()
        // Rounds the send button's corners to 24dp, converted to pixels for the current density.
        helper.setBottomMargin(R.id.btnLoginSend, DensityUtils.dp2px(24f))
        //设置键盘监听，控制部分视图的可见性
        KeyboardUtil().attachKeyboardListener(this, object : KeyboardUtil.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                // The background image shows only while the soft keyboard is hidden, which frees
                // space for the input fields when the keyboard is up.
                imgBindPhoneBg.visibility = View.VISIBLE
            }

            override fun keyBoardShow(height: Int) {
                imgBindPhoneBg.visibility = View.GONE
            }

            override fun onOtherHeightChange(i: Int) {}
            override fun onViewChanged() {}
        })
        // 读取手机基本信息
        viewModel.readPhoneInfo { region: String, area: String, _: String ->
            tvLoginRegion.text = region
            // The callback's third argument is ignored, and the code is shown with a leading "+"
            // that the area getter and the send handler strip again.
            tvLoginArea.text = "+$area"
        }
        //关闭按钮
        commonTitle.singleClick {
            finish()
        }
        //区号选择按钮
        viewLoginArea.singleClick {
            // Passes the current selection as "region_area". For example, region "Foo" with "+1"
            // shown becomes "Foo_1". The send button's enabled state is only recomputed on the
            // next edit of the phone field, not when the region changes here.
            CustomRegionActivity.start(
                this,
                "${region}_$area",
                "bind_phone",
                object : ChooseRegionCallback {
                    override fun onResult(data: CountryData?) {
                        tvLoginRegion.text = data?.region
                        tvLoginArea.text =
                            "+${data?.phoneCode}"
                    }

                }
            )
        }
        //设置发送验证码按钮的是否可用状态
        btnLoginSend.isEnabled = viewModel.isValidPhone(
            etLoginPhone.text.toString(),
            tvLoginArea.text.toString()
        )
        //监听输入框变化情况
        etLoginPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //设置发送验证码按钮的是否可用状态
                btnLoginSend.isEnabled = viewModel.isValidPhone(
                    s.toString(),
                    tvLoginArea.text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        //发送验证码事件
        btnLoginSend.singleClick {
            KeyboardUtils.setKeyboardShown(this, false)
            // Every "+" is removed before sending, so "+1" is sent as "1".
            viewModel.bindPhoneNum(
                tvLoginArea.text.toString().replace("+", ""),
                etLoginPhone.text.toString()
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_phone_num
    }

    override val viewModel: BindPhoneNumViewModel get() = bindViewModel

    override fun initView() {
        // Slides the page in from the bottom. finish plays the matching slide-down exit.
        overridePendingTransition(R.anim.anim_translate_from_bottom, R.anim.anim_none)
        // 设置标题布局的上边距
        val params = commonTitle.layoutParams as? ViewGroup.MarginLayoutParams
        // If the title's layout params are not MarginLayoutParams, the cast yields null and no
        // margin is set.
        params?.topMargin = ScreenUtils.getStatusBarHeight(this)
        // 设置标题背景颜色
        commonTitle.setCurrentBackgroundColor(R.color.color_s_01)
        //高亮提示
        viewModel.highlightKeyword(tvBindSubtitle, "200")

    }

    override fun initObservers() {
        // 观察发送验证码请求状态的变化，更新 UI
        viewModel.requestState.observe(this.lifecycleOwner()) {
            // Only START and FINISHED change the button; any other state leaves it as it is.
            when (it) {
                NetworkRequestState.START -> {
                    btnLoginSend?.showLoading()
                }
                NetworkRequestState.FINISHED -> {
                    btnLoginSend?.hideLoading()
                }
                else -> {}
            }
        }
        // 观察绑定结果的变化，根据结果跳转到相应页面
        viewModel.bindResultLiveData.observe(this.lifecycleOwner()) {
            // Only a BindPhoneCheckResult is acted on, and other values are ignored.
            when (it) {
                is BindPhoneCheckResult -> {
                    //手机号已经存在则提示，否则跳验证码页面
                    if (it.exists) {
                        ToastUtils.showToast(this, ResourceUtils.getString(R.string.registerlogin_binding_account_exist_popup))
                    } else {
                        // If loginService is null, the safe call does nothing and no verification
                        // starts.
                        LoginServiceProvider.getLoginService()?.verifyForBindPhone(it.phone, it.areaCode)
                    }
                }
            }
        }
    }

    private val area: String
        get() {
            // Trims characters up to and including the space, then drops the first character when
            // more than one remains. So " +1 " becomes "1", while a lone "+" stays "+". A null
            // view gives "".
            var travelRegion = tvLoginArea?.let { it.text.toString().trim { c -> c <= ' ' } } ?: ""
            if (travelRegion.length > 1) {
                travelRegion = travelRegion.substring(1)
            }
            return travelRegion
        }

    private val region: String
        get() {
            return tvLoginRegion?.let { it.text.toString().trim { c -> c <= ' ' } } ?: ""
        }

    override fun finish() {
        super.finish()
        // Set after super.finish so the exit slides down, whether a close or a successful bind
        // triggered it.
        overridePendingTransition(0, R.anim.anim_translate_to_bottom)
    }

    /**
     * 接收绑定成功的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handBindPhoneNumEvent(event: BindPhoneEvent?) {
        //绑定手机号码成功后埋点
        BindPhoneTracker.track(
            tvLoginRegion.text.toString(),
            event?.phone,
            event?.area
        )

        // 根据当前绑定结果跳转到相应页面
        when (viewModel.bindResult) {
            // Opens password setup with the event's phone and code, then closes this page so
            // returning does not show the bind form.
            BindPhoneNumResult.NEED_SET_PWD -> {
                SettingPhonePwdSetActivity.start(event?.area, event?.phone)
                finish()
            }
            // Closes without any follow-up page.
            BindPhoneNumResult.FINISH_DIRECTLY -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the title background every time the page resumes, on top of the colour set in
        // initView.
        commonTitle.setCurrentBackgroundColor(R.color.color_s_01)
    }
}
