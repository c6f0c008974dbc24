/*
 * Whether the phone number of the given area is registered.
 */
package com.cynevel.android.login.bean

data class IsRegisterResp(val isRegister: Boolean, val area: String, val phone: String)
