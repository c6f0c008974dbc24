/*
 * Groups string constants whose values equal their own names; SOURCE retention drops the
 * annotation from compiled classes, but code can still read these implicitly static final
 * constants.
 */
package com.cynevel.android.entity.planet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * From 注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MeasureFrom {
    String USER_INFO_FRAGMENT = "USER_INFO_FRAGMENT";
    String INVITATION_URL = "INVITATION_URL";  // 邀请链接
    String LOGIN_SIGN_UP = "LOGIN_SIGN_UP";  // 登录注册
    String UNKNOWN = "UNKNOWN";
    String LOW_LEVEL_TEST = "LOW_LEVEL_TEST";  // 低等级测试
}
