/*
 * The splash picture kept in SplashPreferences as JSON.
 */
package com.cynevel.android.login.bean

import java.io.Serializable

class SplashPhoto : Serializable
