/*
 * User gender as an enum of three constants, one of them UNKNOWN.
 */
package com.cynevel.android.entity.user;

public enum Gender {
	FEMALE, MALE, UNKNOWN
}
