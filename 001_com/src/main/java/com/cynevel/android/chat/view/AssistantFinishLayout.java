/*
 * A skinnable DropFinishLayout that intercepts a move only when it is a downward drag that began
 * above dropHeight and is now over the title view. The background helper reads the view attributes
 * in the constructor and re-applies the background in applySkin. Until setTitleView supplies a
 * view, every move is left to the children.
 */
package com.cynevel.android.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.talvafen.android.lib.common.view.DropFinishLayout;

import skin.support.widget.SkinCompatSupportable;

import skin.support.widget.SkinCompatBackgroundHelper;

public class AssistantFinishLayout extends DropFinishLayout implements SkinCompatSupportable {
    public SkinCompatBackgroundHelper skinHelper;
    public View titleView;

    public AssistantFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public AssistantFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //离开背景的距离
                int distance = (int) ev.getRawY() - downY;
                // downX, downY, touchSlop, canFinishByDrop and dropHeight come from
                // DropFinishLayout. For example, with touchSlop 8, a touch down at y 100 that
                // moves to y 120 with 3 px of sideways drift is intercepted, provided the touch
                // began above dropHeight and the current point lies over titleView. The test uses
                // the current point, not the down point.
                return distance > touchSlop && Math.abs((int) ev.getRawX() - downX) < touchSlop && canFinishByDrop && downY < dropHeight && isPointInView(titleView, (int) ev.getRawX(), (int) ev.getRawY());
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 判断屏幕触点是否落在控件区域
     *
     * @param view 控件
     * @param x    x坐标
     * @param y    y坐标
     * @return true落在控件区域
     */
    private boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];

        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        view.getLocationOnScreen(location);

        // The view's screen location is compared with raw screen coordinates. The bounds are
        // inclusive on all four edges.
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        return y >= top && y <= bottom && x >= left && x <= right;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }
}
