/*
 * Data-free singleton ThirdLoginResult case, matched in a when with is or by ==.
 */
package com.cynevel.android.entity.login

object ThirdLoginTest: ThirdLoginResult()
