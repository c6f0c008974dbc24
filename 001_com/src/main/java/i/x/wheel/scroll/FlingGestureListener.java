/*
 * Passes each fling's vertical velocity to the wheel's scrollBy, ignoring the horizontal velocity
 * and both events, and returns true to mark the fling as handled.
 */
package i.x.wheel.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cynevel.android.datepicker.lib.WheelView;

/**
 * 手势监听器
 */
public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
	public final WheelView wheelView;

	public FlingGestureListener(WheelView wheelView)
	{
		this.wheelView = wheelView;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		wheelView.scrollBy(velocityY);
		return true;
	}
}
