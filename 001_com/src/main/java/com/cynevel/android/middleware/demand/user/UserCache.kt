/*
 * The account that the last sign-in left in the database.
 */
package com.cynevel.android.middleware.demand.user

import app.avatar.UserDao
import com.cynevel.android.entity.user.Mine

object UserCache {

    fun getCachedMine(): Mine? = UserDao.queryUser()
}
