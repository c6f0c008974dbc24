/*
 * The profile that the registration steps build up in UserInfoViewModel and submitProfile sends.
 */
package com.cynevel.android.login.page.userinfo

import com.cynevel.android.entity.user.Gender
import com.cynevel.android.login.bean.RandomAvatar
import java.util.Date

class UserProfile {
    var gender: Gender? = null
    var birthday: Date? = null
    var signature: String? = null
    var avatar: RandomAvatar? = null
    var interestTagIds: List<Int>? = null
}
