/*
 * Posted on the EventBus once a phone is bound to the signed-in account.
 */
package com.cynevel.android.login.bean

class BindPhoneEvent(val area: String?, val phone: String?)
