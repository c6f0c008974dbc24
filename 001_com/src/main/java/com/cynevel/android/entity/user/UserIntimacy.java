/*
 * Serializable intimacy data: round and heart counts, a gender relation code, a letter value,
 * state text, a grade and a chat-card flag.
 */
package com.cynevel.android.entity.user;

import java.io.Serializable;

public class UserIntimacy implements Serializable {
	public int roundCount;//回合（轮）数
	public int heartCount;

	public int genderelation;

	/**
	 * Starts as an empty string rather than null, so toString prints it as ''.
	 */
	public String letterValue = "";

	public String stateContent;

	public int grade;

	public boolean chatCard;

	/**
	 * Shows five of the seven fields; genderelation and stateContent are left out.
	 */
	@Override
	public String toString() {
		return "UserIntimacy{" +
				"roundCount=" + roundCount +
				", heartCount=" + heartCount +
				", letterValue='" + letterValue + '\'' +
				", grade=" + grade +
				", chatCard=" + chatCard +
				'}';
	}
}
