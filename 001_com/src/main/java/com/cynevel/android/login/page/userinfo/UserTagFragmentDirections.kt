/*
 * The navigation actions of UserTagFragment (res/xml/login_nav_userinfo.xml), the class the navigation
 * build's safe-args step generates.
 */
package com.cynevel.android.login.page.userinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cynevel.android.login.R

class UserTagFragmentDirections private constructor() {
    companion object {
        fun toLoginAvatarFragment(): NavDirections = ActionOnlyNavDirections(R.id.to_login_avatarFragment)
    }
}
