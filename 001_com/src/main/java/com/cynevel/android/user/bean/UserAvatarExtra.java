package com.cynevel.android.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this also serializes every UserAvatar in avatarModelList, so that type must stay
 * Serializable.
 */
public class UserAvatarExtra implements Serializable {
    /**        个人主页展示旧头像 true 展示 false 隐藏
     */
    public boolean displayOldAvatar;
    /**        旧的头像名称
     */
    public String oriAvatarName;
    /**        2D头像 svg 地址
     */
    public String avatarUrl;
    /**        2D头像 json参数
     */
    public String avatarParams;
    /**        头像列表
     */
    public List<UserAvatar> avatarModelList;

}
