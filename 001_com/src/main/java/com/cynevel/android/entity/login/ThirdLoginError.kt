/*
 * The only ThirdLoginResult case that carries data: a message string.
 */
package com.cynevel.android.entity.login

class ThirdLoginError(val message: String): ThirdLoginResult()
