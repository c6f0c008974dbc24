/*
 * Data-free singleton ThirdLoginResult case, so equality checks compare one shared instance.
 */
package com.cynevel.android.entity.login

object ThirdLoginMain: ThirdLoginResult()
