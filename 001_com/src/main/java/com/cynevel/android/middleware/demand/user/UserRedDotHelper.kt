/*
 * The red dot of what is new on the avatar pages: shown once after each version change, per user.
 */
package com.cynevel.android.middleware.demand.user

import com.cynevel.android.middleware.utils.VersionUpdateHelper

object UserRedDotHelper {
    fun hasRedDot(): Boolean = VersionUpdateHelper.hasVersionChanged("user_avatar_red_dot")
}
