/*
 * Holds the registration profile that is built up across the onboarding pages: label choices,
 * gender, birthday, signature and avatar accumulate in profile, and submitProfile sends them
 * through the user service. Server calls report back through BooleanLiveData fields that the
 * fragments observe, each carrying a success flag or data paired with a message. The pages share
 * this view model, so selectedLabels and profile keep their values as the user moves forward and
 * back. When the update succeeds, the same values are also written into the locally cached user
 * record.
 */
package com.cynevel.android.login.page.userinfo

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.cynevel.android.entity.user.AttractLabelCategoryInfo
import com.cynevel.android.entity.user.AttractLabelInfo
import com.cynevel.android.entity.user.Gender
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.RandomAvatar
import com.cynevel.android.middleware.base.viewmodel.BaseKotlinViewModel
import com.cynevel.android.middleware.base.viewmodel.BooleanLiveData
import com.cynevel.android.middleware.bean.SensitiveResultInfo
import com.cynevel.android.middleware.demand.user.UserManager
import com.talnodor.rxretrofit.interfaces.IHttpCallback
import app.api.ApiManager
import app.api.post.PostApi
import app.login.api.LoginRequest
import app.service.user.UserServiceProvider
import com.cynevel.android.user.api.IUserApi
import app.util.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UserInfoViewModel : BaseKotlinViewModel() {

    /**
     * Selection keyed by interest tag id. It is null until the tag page's adapter reports a
     * selection, and it is read back to restore checked tags.
     */
    var selectedLabels: HashMap<Int, AttractLabelInfo>? = null
    val profile = UserProfile()

    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Defaults to today's month and day in 1991. It is the fallback birthday in saveProfile and is
     * overwritten by setBirthday.
     */
    val calendar: Calendar = Calendar.getInstance(Locale.getDefault()).apply {
        set(
            1991,
            get(Calendar.MONTH),
            get(Calendar.DAY_OF_MONTH)
        )
    }

    val birthdayText = ObservableField<String>()
    val signatureText = ObservableField<String>()
    val nextEnabled = ObservableBoolean()
    val genderIndex = ObservableInt(-1)
    val avatarIndex = ObservableInt(0)

    val signatureCheckResult = BooleanLiveData<Pair<Boolean, String>>()
    val avatarListResult = BooleanLiveData<Pair<List<RandomAvatar>, String>>()
    val saveResult = BooleanLiveData<Pair<Boolean, String>>()
    val labelCategories = BooleanLiveData<List<AttractLabelCategoryInfo>>()

    fun loadLabelCategories() {
        ApiManager.requestWithCallback(ApiManager.createService(IUserApi::class.java).getInterestLabels(), object : IHttpCallback<ArrayList<AttractLabelCategoryInfo>> {
            override fun onNext(data: ArrayList<AttractLabelCategoryInfo>?) {
                // A null body is posted as an empty list, so observers get the same value for a
                // failed call and for an empty result.
                labelCategories.postValue(data ?: emptyList())
            }

            override fun onError(code: Int, message: String?) {
                labelCategories.postValue(emptyList())
            }
        })
    }

    fun requestRandomAvatar() {
        serverAwait {
            // With no gender chosen yet, ordinal 0 is sent.
            val genderValue = profile.gender?.ordinal ?: 0
            LoginRequest.requestRandomAvatars(genderValue, RandomAvatarCallback(this@UserInfoViewModel))
        }
    }

    fun collectSelectedLabelIds() {
        // Copies only the ids, and is null when no selection has been reported.
        profile.interestTagIds = selectedLabels?.keys?.toList()
    }

    fun checkSignature(signature: String) {
        PostApi.checkSensitiveWords(
            "USER_SIGNATURE",
            signature,
            object : IHttpCallback<SensitiveResultInfo> {
                override fun onNext(data: SensitiveResultInfo?) {
                    val result = when {
                        data == null || !data.pass ->
                            false to ResourceUtils.getString(R.string.common_review_invalid_toast)
                        else -> true to ""
                    }
                    signatureCheckResult.postValue(result)
                    if (result.first) profile.signature = signature
                }

                override fun onError(code: Int, message: String?) {
                    signatureCheckResult.postValue(
                        false to (message ?: ResourceUtils.getString(R.string.common_toast_net_error))
                    )
                }
            }
        )
    }

    fun setAvatar(avatar: RandomAvatar) {
        profile.avatar = avatar
    }

    fun setBirthday(year: Int, month: Int, dayOfMonth: Int) {
        calendar.set(Calendar.YEAR, year)
        // Callers pass a 1-based month while Calendar counts from 0, so 3 becomes index 2 (March).
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        profile.birthday = calendar.time
        dateFormat.format(calendar.time)
    }

    fun applyGender() {
        val maleIndex = 1
        // Only index 1 maps to MALE, so 0 and the unset default -1 both give FEMALE.
        profile.gender = if (genderIndex.get() == maleIndex) Gender.MALE else Gender.FEMALE
    }

    fun saveProfile(profile: UserProfile) {
        val mine = UserManager.getMine() ?: return
        mine.gender = if (profile.gender == Gender.MALE) 1 else 0
        // Without a picked birthday, the calendar's default date is stored.
        mine.birthday = profile.birthday?.time ?: calendar.time.time
        mine.signature = profile.signature
        mine.avatarUrl = profile.avatar?.fullAvatarUrl
        UserManager.save(mine)
    }

    fun submitProfile() {
        val gender = profile.gender?.ordinal ?: 0
        // With no birthday, no request is sent and saveResult is never posted.
        val birthday = profile.birthday?.time ?: return
        UserServiceProvider.getUserService()?.updateUserInfo(
            profile.avatar?.avatarUrl.orEmpty(),
            profile.avatar?.avatarParams.orEmpty(),
            gender, birthday, profile.signature, profile.interestTagIds
        ) { success, message -> handleSaveResult(this, success, message) }
    }

    private fun handleSaveResult(self: UserInfoViewModel, success: Boolean, message: String) {
        if (success) {
            // The cached user is updated only on success, and failures leave it untouched.
            self.saveProfile(self.profile)
            self.saveResult.postValue(true to message)
        } else {
            self.saveResult.postValue(false to message)
        }
    }

    fun clearSelectedLabels() {
        selectedLabels?.clear()
        // Re-reading the cleared map leaves interestTagIds as an empty list, or null when no map
        // was ever set.
        collectSelectedLabelIds()
    }
}
