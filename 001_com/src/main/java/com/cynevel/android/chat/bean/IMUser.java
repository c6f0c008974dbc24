/*
 * Chat-side user profile with serializable fields and a string-keyed extension map. copy merges
 * another instance's profile into this one, and getExt/putExt read and write the map.
 * ConversationInfo.updateConversionInfo reads avatarUrl, garlandUrl, vip, top, chatFrom,
 * followRelation and userIntimacy from it.
 */
package com.cynevel.android.chat.bean;

import com.cynevel.android.entity.chat.ChatFrom;
import com.cynevel.android.entity.user.Soulmate;
import com.cynevel.android.entity.user.UserIntimacy;

import app.annotation.Alias;

import java.io.Serializable;
import java.util.HashMap;

public class IMUser implements Serializable {
    /**
     * Extension values keyed by string. Putting an existing key replaces its value, and a key that
     * is absent reads back as null.
     */
    public HashMap<String, Serializable> maps = new HashMap<>();


    public IMUser(String userId) {
        this.userId = userId;
    }

    @Alias("用户昵称")
    public String signature;

    @Alias("用户亲密度")
    public UserIntimacy userIntimacy;

    public Soulmate targetUserSoulmate;

    public Soulmate myUserSoulmate;

    public boolean block;

    @Alias("用户关注关系")
    public int followRelation;

    @Alias("用户状态")
    public int state;

    @Alias("用户id")
    public String userId;

    @Alias("用户头像链接")
    public String avatarUrl;

    public String garlandUrl;

    public boolean vip;

    public boolean top;

    public ChatFrom chatFrom;

    public boolean complaintSensitive;

    public float soulmateSpeed;

    public long partyRoomId;
    public int partyRoomRole;


    /**
     * Overwrites this user's fields from user, except userIntimacy, which changes only when user's
     * value is non-null. block, top, maps, partyRoomId and partyRoomRole are not copied. For
     * example, if this holds intimacy X and user holds null, X stays.
     */
    public void copy(IMUser user) {
        this.userId = user.userId;
        this.signature = user.signature;
        if (user.userIntimacy != null) {
            this.userIntimacy = user.userIntimacy;
        }
        this.targetUserSoulmate = user.targetUserSoulmate;
        this.myUserSoulmate = user.myUserSoulmate;
        this.complaintSensitive = user.complaintSensitive;
        this.state = user.state;
        this.avatarUrl = user.avatarUrl;
        this.followRelation = user.followRelation;
        this.soulmateSpeed = user.soulmateSpeed;
        this.garlandUrl = user.garlandUrl;
        this.vip = user.vip;
        this.chatFrom = user.chatFrom;
    }

    private <T extends Serializable> void storeExt(String key, T val) {
        maps.put(key, val);
    }

    /**
     * Unchecked cast: T is inferred at the call site, so reading a value as the wrong type fails
     * with ClassCastException where the result is used, not here.
     */
    @SuppressWarnings("unchecked")
    public <T> T getExt(String key) {
        return (T) maps.get(key);
    }

    /**
     * Delegates to storeExt, which puts val into maps under key.
     */
    public void putExt(String key, Serializable val) {
        storeExt(key, val);
    }

    /**
     * Lists the profile fields, but leaves out maps, partyRoomId and partyRoomRole.
     */
    @Override
    public String toString() {
        return "IMUser{" +
                "userId=" + userId +
                ", signature=" + signature +
                ", avatarUrl=" + avatarUrl +
                ", garlandUrl=" + garlandUrl +
                ", intimacy=" + userIntimacy +
                ", state=" + state +
                ", followRelation=" + followRelation +
                ", targetUserSoulmate=" + targetUserSoulmate +
                ", myUserSoulmate=" + myUserSoulmate +
                ", block=" + block +
                ", vip =" + vip +
                ", top =" + top +
                ", complaintSensitive =" + complaintSensitive +
                ", soulmateSpeed =" + soulmateSpeed +
                ", chatFrom =" + chatFrom +
                '}';
    }
}
