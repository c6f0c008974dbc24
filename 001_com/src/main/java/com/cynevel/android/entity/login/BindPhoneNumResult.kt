/*
 * Three named outcomes of a phone-number binding step, compared by identity.
 */
package com.cynevel.android.entity.login

enum class BindPhoneNumResult{
    UNKNOWN, FINISH_DIRECTLY, NEED_SET_PWD
}
