/*
 * Serializable user record with profile fields and relationship flags. equals and isValid look
 * only at userId, and getRegisterTime turns createTime into a day count.
 */
package com.cynevel.android.entity.user;

import com.cynevel.android.entity.middleware.AtInfo;

import app.annotation.Alias;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * 用户的独一无二ID
	 */
	public String userId;

	/**
	 * Per the aliases, blocked means this user blocked the current account, while block means the
	 * current account blocked this user.
	 */
	@Alias("user拉黑mine")
	public boolean blocked;

	@Alias("mine拉黑user")
	public boolean block;

	@Alias("我关注了对方,在关注列表中使用这个")
	public boolean followed;

	@Alias("我关注了对方")
	public boolean hasFollow;

	@Alias("对方关注了我,在关注列表中使用这个")
	public boolean followMe;

	@Alias("用户创建时间")
	public long createTime;

	@Alias("用户创建时间,关注列表中使用")
	public long createDays;

	/**
	 * Boxed Long, so it can be null when absent, unlike the primitive long in Mine.
	 */
	@Alias("用户生日")
	public Long birthday;

	@Alias("用户性别")
	public Gender gender;

	@Alias("个人简介")
	public String introduce;

	@Alias("用户头像地址")
	public String avatarUrl;

	@Alias("用户背景")
	public String backgroundUrl;

	/** 花环挂件 */
	@Alias("头像花环挂件")
	public String garlandUrl;

	@Alias("用户签名")
	public String signature;

	@Alias("所属国家代码")
	public String customRegion;

	//所属国家描述
	@Alias("所属国家描述")
	public String customRegionDesc;

	public String email;

	/** 星球 */
	@Alias("星球")
	public String planet;

	public String planetDescJp;

	@Alias("头像参数")
	public String avatarParams;

	@Alias("是否是会员")
	public boolean vip;

	@Alias("帖子数量")
	public int postNum;

	@Alias("是否展示互动数据")
	public boolean showHomepageStatistics;

	//我的遇见我看过谁
	@Alias("我的遇见我看过谁")
	public boolean meetSeeVisible;

	/**
	 * 消息－－只有透传消息才有
	 */
	public AtInfo atUserNew;

	public void setAtUserNew(AtInfo atUserNew) {
		this.atUserNew = atUserNew;
	}

	/** A user the app can act on: one with an id. */
	public boolean isValid() {
		return userId != null && !userId.isEmpty();
	}

	/**
	 * Two User objects are equal when their userId strings match, whatever their other fields
	 * hold; null or any non-User falls to Object identity and gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof User) {
			return userId.equals(((User) o).userId);
		}
		return super.equals(o);
	}

	/**
	 * Whole elapsed days since createTime plus one, so a new account is day 1; for example, 36
	 * hours (129,600,000 ms) gives 1 + 1 = 2.
	 */
	public int getRegisterTime() {
		long ts = System.currentTimeMillis() - createTime;
		int day = (int) (ts / 1000 / 60 / 60 / 24 + 1);
		return day;
	}
}
