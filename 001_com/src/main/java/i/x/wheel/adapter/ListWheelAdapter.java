/*
 * Serves a wheel from a list: the count is the list size, getItem returns the element at the index
 * or null outside 0..size-1, and indexOf uses list equality, giving -1 when the value is absent.
 */
package i.x.wheel.adapter;

import com.cynevel.android.datepicker.adapter.WheelAdapter;

import java.util.List;

public class ListWheelAdapter<T> implements WheelAdapter
{
	public static final int DEFAULT_COUNT = 4;

	public List<T> items;
	public int visibleCount;

	public ListWheelAdapter(List<T> items, int visibleCount)
	{
		this.items = items;
		this.visibleCount = visibleCount;
	}

	public ListWheelAdapter(List<T> items)
	{
		this(items, DEFAULT_COUNT);
	}

	@Override
	public int getItemsCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int index)
	{
		if (index >= 0 && index < items.size())
		{
			return items.get(index);
		}
		return null;
	}

	@Override
	public int indexOf(Object o)
	{
		return items.indexOf(o);
	}
}
