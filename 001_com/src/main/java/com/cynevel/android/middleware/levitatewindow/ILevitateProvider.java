/*
 * Contract a floating-window implementation fulfils. It receives lifecycle calls as it is attached
 * to and detached from activities, created, shown, hidden and dismissed, and it inflates its own
 * content into the window. It also answers the queries that steer whether the window shows, edge
 * alignment, dragging and the drag-to-dismiss area, and it keeps a per-page block list keyed by
 * class name.
 */
package com.cynevel.android.middleware.levitatewindow;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface ILevitateProvider {

    /**
     * 依附到页面
     */
    void onAttachToActivity(@NonNull Activity activity);

    /**
     * 从页面分离
     */
    void onDetachFromActivity(@NonNull Activity activity);

    /**
     * 当提供的悬浮窗实现类别删除的时候调用
     */
    void onDismiss();

    /**
     * 隐藏悬浮窗
     */
    void onHide();

    /**
     * 显示悬浮窗
     */
    void onShow();

    /**
     * 悬浮窗创建的时候调用
     */
    void onCreate(View floatingLayoutView);

    /**
     * 布局交互视图
     */
    void inflateLevitateView(Context context, ViewGroup view, LevitateWindow window);

    /**
     * 点击控件外部
     */
    void onTouchOutside(MotionEvent event);

    /**
     * 如果返回true，表示不显示悬浮窗
     */
    boolean interceptLevitateShow();

    /**
     * 设置悬浮窗水平方向对齐（贴边）
     */
    boolean alignHorizontal();

    /**
     * 设置是否可以拖拽
     */
    boolean isAllowDrag();

    /**
     * @description 是否隐藏拖动删除区域
     */
    boolean hideDismissView();

    /**
     * 添加不可显示的页面
     *
     * @param className 类名
     */
    void addBlackPage(String className);

    /**
     * 移除不可显示的页面
     *
     * @param className 类名
     */
    void removeBlackPage(String className);

}
