/*
 * What the phone-binding check answers: whether the number is registered already, for which area
 * code and number.
 */
package com.cynevel.android.user.page.setting.account

sealed class PhoneBindState

class BindPhoneCheckResult(val exists: Boolean, val areaCode: String, val phone: String) : PhoneBindState()
