/*
 * Declares a single no-argument, no-result callback for implementers to supply.
 */
package com.cynevel.android.entity.user

interface ConfirmCallBack {

    fun confirm()

}
