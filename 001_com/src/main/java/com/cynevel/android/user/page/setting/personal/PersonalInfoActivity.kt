package com.cynevel.android.user.page.setting.personal

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.avatar.AvatarLoader
import app.avatar.DataCenter
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.entity.user.Gender
import com.cynevel.android.entity.user.User
import com.cynevel.android.middleware.base.BaseActivity
import com.cynevel.android.user.R
import com.cynevel.android.user.bean.UserAvatarExtra
import com.cynevel.android.user.databinding.ActivityPersonalInfoBinding
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

/**
 * The signed-in user's personal info: avatar, gender, birthday, region, signature and
 * introduction. Gender and birthday are changed here while the account still allows it; the
 * signature and introduction rows open their pages.
 */
class PersonalInfoActivity : BaseActivity<PersonalInfoPresenter>(), IPersonalInfoView {
    private lateinit var binding: ActivityPersonalInfoBinding
    private lateinit var user: User

    override fun createPresenter(): PersonalInfoPresenter {
        return PersonalInfoPresenter(this)
    }

    override fun init(savedInstanceState: Bundle?) {
        binding = ActivityPersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        updateUserEntityAndInfo(intent.getSerializableExtra(KEY_USER) as User)
    }

    override fun bindEvent() {
        binding.itemUserAvatar.setOnClickListener { presenter?.getUserHeadList() }
        binding.itemGender.setOnClickListener {
            presenter?.changeGender(DataCenter.mine, arrayOf(getString(R.string.user_personal_female), getString(R.string.user_personal_male)))
        }
        binding.itemSignature.setOnClickListener {
            startActivity(Intent(this, ModifySignActivity::class.java).putExtra(KEY_USER, user))
        }
        binding.itemIntroduction.setOnClickListener { ModifyIntroduceActivity.launch(this, 1201, user) }
        binding.itemBirth.setOnClickListener {
            if (presenter?.canModifyBirthdy(DataCenter.mine) == true) {
                val calendar = Calendar.getInstance()
                user.birthday?.let { calendar.timeInMillis = it }
                DatePickerDialog(this, { _, year, month, day ->
                    calendar.set(year, month, day)
                    presenter?.requestUpdateBirthday(calendar.timeInMillis)
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.loadUserInfoNew()
    }

    override fun updateUserEntityAndInfo(user: User) {
        this.user = user
        AvatarLoader.loadUserAvatar(user.avatarUrl, binding.titleUserAvatar)
        binding.itemGender.setSubTitle(getString(if (user.gender == Gender.MALE) R.string.user_personal_male else R.string.user_personal_female))
        binding.itemBirth.setSubTitle(user.birthday?.let { DateFormat.getDateInstance().format(Date(it)) })
        binding.itemRegion.setContent(user.customRegionDesc)
        binding.itemSignature.setContent(user.signature)
        binding.itemIntroduction.setContent(user.introduce)
    }

    override fun showGenderSelectDialog(items: Array<String>) {
        // items[0] is female and items[1] male, the codes the server takes.
        AlertDialog.Builder(this).setItems(items) { _, which -> presenter?.requestUpdateGender(which) }.show()
    }

    override fun showHead(userAvatarExtra: UserAvatarExtra) {
        AvatarLoader.loadUserAvatar(userAvatarExtra.avatarUrl, binding.titleUserAvatar)
    }

    override fun updateBirthDayInfo(birthday: Long) {
        user.birthday = birthday
        binding.itemBirth.setSubTitle(DateFormat.getDateInstance().format(Date(birthday)))
    }

    override fun updateGenderInfo(isMale: Boolean, gender: Int) {
        user.gender = if (gender == 1) Gender.MALE else Gender.FEMALE
        binding.itemGender.setSubTitle(getString(if (gender == 1) R.string.user_personal_male else R.string.user_personal_female))
    }

    override fun showErrMsg(msg: String) {
        showSoulToast(BaseActivity.ToastType.normal(), msg)
    }

    companion object {
        const val KEY_USER = "KEY_USER"

        @JvmStatic
        fun start(activity: Activity, user: User?) {
            activity.startActivity(Intent(activity, PersonalInfoActivity::class.java).putExtra(KEY_USER, user))
        }

        /**
         * From the introduce guide: the page is the same, opened to fill in what is missing.
         */
        @JvmStatic
        fun startEdit(activity: Activity, user: User?, edit: Boolean) {
            start(activity, user)
        }

        /**
         * From the user service, which has no activity at hand; the page shows the signed-in user.
         */
        @JvmStatic
        fun launch(user: User, userId: String?) {
            ActivityUtils.startActivityWithBuilder(PersonalInfoActivity::class.java) { intent -> intent.putExtra(KEY_USER, user) }
        }
    }
}
