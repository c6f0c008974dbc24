/*
 * Decelerates a fling on a timer: each tick moves totalScrollY against the velocity by a hundredth
 * of it, eases the velocity 20 toward zero and posts a redraw. At a speed of 20 or less it stops
 * and posts MSG_FLING.
 */
package i.x.wheel.scroll;

import com.cynevel.android.datepicker.lib.WheelView;

import java.util.TimerTask;

/**
 * 模拟惯性滚动
 */
public final class SmoothScrollTask extends TimerTask
{
	public final WheelView wheelView;
	public final float initialVelocity;
	public float currentVelocity;

	public SmoothScrollTask(WheelView wheelView, float initialVelocity)
	{
		this.wheelView = wheelView;
		this.initialVelocity = initialVelocity;
		currentVelocity = Integer.MAX_VALUE;
	}

	@Override
	public final void run()
	{
		if (currentVelocity == Integer.MAX_VALUE)
		{
			// The first run clamps speed to ±2000: 3000 becomes 2000, moving 20 px, then 19, and
			// stopping after 99 moving ticks.
			if (Math.abs(initialVelocity) > 2000f)
			{
				if (initialVelocity > 0)
				{
					currentVelocity = 2000f;
				} else
					{
					currentVelocity = -2000f;
				}

			} else
				{
				currentVelocity = initialVelocity;
			}
		}
		if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F)
		{
			wheelView.cancelFuture();
			wheelView.handler.sendEmptyMessage(ScrollHandler.MSG_FLING);
			return;
		}
		final int dis = (int) (currentVelocity * 10F / 1000F);
		wheelView.totalScrollY -= dis;

		if (!wheelView.isLoop)
		{ // 处理边界问题
			float scrollerLimitX = -wheelView.initPosition * wheelView.itemHeight;
			float scrollerLimitY = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * wheelView.itemHeight;
			// Within 0.3 of an item height of an end, that limit becomes the position before this
			// tick, so a step toward that end is undone.
			if ((wheelView.totalScrollY - 0.3 * wheelView.itemHeight) < scrollerLimitX)
			{
				scrollerLimitX = (float) (wheelView.totalScrollY + dis);
			} else if ((wheelView.totalScrollY + 0.3 * wheelView.itemHeight) > scrollerLimitY)
			{
				scrollerLimitY = (float) (wheelView.totalScrollY + dis);
			}

			if (wheelView.totalScrollY <= scrollerLimitX)
			{
				// The 40 becomes 20 after the decay below, so the next tick ends the fling; -40 at
				// the other end does the same.
				currentVelocity = 40F;
				wheelView.totalScrollY = (int) (scrollerLimitX);

			} else if (wheelView.totalScrollY >= scrollerLimitY)
			{
				wheelView.totalScrollY = (int) (scrollerLimitY);
				currentVelocity = -40F;

			}
		}

		if (currentVelocity < 0F)
		{
			currentVelocity = currentVelocity + 20F;
		} else
			{
			currentVelocity = currentVelocity - 20F;
		}

		wheelView.handler.sendEmptyMessage(ScrollHandler.MSG_INVALIDATE);
	}
}
