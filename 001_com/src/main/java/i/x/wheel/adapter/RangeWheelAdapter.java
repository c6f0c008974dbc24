/*
 * Serves the integers from minValue to maxValue inclusive as wheel items, formatted with format
 * when set: 1, 12 and "%02d" give 12 items, "01" through "12".
 */
package i.x.wheel.adapter;

import com.cynevel.android.datepicker.adapter.WheelAdapter;

public class RangeWheelAdapter implements WheelAdapter
{
	public static final int DEFAULT_MIN_LENGTH = 0;

	public static final int DEFAULT_MAX_LENGTH = 9;

	public int minValue;

	public int maxValue;

	public String format;

	public RangeWheelAdapter(int minValue, int maxValue, String format)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public Object getItem(int index)
	{

		if (index >= 0 && index < getItemsCount())
		{
			int value = minValue + (index);
			return format != null ? String.format(format, value) : String.valueOf(value);
		}
		// Out-of-range indexes yield "0".
		return String.valueOf(DEFAULT_MIN_LENGTH);
	}

	@Override
	public int getItemsCount()
	{
		return maxValue - minValue + 1;
	}

	@Override
	public int indexOf(Object o)
	{
		// Parses the item text back, so "05" with minValue 1 maps to index 4; text that is not a
		// plain integer throws NumberFormatException.
		return Integer.parseInt(o.toString()) - minValue;
	}
}
