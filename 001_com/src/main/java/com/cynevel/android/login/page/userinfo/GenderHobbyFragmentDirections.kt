/*
 * The navigation actions of GenderHobbyFragment (res/xml/login_nav_userinfo.xml), the class the navigation
 * build's safe-args step generates.
 */
package com.cynevel.android.login.page.userinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cynevel.android.login.R

class GenderHobbyFragmentDirections private constructor() {
    companion object {
        fun actionGenderHobbyToLoginProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_genderHobby_to_login_profile)
    }
}
