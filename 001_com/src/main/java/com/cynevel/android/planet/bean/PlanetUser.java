/*
 * User card returned in pages by planet/users. It carries a gender code, signature, description,
 * match score, creation time and exposure-card expiry.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * @desc 星球用户信息
 */
public class PlanetUser implements Serializable {

    /**
     * Each of these three constants holds a string value equal to its own field name.
     */
    public  static final String newst = "newst";
    public  static final String mostActive = "mostActive";
    public  static final String mostMatch = "mostMatch";

    /**
     * 用户identity
     */
    public String identity;

    /**
     * 性别
     * 0、保密
     * 1、男
     * 2、女
     */
    public int gender;

    public String userId;

    /**
     * 一句话描述
     */
    public String signature;
    /**
     * 描述
     */
    public String description;

    /**
     * 匹配得分
     */
    public double matchScore;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 曝光卡过期时间
     */
    public long exposureExpireTime;
}
