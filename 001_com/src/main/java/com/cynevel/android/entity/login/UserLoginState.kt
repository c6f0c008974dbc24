/*
 * Login progress steps, running from no login through token, region, user info, test and match to
 * main.
 */
package com.cynevel.android.entity.login

enum class UserLoginState{
    /*没有登录*/
    NOT_LOGIN,
    /*刚刚获取到本地token*/
    HAS_TOKEN,
    /*输入国家*/
    INPUT_REGION,
    /*输入用户信息*/
    INPUT_USER_INFO,
    /*答题*/
    WRITE_TEST_QUESTIONS,
    /*匹配*/
    MATCH_SOUL_USER,
    /*去主界面*/
    TO_MAIN
}
