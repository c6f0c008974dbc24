/*
 * Serializable pair of an app version string and the app id it applies to, both set by the
 * constructor.
 */
package com.cynevel.android.entity.user;

import java.io.Serializable;

public class UserAppVersion implements Serializable {

	public String version;

	/**
	 * 本次升级的appid
	 */
	public String appId;

	public UserAppVersion(String version, String appId) {
		this.version = version;
		this.appId = appId;
	}
}
