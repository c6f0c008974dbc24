package com.cynevel.android.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The voice board's record button: hold it to record (its ring fills over the 60 s limit), lift
 * inside to keep the recording and outside to drop it; then a tap plays the recording and another
 * stops it. Each step is told to the listener as a state code: -1 cancelled, 0 idle, 1 recording,
 * 2 recording stopped, 3 playing, 4 playback stopped.
 */
public class RecordView extends FrameLayout {

    public interface OnRecordStateChange {
        void onStateChange(int state);

        void onFingerMove(boolean inRecord);
    }

    public final ChatAudioCircleProgressView progressView;
    public final View button;
    public OnRecordStateChange listener;
    public int currentState;
    public int stateAtDown;
    public boolean fingerInside = true;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ChatAudioCircleProgressView(context, null);
        progressView.setProgress(0);
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        button = new View(context);
        int inset = (int) (16 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        params.setMargins(inset, inset, inset, inset);
        addView(button, params);
        showState();
    }

    public void setOnRecordStateChange(OnRecordStateChange listener) {
        this.listener = listener;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setProgress(int seconds) {
        progressView.setProgress(seconds);
    }

    /** Back to idle, with an empty ring. */
    public void reset() {
        progressView.setProgress(0);
        changeState(0);
    }

    /** The recording played to its end. */
    public void onPlayStopped() {
        if (currentState == 3) {
            changeState(4);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stateAtDown = currentState;
                if (currentState == 0) {
                    fingerInside = true;
                    changeState(1);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                if (currentState == 1 && inside != fingerInside) {
                    fingerInside = inside;
                    if (listener != null) {
                        listener.onFingerMove(inside);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentState == 1) {
                    changeState(fingerInside ? 2 : -1);
                } else if (stateAtDown == 3 && currentState == 3) {
                    changeState(4);
                } else if (stateAtDown == 2 || stateAtDown == 4) {
                    changeState(3);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (currentState == 1) {
                    changeState(-1);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changeState(int state) {
        currentState = state;
        showState();
        if (listener != null) {
            listener.onStateChange(state);
        }
    }

    /** Grey when idle, red while recording, green once recorded, blue while playing. */
    private void showState() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(currentState == 1 ? Color.parseColor("#FFED4855")
                : currentState == 3 ? Color.parseColor("#FF3D7BE0")
                : currentState == 2 || currentState == 4 ? Color.parseColor("#FF25D4D0")
                : Color.parseColor("#FF888888"));
        button.setBackground(shape);
    }
}
