/*
 * The navigation actions of BirthdayFragment (res/xml/login_nav_userinfo.xml), the class the navigation
 * build's safe-args step generates.
 */
package com.cynevel.android.login.page.userinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cynevel.android.login.R

class BirthdayFragmentDirections private constructor() {
    companion object {
        fun loginActionLoginbirthdayLoginselectgenderfragment(): NavDirections = ActionOnlyNavDirections(R.id.login_action_loginbirthday_loginselectgenderfragment)
    }
}
