/*
 * One avatar entry: its id, two image URLs, avatar parameters as a JSON string and the owner's id.
 */
package com.cynevel.android.user.bean;

import java.io.Serializable;

public class UserAvatar implements Serializable {

    /**        avatarModelList的id
     */
    public long id;
    /**       头像链接
     */
    public String avatarUrl;
    /**        头像地址
     */
    public String oriAvatarUrl;
    /**        头像参数，json字符串
     */
    public String avatarParams;
    /**        用户id
     */
    public long userId;
}
