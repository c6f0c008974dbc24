/*
 * Lets the user edit their introduction text. The User arrives serialized under "KEY_USER", and
 * bindEvent reads it before it wires the buttons or fills the edit field. While the user types,
 * getRemainCount keeps a weighted character budget of MAX_LENGTH and greys out Save once the
 * budget goes negative. Save sends the trimmed text with the user's id. On success the updated
 * User goes back to the caller as a RESULT_OK extra under the same key, and the screen closes one
 * second later. launch opens the screen for a result, and UserBuilder attaches the User to the
 * launch intent.
 */
package com.cynevel.android.user.page.setting.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import cn.talvafen.lib.basic.utils.ActivityUtils
import app.annotation2.Shared
import app.mvp.BasePresenter
import app.net.util.ToastUtils
import app.net.UserRequests
import app.user.model.UserInfoResult
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.view.FontEditText
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import skin.support.content.res.SkinCompatResources

/**
 * 修改介绍
 *
 */

@Shared(isSame = true)
class ModifyIntroduceActivity : BaseActivity<BasePresenter<*, *>>() {

    private lateinit var user: User
    private var remainLength: Int = 0
    override fun getSameColorResId(): Int {
        return R.color.color_s_06
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.user_act_modify_introduce)
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun bindEvent() {
        // The cast assumes the caller attached a User, as launch does through UserBuilder; `user`
        // stays lateinit until this runs.
        user = intent.getSerializableExtra("KEY_USER") as User
        findViewById<TextView>(R.id.tvSaveChange).setOnClickListener {
            showLoading()
            val request = UserInfoUpdateRequest()
            request.userId = user.userId.toLong()
            request.introduce = findViewById<FontEditText>(R.id.introduceEdit).text.toString().trim()
            UserRequests.updateUserInfo(request, object : SimpleHttpCallback<UserInfoResult>() {
                override fun onNext(result: UserInfoResult?) {
                    dismissLoading()
                    val intent = Intent()
                    // The caller receives the updated User under the same "KEY_USER" key that it
                    // sent.
                    user.introduce = findViewById<FontEditText>(R.id.introduceEdit).text.toString().trim()
                    intent.putExtra("KEY_USER", user)
                    setResult(Activity.RESULT_OK, intent)
                    ToastUtils.showToastById(this@ModifyIntroduceActivity,
                        R.string.save_success_tips, true)
                    // finish is posted 1000 ms later on the Save button's handler, so the success
                    // toast shows before the screen closes.
                    findViewById<TextView>(R.id.tvSaveChange).postDelayed({ finish() }, 1000)
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    dismissLoading()
                    // Only non-empty error messages get a toast after the loading indicator is
                    // dismissed.
                    message?.let {
                        if (it.isNotEmpty())
                            showSoulToast(BaseActivity.ToastType.normal(), it)
                    }
                }
            })
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }

        // Prefills the field only when an introduction exists; otherwise it keeps its layout
        // default.
        if (user.introduce != null && user.introduce.isNotEmpty()) {
            findViewById<FontEditText>(R.id.introduceEdit).setText(user.introduce)
        }

        findViewById<FontEditText>(R.id.introduceEdit).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                getRemainCount()
                // A remainder of exactly 0 still allows saving, and only an over-budget text
                // disables Save.
                findViewById<TextView>(R.id.tvSaveChange).isEnabled = remainLength >= 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Fills the counter once for the prefilled text, because setText ran before the watcher
        // was attached and did not trigger it.
        getRemainCount()
    }

    /**
     * Recomputes remainLength from the current field text, writes it into the counter view and
     * switches the counter's colour when the value drops below zero.
     */
    private fun getRemainCount() {
        val s = findViewById<FontEditText>(R.id.introduceEdit).text.toString()
        val charArray = s.toCharArray()
        var count = 0
        // ASCII characters count as one, all others as two
        for (c in charArray) {
            // For example, "ab中" weighs 1+1+2 = 4, which leaves 296 of 300; 151 CJK characters
            // weigh 302 and give -2.
            count += if (c < 0x80.toChar()) 1 else 2
        }
        remainLength = MAX_LENGTH - count
        findViewById<TextView>(R.id.count).text = remainLength.toString()
        findViewById<TextView>(R.id.count).setTextColor(
                if (remainLength < 0) {
                    // A negative remainder turns the counter color_s_11, resolved through the skin
                    // library so it follows the active skin.
                    SkinCompatResources.getColor(this@ModifyIntroduceActivity,
                        R.color.color_s_11)
                } else {
                    SkinCompatResources.getColor(this@ModifyIntroduceActivity,
                        R.color.color_s_05)
                }
        )
    }

    companion object{
        /**
         * Weighted budget, not a plain character count, for the introduction.
         */
        const val MAX_LENGTH = 300

        @JvmStatic
        fun launch(activity: Activity, requestCode: Int, user: User) {
            ActivityUtils.startActivityForResultWithBuilder(activity, ModifyIntroduceActivity::class.java,
                    requestCode, UserBuilder(user))
        }

        /**
         * Passed to ActivityUtils to fill the launch intent; the intent is asserted non-null.
         */
        class UserBuilder(private val user: User) : ActivityUtils.IBuilder {
            override fun with(intent: Intent?) {
                intent!!.apply {
                    putExtra("KEY_USER", user)
                }
            }

        }
    }
}
