/*
 * Pairs a Soulmate with birthday flags for both sides, plus each side's avatar centre text, avatar
 * colour and signature text, for display.
 */
package com.cynevel.android.user.bean;

import com.cynevel.android.entity.user.Soulmate;

public class SoulMateInfo {

    /**        soulmate
     */
    public Soulmate soulmate;
    /**        是否是我的生日
     */
    public boolean isMyBirthday;
    /**        是否是Ta的生日
     */
    public boolean isTargetBirthday;
    /**        我的头像中心文字
     */
    public String myAvatarName;
    /**        我的头像颜色
     */
    public String myAvatarColor;
    /**        我的签名文案
     */
    public String mySignature;
    /**        ta的头像中心文字
     */
    public String targetAvatarName;
    /**        ta的头像颜色
     */
    public String targetAvatarColor;
    /**        Ta的签名文案
     */
    public String targetSignature;
}
