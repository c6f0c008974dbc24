/*
 * Serializable account record holding a user's id, token, profile fields, notice flags, settings
 * and role. mapToUser builds a User from part of these fields so that code expecting a User can
 * take it.
 */
package com.cynevel.android.entity.user;

import java.io.Serializable;

public class Mine implements Serializable {
    public String userId;

    public String token;

    public String signature;

    public long birthday;

    public long updateBirthdayCount;

    /**
     * Defaults to -1 rather than 0; it is an int code, unlike the Gender enum on User, and
     * mapToUser does not copy it.
     */
    public int gender = -1;

    public boolean canUpdateGender;

    public String avatarUrl;

    public String garlandUrl;

    public String backgroundUrl;

    public String customRegion;
    //所属国家描述
    public String customRegionDesc;

    public String area;

    public String avatarParams;

    public String email;

    public int isFollowNotice;

    public int isLikeNotice;

    public int isSignatrueNotice;

    public int isHomepageNotice;

    public String introduce;

    public boolean vip;

    public boolean showHomepageStatistics;

    public boolean openOperationPush;

    public Role role;

    public String bindMail;

    /**
     * 是否匹配过，0或缺省表示未匹配过
     */
    public int isMatch;

    /**
     * Copies seven fields (userId, signature, birthday, avatarUrl, avatarParams, email, introduce)
     * into a new User; gender, role, vip, region and the rest stay at User defaults, and birthday
     * is boxed, so it is never null here.
     */
    public User mapToUser() {
        User user = new User();
        user.userId = userId;
        user.signature = signature;
        user.birthday = birthday;
        user.avatarUrl = avatarUrl;
        user.avatarParams = avatarParams;
        user.email = email;
        user.introduce = introduce;
        return user;
    }
}
