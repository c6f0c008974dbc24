/*
 * Screen where the user chooses male or female, opened for a result with the current gender in
 * `EXTRA_CHOSE_GENDER`. The male and female check views flip `isMale`. Confirm shows a tip for
 * that gender and, if accepted, asks the presenter to update. The presenter answers through
 * `IChangeGenderView`: success sets an OK result with the flag and finishes, while failure shows
 * an error toast. A bus event with code 2021 also closes the screen.
 */
package com.cynevel.android.user.page.setting.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import app.annotation2.Register
import cn.talvafen.lib.basic.annotation.SameColor
import cn.talvafen.lib.basic.annotation.StatusBar
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.middleware.config.AsyncConfigHelper
import com.cynevel.android.middleware.demand.user.UserManager
import com.cynevel.android.middleware.exts.setThrottleClick
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.user.R
import app.camera.message.CameraMessage
import org.greenrobot.eventbus.Subscribe
import app.util.ResourceUtils

@Register
@SameColor(isSame = true)
@StatusBar(show = true)
class ChangeGenderActivity : BaseActivity<ChangeGenderPresenter>(), IChangeGenderView {
    /**
     * Current choice, seeded from the launch extra in `bindEvent`; it is false when the extra is
     * absent.
     */
    private var isMale = false
    override fun createPresenter(): ChangeGenderPresenter = ChangeGenderPresenter(this)

    private fun setGenderResult(isMale: Boolean, flag: Int) {
        val intent = Intent().apply {
            // both extras share one key, so the int replaces the boolean
            putExtra("key_new_gender", isMale)
            putExtra("key_new_gender", flag)
        }
        // The result must be set before `finish()` so the caller receives it.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun bindEvent() {
        isMale = intent.getBooleanExtra(EXTRA_CHOSE_GENDER, false)
        findViewById<View>(R.id.iv_back_change_gender).setThrottleClick { finish() }
        val tvMen = findViewById<View>(R.id.tv_men_change_gender) as CheckedTextView
        val tvWomen = findViewById<View>(R.id.tv_women_change_gender) as CheckedTextView
        val mSelectGender = findViewById<View>(R.id.tv_more_change_gender)
        mSelectGender.apply {
            val userId = UserManager.getCurrentUserId()
            // Hidden when the current user id is contained in the restricted region codes list,
            // otherwise visible.
            visibility =
                if (!AsyncConfigHelper.getRestrictedRegionCodes().contains(
                        userId
                    )
                ) View.VISIBLE else View.GONE
            // Passes `isMale` as it is at click time.
            setThrottleClick { ActivityUtils.startActivityWithBuilder(SelectGenderFlagActivity::class.java) { mIntent -> mIntent.putExtra("selected_gender", isMale) } }
        }
        val tvConfirm = findViewById<View>(R.id.tv_confirm_change_gender)
        tvConfirm.setThrottleClick {
            // The tip is picked from `isMale` at the moment confirm is tapped.
            val tips = if (isMale) ResourceUtils.getString(R.string.glsetting_gendermaletips) else ResourceUtils.getString(R.string.glsetting_genderfemaletips)
            DialogUtils.showConfirmDialog(this@ChangeGenderActivity, tips, "", object : DialogUtils.OnBtnClick {
                override fun sure() {
                    if (presenter != null) {
                        // The presenter gets 1 for male and 0 for female.
                        presenter?.updateGender(if (isMale) 1 else 0)
                    }
                }

                override fun cancel() {}
            })
        }
        // Initial check states mirror `isMale`, so exactly one option is checked.
        tvMen.isChecked = isMale
        tvWomen.isChecked = !isMale
        tvMen.setThrottleClick {
            // Tapping the already-checked option changes nothing, and switching back does not
            // disable confirm again.
            if (!tvMen.isChecked) {
                tvMen.isChecked = true
                tvWomen.isChecked = false
                tvConfirm.isEnabled = true
                isMale = true
            }
        }
        tvWomen.setThrottleClick {
            if (!tvWomen.isChecked) {
                tvWomen.isChecked = true
                tvMen.isChecked = false
                isMale = false
                tvConfirm.isEnabled = true
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        // The views looked up in `bindEvent` come from this layout.
        setContentView(R.layout.activity_change_gender)
    }

    @Subscribe
    fun onGenderConfirmEvent(event: CameraMessage) {
        // Every other event code is ignored.
        if (event.action == 2021) {
            finish()
        }
    }

    override fun showErrMsg(msg: String) {
        showSoulToast(BaseActivity.ToastType.normal(), msg)
    }

    /**
     * `flag` comes from the presenter and is what the caller reads under `key_new_gender`.
     */
    override fun updateGenderInfo(isMale: Boolean, flag: Int) {
        setGenderResult(isMale, flag)
    }

    companion object {
        const val REQUEST_CODE = 1001
        const val EXTRA_CHOSE_GENDER = "chose_gender"
        /**
         * `requestCode` comes from the caller; `isMale` is put under the extra that `bindEvent`
         * reads.
         */
        fun start(activity: Activity, requestCode: Int, isMale: Boolean) {

            ActivityUtils.startActivityForResultWithBuilder(activity, ChangeGenderActivity::class.java, requestCode
            ) { intent -> intent.putExtra(EXTRA_CHOSE_GENDER, isMale) }
        }
    }
}
