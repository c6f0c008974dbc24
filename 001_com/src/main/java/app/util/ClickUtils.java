/*
 * Suppresses repeated clicks by comparing each click with the last accepted one, which is kept in
 * static fields shared by every caller; only a click that isn't a repeat updates that state.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;

import app.log.Logger;

/**
 * 防止重复点击事件工具类
 */
public class ClickUtils {

	public static long lastClickTime;
	public static int  lastViewId;
	public static String lastTarget;

	public static String getTargetKey(Object object) {
		return object.getClass().getName() + "@" + object.hashCode();
	}

	/**
	 * 判断是否在时间间隔内重复点击同一目标的同一view
	 * @param target 一般是指的page
	 * @param v：一般是指点击的view
	 * @param intervalMillis : 时间间隔
	 * @return true: 满足快速点击条件  false: 不满足
	 */
	public static boolean isFastClick(Object target, View v, long intervalMillis) {
		final int viewId = v.getId();
		long now = System.currentTimeMillis();
		// A click is a repeat only when all three conditions match: it comes less than
		// intervalMillis after the last accepted click, on the same view id, with the same target
		// key. With a 500 ms interval, clicks at 1000 and 1300 on the same view and page count as
		// a repeat, and a repeat doesn't move the stored time.
		if (Math.abs(now - lastClickTime) < intervalMillis &&
				viewId == lastViewId &&
				TextUtils.equals(getTargetKey(target), lastTarget)) {
			Logger.e("XClickUtil: 重复点击 target = [" + getTargetKey(target) + "" + v.getId() + "], currentTimeMillis = [" + now + "]");
			return true;
		}
		Logger.log("XClickUtil: 单次点击 target = [" + getTargetKey(target) + "" + v.getId() + "], currentTimeMillis = [" + now + "]");
		lastTarget = getTargetKey(target);
		lastClickTime = now;
		lastViewId = viewId;
		return false;
	}
}
