/*
 * Each timer tick moves totalScrollY by a tenth of the offset still left and posts a redraw; it
 * stops and posts scroll end once at most 1 remains or, on a non-looping wheel, a step reaches an
 * end bound.
 */
package i.x.wheel.scroll;

import com.cynevel.android.datepicker.lib.WheelView;

import java.util.TimerTask;

/**
 * 平滑滚动指定的偏移量
 */
public final class InertiaScrollTask extends TimerTask
{
	public final WheelView wheelView;
	public int initialVelocity;
	public int remainingVelocity;
	public int step;

	public InertiaScrollTask(WheelView wheelView, int initialVelocity)
	{
		this.wheelView = wheelView;
		this.initialVelocity = initialVelocity;
		// MAX_VALUE marks the first run, when the requested offset is copied in.
		remainingVelocity = Integer.MAX_VALUE;
		step = 0;
	}

	@Override
	public final void run()
	{

		if (remainingVelocity == Integer.MAX_VALUE)
		{
			remainingVelocity = initialVelocity;
		}
		// 每次移动剩余量的十分之一
		step = (int) (remainingVelocity * 0.1F);

		if (step == 0)
		{
			// Below 10 the tenth truncates to 0, so a step of 1 toward the sign keeps it moving;
			// 50 goes in steps of 5, 4, 4, 3.
			if (remainingVelocity < 0)
			{
				step = -1;
			} else
				{
				step = 1;
			}
		}

		// 剩余量很小时停止
		if (Math.abs(remainingVelocity) <= 1)
		{
			wheelView.cancelFuture();
			wheelView.handler.sendEmptyMessage(ScrollHandler.MSG_SCROLL_END);
			return;
		}
		wheelView.totalScrollY += step;

		// 处理边界问题
		if (!wheelView.isLoop)
		{
			float itemHeight = wheelView.itemHeight;
			float top = -wheelView.initPosition * itemHeight;
			float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
			// With initPosition 2, 10 items and height 40, the bounds are -80 and 280; touching
			// either undoes this step.
			if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom)
			{
				wheelView.totalScrollY -= step;
				wheelView.cancelFuture();
				wheelView.handler.sendEmptyMessage(ScrollHandler.MSG_SCROLL_END);
				return;
			}
		}
		wheelView.handler.sendEmptyMessage(ScrollHandler.MSG_INVALIDATE);
		remainingVelocity -= step;
	}
}
