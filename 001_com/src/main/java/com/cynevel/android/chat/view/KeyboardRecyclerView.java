/*
 * A RecyclerView that hides the soft keyboard when the user taps the list, treating vertical
 * travel of under 30 px between down and the last move as a tap. The owner keeps keyboardShow and
 * activity current through the setters, and touch handling only reads them. Every event still
 * reaches RecyclerView, so scrolling works as usual.
 */
package com.cynevel.android.chat.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ActivityUtils2;

public class KeyboardRecyclerView extends RecyclerView {

    public float downY, lastY;
    public boolean keyboardShow;
    public Activity activity;

    public KeyboardRecyclerView(@NonNull Context context) {
        super(context);
    }

    public KeyboardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The up event's own position is never stored, so lastY holds the last move, or
                // the down point if there was no move.
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // For example, a down at y 200 with a last move at 215 travels 15 px and hides the
                // keyboard, while a move to 260 travels 60 px and keeps it shown. A lastY of 0
                // also counts as a tap.
                if ((lastY == 0 || Math.abs(downY - lastY) < 30) && keyboardShow) {
                    ActivityUtils2.setKeyboardShown(activity, false);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setKeyboardShow(boolean keyboardShow) {
        this.keyboardShow = keyboardShow;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
