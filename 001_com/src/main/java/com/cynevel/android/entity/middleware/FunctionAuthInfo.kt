package com.cynevel.android.entity.middleware

import java.io.Serializable

/**
 * The server's answer on a function the user may not use yet (user/function/auth/get).
 */
class FunctionAuthInfo : Serializable
