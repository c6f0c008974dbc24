package com.cynevel.android.datepicker.adapter;

/**
 * The items that a {@link com.cynevel.android.datepicker.lib.WheelView} shows.
 */
public interface WheelAdapter {

    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object o);
}
