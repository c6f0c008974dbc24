/*
 * Runs wheel work posted by timer tasks: MSG_INVALIDATE redraws, MSG_FLING starts a FLING smooth
 * scroll, MSG_SCROLL_END calls onItemSelected, and other codes are ignored.
 */
package i.x.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.cynevel.android.datepicker.lib.WheelView;

public final class ScrollHandler extends Handler
{
	public static final int MSG_INVALIDATE = 1000;
	public static final int MSG_FLING = 2000;
	public static final int MSG_SCROLL_END = 3000;

	public final WheelView wheelView;

	/**
	 * The implicit no-argument Handler constructor ties it to the Looper of the creating thread.
	 */
	public ScrollHandler(WheelView wheelView)
	{
		this.wheelView = wheelView;
	}


	@Override
	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case MSG_INVALIDATE:
				wheelView.invalidate();
				break;

			case MSG_FLING:
				wheelView.smoothScroll(WheelView.ACTION.FLING);
				break;

			case MSG_SCROLL_END:
				wheelView.onItemSelected();
				break;
		}
	}
}
