/*
 * Callback for the channel choice: true means phone, false means email.
 */
package com.cynevel.android.user.dialog

interface ChoosePhoneOrEmail2Verify {
    fun usePhone2Verify(userPhone: Boolean)
}
