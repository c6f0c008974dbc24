package com.cynevel.android.datepicker;

/**
 * The date and time picker's contract with its callers.
 */
public class TimePickerView {

    /** Told the picked time; the month counts from 0. */
    public interface PickerListener {
        void onGetCurrent(int year, int month, int day, int hour, int minute);
    }
}
