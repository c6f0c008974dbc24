package com.cynevel.android.datepicker;

/**
 * Told the index of the item that a wheel settled on.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
