/*
 * Request payload for a third-party login: an integer type code and a data string.
 */
package com.cynevel.android.entity.login

data class ThirdLoginRequestInfo(val type: Int, val data: String)
