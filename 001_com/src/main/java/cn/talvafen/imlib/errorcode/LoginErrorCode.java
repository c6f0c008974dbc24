/*
 * Compile-time-only annotation holding int login codes: 1 and 2, plus the errors 101 to 105.
 */
package cn.talvafen.imlib.errorcode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginErrorCode {
    int LOGIN_CODE_1 = 1;
    int LOGIN_CODE_2 = 2;
    int LOGIN_ERROR_101 = 101;
    int LOGIN_ERROR_102 = 102;
    int LOGIN_ERROR_103 = 103;
    int LOGIN_ERROR_104 = 104;
    int LOGIN_ERROR_105 = 105;
}
