/*
 * Serializable match record pairing a user id with a target id, plus image and creation time.
 */
package com.cynevel.android.entity.user;

import java.io.Serializable;

public class Soulmate implements Serializable {

    public String userId;

    public String targetId;// 匹配到的人的ID

    public String imageUrl;

    public long createTime;
}
