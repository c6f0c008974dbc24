/*
 * Callbacks and flags that a floating view's provider gives the window hosting it. They cover
 * notices for showing, hiding, dismissing, outside touches and activity binding. They also include
 * the queries LevitateLayout reads while dragging and placing the view: isAllowDrag,
 * hideDismissView and alignHorizontal.
 */
package com.cynevel.android.middleware.view.levitatewindow;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * LevitateLayout keys its saved position by the implementing class's simple name, so an anonymous
 * implementation, whose simple name is empty, makes position saving throw.
 */
public interface ILevitateProvider {

    /**
     * 悬浮显示
     */
    void onShow();

    /**
     * 悬浮隐藏
     */
    void onHide();

    /**
     * 悬浮移除
     */
    void onDismiss();

    /**
     * 悬浮点击外部事件
     */
    void onTouchOutside(MotionEvent event);

    /**
     * 悬浮是否允许拖动
     *
     * @return true 允许拖动
     */
    boolean isAllowDrag();

    /**
     * 加载时是否还原上次保存的位置
     *
     * @return true 还原位置并停靠在左右边
     */
    boolean alignHorizontal();

    /**
     * 是否禁止创建悬浮
     */
    boolean interceptLevitateShow();

    /**
     * 与 Activity 进行绑定
     */
    void onAttachToActivity(@NonNull Activity activity);

    /**
     * 解绑
     */
    void onDetachFromActivity(@NonNull Activity activity);

    /**
     * 禁止删除
     *
     * @return true 禁止
     */
    boolean hideDismissView();

    /**
     * 添加拦截页面
     *
     * @param name 页面名字
     */
    void addBlackPage(String name);

    /**
     * 移除拦截页
     *
     * @param name 页面名字
     */
    void removeBlackPage (String name);

    /**
     * 加载生产悬浮窗
     */
    void inflateLevitateView (Context application, ViewGroup floatLayout, LevitateWindow window);

    void onCreate(View view);
}
