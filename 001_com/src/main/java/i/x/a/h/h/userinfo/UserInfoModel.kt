/*
 * Holds the profile a new user fills in: birthday, gender, signature and chosen avatar, kept in
 * memory until submitted. Values arrive through the setters, and checkInputStatus reports the
 * first field still missing. fetchRandomAvatars loads avatar choices for the chosen gender, and
 * submitUserInfo sends the profile to the user service. saveUserInfo copies the same values into
 * the local user, so it depends on formatBirthday having run first.
 */
package i.x.a.h.h.userinfo

import app.avatar.DataCenter
import app.login.api.LoginRequest
import app.service.user.UserServiceProvider
import cn.talvafen.lib.basic.mvp.IModel
import com.cynevel.android.entity.user.Gender
import com.cynevel.android.login.R
import com.cynevel.android.login.bean.RandomAvatar
import com.cynevel.android.middleware.exception.ResponseException
import com.cynevel.component.componentlib.NetCallBack
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import app.util.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UserInfoModel : IModel {
    private val calendar: Calendar
    private var signature: String = ""
    private var selectedAvatar: RandomAvatar? = null
    private var birthday: Date? = null
    private var gender: Gender? = null
    private val dateFormat: SimpleDateFormat
    private var birthdaySet = false

    init {
        dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        calendar = Calendar.getInstance(Locale.getDefault())
        // This is Calendar.set(year, month, date): the shared calendar starts at today's month and
        // day in 1991, and formatBirthday later overwrites all three fields.
        calendar[1991, calendar[Calendar.MONTH]] = calendar[Calendar.DAY_OF_MONTH]
    }

    // 单字节字符每两个计为一个长度，其余字符各计一个
    private fun getSignatureLength(): Int {
        var isEnglish = 0
        var length = 0
        val chars = signature.toCharArray()
        val size = chars.size
        run {
            var index = 0
            while (index < size) {
                val c = chars[index]
                // A char below 256 adds one only on every odd-numbered such char, so two of them
                // count as one, while any other char adds one. For example "ab你" gives 1 + 0 + 1 =
                // 2.
                if (c.code >= 256 || ++isEnglish % 2 == 1) {
                    ++length
                }
                ++index
            }
        }
        return length
    }

    fun checkInputStatus(): Int {
        // Returns the first problem: 1 birthday unset, 2 signature empty, over 20 by weighted
        // length or under 2 raw chars, 3 gender unset, 0 when complete. A one-letter signature
        // gives 2.
        return if (!birthdaySet) 1 else if (signature.isEmpty() || getSignatureLength() > 20 || signature.length < 2) 2 else if (gender == null) 3 else 0
    }

    fun getBirthday(): Date? {
        return birthday
    }

    fun fetchRandomAvatars(): Observable<List<RandomAvatar>> {
        // Observable.create runs the request only when subscribed, so each subscription sends a
        // new request; an unset gender sends 0.
        val observable = Observable.create(ObservableOnSubscribe<List<RandomAvatar>> { emitter ->
            LoginRequest.requestRandomAvatars(
                if (gender == null) 0 else gender!!.ordinal,
                object : SimpleHttpCallback<List<RandomAvatar>>() {
                    override fun onNext(randomAvatars: List<RandomAvatar>?) {
                        // A null or empty list becomes an error, so subscribers never receive an
                        // empty choice.
                        if (randomAvatars == null || randomAvatars.isEmpty()) {
                            emitter.onError(ResponseException(""))
                        } else {
                            emitter.onNext(randomAvatars)
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        var message = message
                        if (message == null || message.isEmpty()) {
                            message = ResourceUtils.getString(R.string.common_connect_exception)
                        }
                        emitter.onError(ResponseException(message))
                    }
                })
        })
        return observable
    }

    fun formatBirthday(year: Int, month: Int, day: Int): String {
        calendar[Calendar.YEAR] = year
        // Takes a 1-based month and stores Calendar's 0-based field: month 3 becomes 2.
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DAY_OF_MONTH] = day
        birthday = calendar.time
        birthdaySet = true
        return dateFormat.format(calendar.time)
    }

    fun selectGender(genderCode: Int): Boolean {
        // Code 1 maps to MALE and any other code to FEMALE; the result tells whether a birthday is
        // already set.
        gender = if (genderCode == 1) Gender.MALE else Gender.FEMALE
        return birthdaySet
    }

    fun setSignature(signature: String) {
        this.signature = signature
    }

    fun setSelectedAvatar(avatar: RandomAvatar) {
        selectedAvatar = avatar
    }

    fun saveUserInfo() {
        val mine = DataCenter.mine
        if (mine != null) {
            mine.gender = if (gender === Gender.MALE) 1 else 0
            // Throws if formatBirthday was never called.
            mine.birthday = birthday!!.time
            mine.signature = signature
            mine.avatarUrl = selectedAvatar?.fullAvatarUrl
            DataCenter.onLogin(mine)
        }
    }

    fun submitUserInfo(callBack: NetCallBack) {
        val genderCode = if (gender == null) 0 else gender!!.ordinal
        // Without a birthday no request is sent and the callback is never called; a missing avatar
        // sends empty strings.
        if (birthday != null) {
            UserServiceProvider.getUserService().updateUserInfo(
                selectedAvatar?.avatarUrl ?: "",
                selectedAvatar?.avatarParams ?: "",
                genderCode, birthday!!.time,
                signature, callBack
            )
        }
    }

    fun release() {}

    companion object {
        const val DEFAULT_MALE_AVATAR: String = "heads/DEFAULT_MALE_AVATAR.png"
        const val DEFAULT_FEMALE_AVATAR: String = "heads/DEFAULT_FEMALE_AVATAR.png"
        const val MAX_SIGNATURE_LENGTH: Int = 20
        const val GENDER_KEY: String = "sex"
        const val DEFAULT_GENDER_VALUE: Int = 2
    }

}
