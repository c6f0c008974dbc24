/*
 * The navigation actions of SelectGenderFragment (res/xml/login_nav_userinfo.xml), the class the navigation
 * build's safe-args step generates.
 */
package com.cynevel.android.login.page.userinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cynevel.android.login.R

class SelectGenderFragmentDirections private constructor() {
    companion object {
        fun actionToLoginUserTagFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_login_userTagFragment)
        fun actionToLoginGenderHobbyFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_login_genderHobbyFragment)
    }
}
