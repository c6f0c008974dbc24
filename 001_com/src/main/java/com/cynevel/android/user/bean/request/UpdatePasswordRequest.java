/*
 * The password update body, carrying the old and new passwords with the phone number and area
 * code.
 */
package com.cynevel.android.user.bean.request;

import java.io.Serializable;

public class UpdatePasswordRequest implements Serializable {

    /**        旧密码
     */
    public String oldPassword;
    /**        新密码
     */
    public String password;
    /**        手机号
     */
    public String phone;
    /**        区号
     */
    public String area;
}
