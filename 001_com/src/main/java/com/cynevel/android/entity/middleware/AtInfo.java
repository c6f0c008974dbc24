/*
 * Serializable record of one insert-or-delete edit (insert by default) for a user, with its
 * position and begin and end values.
 */
package com.cynevel.android.entity.middleware;

import java.io.Serializable;

public class AtInfo implements Serializable {

	public String signature;
	public String type;
	// 要插入的位置
	public int order;
	public String userId;
	// 操作，0插入，1删除
	public int operationType = 0;
	public int begin;

	public int end;
}
