package com.cynevel.android.datepicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cynevel.android.datepicker.OnItemSelectedListener;
import com.cynevel.android.datepicker.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import i.x.wheel.scroll.FlingGestureListener;
import i.x.wheel.scroll.InertiaScrollTask;
import i.x.wheel.scroll.ItemSelectedNotifier;
import i.x.wheel.scroll.ScrollHandler;
import i.x.wheel.scroll.SmoothScrollTask;

/**
 * A vertical wheel of items: a drag or a fling turns it, and it settles on the item nearest its centre,
 * which it hands to its listeners. totalScrollY is the turn in pixels from the item at initPosition.
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    private static final int VISIBLE_COUNT = 5;

    public final ScrollHandler handler = new ScrollHandler(this);
    public final List<OnItemSelectedListener> onItemSelectedListeners = new ArrayList<>();
    public int totalScrollY;
    public boolean isLoop;
    public float itemHeight;
    public int initPosition;

    private WheelAdapter adapter;
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        itemHeight = textSize * 2;
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean loop) {
        isLoop = loop;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = index;
        totalScrollY = 0;
        invalidate();
    }

    public void addOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListeners.add(listener);
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The item nearest the centre. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    /** Settles on the nearest item: a fling or drag moves by the part of an item left over. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        int offset = 0;
        if (action == ACTION.FLING || action == ACTION.DAGGLE) {
            float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        }
        future = liveExecutor().scheduleWithFixedDelay(new InertiaScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Turns the wheel on after a fling of the given speed. */
    public void scrollBy(float velocityY) {
        cancelFuture();
        future = liveExecutor().scheduleWithFixedDelay(new SmoothScrollTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    private ScheduledExecutorService liveExecutor() {
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    public void onItemSelected() {
        handler.post(new ItemSelectedNotifier(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_COUNT);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) return;
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - steps * itemHeight;
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        for (int i = -VISIBLE_COUNT / 2 - 1; i <= VISIBLE_COUNT / 2 + 1; i++) {
            int index = initPosition + steps + i;
            if (isLoop) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            canvas.drawText(String.valueOf(adapter.getItem(index)), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }
}
