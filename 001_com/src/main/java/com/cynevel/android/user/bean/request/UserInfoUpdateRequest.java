package com.cynevel.android.user.bean.request;

import java.io.Serializable;

/**
 * userId is a long, so callers holding a String id must parse it. The background picker sets only
 * userId and backgroundUrl; every other field stays null.
 */
public class UserInfoUpdateRequest implements Serializable {
    /**        用户id
     */
    public long userId;
    /**        头像参数
     */
    public String avatarParams;
    /**        头像地址
     */
    public String avatarUrl;
    /**        主页背景图地址
     */
    public String backgroundUrl;
    /**        手机号
     */
    public String phone;
    /**        用户生日
     */
    public String birthday;
    /**        个人简介
     */
    public String introduce;
    /**        用户签名
     */
    public String signature;
    /**        用户性别
     */
    public String gender;
    /**
     * 区号
     */
    public String area;
    public String customRegion;
    /** The interest labels picked at registration, or null to leave them. */
    public java.util.List<Integer> interestTagIds;
}
