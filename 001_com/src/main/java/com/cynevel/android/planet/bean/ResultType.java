/*
 * Source-only annotation that groups the int result-type constants 0, 1 and 2.
 */
package com.cynevel.android.planet.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResultType {
    int RESULT_NORMAL = 0;
    int RESULT_SPECIAL = 1;
    int RESULT_OTHER = 2;
}
