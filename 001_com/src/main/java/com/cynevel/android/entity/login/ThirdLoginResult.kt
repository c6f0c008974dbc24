package com.cynevel.android.entity.login

/*第三方登录结果*/
sealed class ThirdLoginResult
