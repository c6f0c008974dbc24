/*
 * Delivers the wheel's current item to every non-null listener in onItemSelectedListeners, calling
 * getCurrentItem again for each; a null wheel makes it return without notifying.
 */
package i.x.wheel.scroll;

import com.cynevel.android.datepicker.OnItemSelectedListener;
import com.cynevel.android.datepicker.lib.WheelView;

/**
 * 选中项改变回调
 */
public final class ItemSelectedNotifier implements Runnable
{
	public final WheelView wheelView;

	public ItemSelectedNotifier(WheelView wheelView)
	{
		this.wheelView = wheelView;
	}


	@Override
	public final void run()
	{
		if (wheelView == null)
		{
			return;
		}

		for (OnItemSelectedListener selectedListener : wheelView.onItemSelectedListeners)
		{
			if (selectedListener == null)
			{
				continue;
			}

			selectedListener.onItemSelected(wheelView.getCurrentItem());
		}
	}
}
