/*
 * Edits the user's signature and saves it to the server. init reads the User from "KEY_USER",
 * registers the activity itself as the text watcher and then prefills the field, so the counter
 * and the Save button state are computed from the start. Save rejects blank input with a dialog;
 * otherwise requestUpdateSignature sends the text with the id from DataCenter. On success the new
 * signature is written into the local User and into DataCenter's Mine, which is then passed to
 * onLogin, and the screen closes after one second without setting a result.
 */
package com.cynevel.android.user.page.setting.personal

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView
import app.annotation2.Shared
import app.mvp.BasePresenter
import app.util.ResourceUtils
import app.avatar.DataCenter
import app.net.util.ToastUtils
import app.net.UserRequests
import app.user.model.UserInfoResult
import com.cynevel.android.entity.user.Mine
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.middleware.view.FontEditText
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import io.reactivex.functions.Consumer

/**
 * 编辑个性签名
 *
 */
@Shared(isSame = true)
class ModifySignActivity : BaseActivity<BasePresenter<*, *>>(), TextWatcher {

    private lateinit var user: User

    /**
     * Starts at the full budget, so an empty field counts as within limits before the first
     * recount.
     */
    private var remainLength: Int = MAX_LENGTH

    override fun getSameColorResId(): Int {
        return R.color.color_s_06
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_modify_sign)
        user = intent.getSerializableExtra("KEY_USER") as User
        // Registered before setText so that prefilling runs afterTextChanged and sets the Save
        // button state.
        findViewById<FontEditText>(R.id.userSignature).addTextChangedListener(this)
        if (!TextUtils.isEmpty(user.signature)) {
            findViewById<FontEditText>(R.id.userSignature).setText(user.signature)
            findViewById<FontEditText>(R.id.userSignature).setSelection(user.signature.length)
            // Recounts explicitly as well, although the setText above already triggered
            // afterTextChanged.
            getRemainCount()
        }
    }

    override fun bindEvent() {
        bindClick(R.id.iv_del, Consumer {
            // Clearing the field triggers afterTextChanged, which disables Save because the
            // trimmed length drops below 2.
            findViewById<FontEditText>(R.id.userSignature).setText("")
        })
        bindClick(R.id.back, Consumer {
            finish()
        })
        bindClick(R.id.tvSaveChange, Consumer {
            val content = findViewById<FontEditText>(R.id.userSignature).text.toString()
            // The trim drops the space and every control character at or below ' ', so input of
            // only such characters counts as blank.
            val str = content.trim { it <= ' ' }
            if (TextUtils.isEmpty(str)) {
                DialogUtils.showMessageDialog(this@ModifySignActivity, ResourceUtils.getString(R.string.user_input_signture))
            } else {
                // The untrimmed text is sent; trimming is used only for the blank check.
                requestUpdateSignature(findViewById<FontEditText>(R.id.userSignature).text.toString())
            }
        })
    }

    /**
     * Same weighting as the introduction screen. For example, 20 CJK characters weigh 40 and leave
     * 0, while 21 leave -2 and turn the counter red.
     */
    private fun getRemainCount() {
        val s = findViewById<FontEditText>(R.id.userSignature).text.toString()
        val charArray = s.toCharArray()
        var count = 0
        // ASCII characters count as one, all others as two
        for (c in charArray) {
            count += if (c < 0x80.toChar()) 1 else 2
        }
        remainLength = MAX_LENGTH - count
        findViewById<TextView>(R.id.count).text = remainLength.toString()
        findViewById<TextView>(R.id.count).setTextColor(ResourceUtils.getColor(if (remainLength < 0) {
            R.color.red
        } else {
            R.color.color_s_05
        }))
    }


    private fun requestUpdateSignature(signature: String) {
        showLoading()
        val request = UserInfoUpdateRequest()
        request.signature = signature
        // The id comes from DataCenter, not from the User passed in.
        request.userId = DataCenter.getUserId().toLong()
        UserRequests.updateUserInfo(request, object : IHttpCallback<UserInfoResult> {
            override fun onNext(result: UserInfoResult?) {
                dismissLoading()
                user.signature = signature
                val mine: Mine? = DataCenter.mine
                mine?.signature = signature
                // Re-registers the edited Mine with DataCenter so the stored profile carries the
                // new signature.
                DataCenter.onLogin(mine)
                ToastUtils.showToastById(this@ModifySignActivity, R.string.save_success_tips, true)
                findViewById<TextView>(R.id.tvSaveChange).postDelayed({
                    finish()
                }, 1000)
            }

            override fun onError(code: Int, message: String) {
                dismissLoading()
                // The server message is shown as-is, with no check for empty text.
                showSoulToast(BaseActivity.ToastType.normal(), message)
            }
        })
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        getRemainCount()
        // Save also needs at least 2 characters after trimming, so "a" or " a " stays disabled
        // even with budget left.
        findViewById<TextView>(R.id.tvSaveChange).isEnabled = remainLength >= 0 && s.toString().trim().length >= 2
    }

    companion object {
        // 个性签名最大长度
        const val MAX_LENGTH = 40
    }
}
