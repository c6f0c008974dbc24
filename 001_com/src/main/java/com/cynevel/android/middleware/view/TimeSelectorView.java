package com.cynevel.android.middleware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cynevel.android.datepicker.adapter.WheelAdapter;
import com.cynevel.android.datepicker.lib.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Five wheels side by side: year, month, day, hour and minute. The day wheel holds as many days as
 * the chosen month has. The month counts from 0, as Calendar's does; the wheel shows it from 1.
 */
public class TimeSelectorView extends LinearLayout {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minWheel;

    public TimeSelectorView(Context context) {
        this(context, null);
    }

    public TimeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(new RangeAdapter(START_YEAR, END_YEAR));
        monthWheel = addWheel(new RangeAdapter(1, 12));
        dayWheel = addWheel(new RangeAdapter(1, 31));
        hourWheel = addWheel(new RangeAdapter(0, 23));
        minWheel = addWheel(new RangeAdapter(0, 59));
        yearWheel.addOnItemSelectedListener(index -> updateDays());
        monthWheel.addOnItemSelectedListener(index -> updateDays());
    }

    private WheelView addWheel(WheelAdapter adapter) {
        WheelView wheel = new WheelView(getContext());
        wheel.setAdapter(adapter);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Turns the wheels to the given time; month counts from 0. */
    public void setTime(int year, int month, int day, int hour, int min) {
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel.setCurrentItem(month);
        updateDays();
        dayWheel.setCurrentItem(Math.min(day, dayWheel.getItemsCount()) - 1);
        hourWheel.setCurrentItem(hour);
        minWheel.setCurrentItem(min);
    }

    /** Sizes the day wheel to the chosen month, keeping the chosen day where the month has it. */
    private void updateDays() {
        int days = new GregorianCalendar(getYear(), getMonth(), 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(getDay(), days);
        dayWheel.setAdapter(new RangeAdapter(1, days));
        dayWheel.setCurrentItem(day - 1);
    }

    public int getYear() {
        return START_YEAR + yearWheel.getCurrentItem();
    }

    public int getMonth() {
        return monthWheel.getCurrentItem();
    }

    public int getDay() {
        return dayWheel.getCurrentItem() + 1;
    }

    public int getHour() {
        return hourWheel.getCurrentItem();
    }

    public int getMin() {
        return minWheel.getCurrentItem();
    }

    /** The whole numbers from first to last. */
    private static class RangeAdapter implements WheelAdapter {
        private final int first;
        private final int last;

        RangeAdapter(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public int getItemsCount() {
            return last - first + 1;
        }

        @Override
        public Object getItem(int index) {
            return first + index;
        }

        @Override
        public int indexOf(Object o) {
            return (Integer) o - first;
        }
    }
}
