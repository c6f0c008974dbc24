/*
 * What a checked verification code leads to on the verification-code page.
 */
package com.cynevel.android.login.page.code

sealed class VerifyOutcome

class PhoneRegisterOutcome(val phoneArea: String, val phoneNumber: String) : VerifyOutcome()

class EmailRegisterOutcome(val email: String) : VerifyOutcome()

class PhoneResetOutcome(val phoneArea: String, val phoneNumber: String) : VerifyOutcome()

class EmailResetOutcome(val email: String) : VerifyOutcome()

class BindPhoneOutcome(val phoneArea: String, val phoneNumber: String) : VerifyOutcome()

/** A login or register code was refused. */
object VerifyErrorOutcome : VerifyOutcome()

/** The phone was changed: back to the main page. */
object MainOutcome : VerifyOutcome()
