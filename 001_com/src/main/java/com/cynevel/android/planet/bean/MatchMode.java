/*
 * Source-only annotation that groups the int match-mode constants 0, 1 and 2.
 */
package com.cynevel.android.planet.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Des 匹配模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MatchMode {
    int MODE_NORMAL = 0;
    int MODE_SINGLE = 1;
    int MODE_MULTI = 2;
}
