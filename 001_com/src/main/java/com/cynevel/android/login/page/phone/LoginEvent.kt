/*
 * What the login page's check of an account gives: whether the email or phone is registered, and
 * the account that was checked.
 */
package com.cynevel.android.login.page.phone

sealed class LoginEvent(val isRegistered: Boolean)

class EmailLoginEvent(isRegistered: Boolean, val email: String) : LoginEvent(isRegistered)

class PhoneLoginEvent(isRegistered: Boolean, val phoneArea: String, val phoneNumber: String) : LoginEvent(isRegistered)
