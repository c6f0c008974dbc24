/*
 * The navigation actions of NickNameFragment (res/xml/login_nav_userinfo.xml), the class the navigation
 * build's safe-args step generates.
 */
package com.cynevel.android.login.page.userinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cynevel.android.login.R

class NickNameFragmentDirections private constructor() {
    companion object {
        fun actionNicknameToBirthday(): NavDirections = ActionOnlyNavDirections(R.id.action_nickname_to_birthday)
    }
}
