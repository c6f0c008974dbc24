package com.cynevel.android.entity.login

import com.cynevel.android.entity.middleware.SplashConfigInfo

/**
 * The part of the opening info that the login module keeps: the splash to show next time.
 */
data class LoginOpenInfo(val splashConfig: SplashConfigInfo?)
