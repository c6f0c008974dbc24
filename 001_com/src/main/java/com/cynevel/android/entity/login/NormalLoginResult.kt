package com.cynevel.android.entity.login

/*登录结果*/
enum class NormalLoginResult{
    //选择国家
    REGION,
    //输入基本信息
    USER_INFO,
    //答题
    TEST,
    //匹配星辰
    MATCH,
    //主页面
    MAIN
}
