/*
 * Data-free singleton ThirdLoginResult case; an exhaustive when over ThirdLoginResult must cover
 * it.
 */
package com.cynevel.android.entity.login

object ThirdLoginRegion: ThirdLoginResult()
