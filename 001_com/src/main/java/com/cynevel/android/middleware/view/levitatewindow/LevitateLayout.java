/*
 * Hosts one draggable floating view, its first child, over the screen. Touches on the view move it
 * within screen bounds, and a delete strip grows at the bottom during a drag. On release the view
 * is either reported for dismissal when dropped over the strip or animated to the nearer left or
 * right edge. An ILevitateProvider supplies the drag, strip and restore flags, and its class name
 * keys the x and y saved in LevitatePrefs. Dragging only starts once loadLevitateProvider has
 * taken the first child and the provider.
 */
package com.cynevel.android.middleware.view.levitatewindow;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynevel.android.middleware.R;

import util.ScreenUtil;

class LevitateLayout extends FrameLayout {

    //顶部可拖动边界
    public final int topBound;

    //底部可拖动边界
    public final int bottomBound;

    //屏幕最大宽度
    public final int screenWidth;

    //悬浮视图
    public View floatView;

    //提供类
    public ILevitateProvider provider;

    //停靠边缘动画
    public ValueAnimator showAnimator;

    //是否恢复上次悬浮位置
    public boolean restorePosition;

    /**
     * savedX and savedY override the stored position once in restoreSavedPosition, when
     * restorePosition is set and they are not both 0.
     */
    public int savedX;

    public int savedY;

    /**
     * May be null; every call through it is guarded.
     */
    public LevitateOperationCallback operationCallback;

    //按下时的触摸坐标
    public float touchDownRawX;

    //按下时的触摸坐标
    public float touchDownRawY;

    //记录按下时的悬浮视图坐标
    public float touchStartViewX;

    //记录按下时的悬浮视图坐标
    public float touchStartViewY;

    //是否正在拖动
    public boolean dragging = false;

    /**
     * Rect 对象,用于判断触摸点是否命中悬浮窗
     */
    public final Rect hitRect = new Rect();

    /**
     * 底部删除区域视图
     */
    public final View deleteView;

    /**
     * 删除区域布局参数
     */
    public final FrameLayout.LayoutParams deleteLayoutParams;

    /**
     * 展开动画(从 0 -> 55dp 高度)
     */
    public ValueAnimator deleteExpandAnimator;

    /**
     * 收起动画(从 55dp -> 0 高度)
     */
    public ValueAnimator deleteCollapseAnimator;

    /**
     * 当前是否处于删除热区(悬浮窗底部超过删除视图顶部 10px)
     */
    public boolean overDeleteArea = false;

    /**
     * Vertical drag bounds are fixed here: from below the status bar down to the usable height
     * when a navigation bar exists, else the full screen height. The delete strip is inflated
     * once, 55dp tall, pinned to the bottom and lifted by the navigation bar height.
     */
    public LevitateLayout(@NonNull Context context) {
        super(context);
        boolean flag = hasNavigationBar ();
        topBound = ScreenUtil.getStatusBarHeight();
        bottomBound = flag ? ScreenUtil.getUsableScreenHeight() : ScreenUtil.getScreenHeight();
        screenWidth = ScreenUtil.getScreenWidth();
        //底部预留
        int barHeight = getNavigationBarHeight (context, flag);
        //初始化底部删除区域
        deleteView = LayoutInflater.from (context).inflate (R.layout.muisc_float_delete, null, false);
        deleteLayoutParams = new FrameLayout.LayoutParams (
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx (55)
        );
        deleteLayoutParams.gravity = Gravity.BOTTOM;
        //底部预留导航条
        deleteLayoutParams.bottomMargin = barHeight;
    }

    private void applyAnimatedX (ValueAnimator mWalk) {
        if (floatView == null) {
            return;
        }
        float x = (Float) mWalk.getAnimatedValue();
        floatView.setX (x);
    }

    /**
     * 展开动画每一帧回调：逐步增加 deleteView 高度
     */
    private void applyExpandHeight(ValueAnimator animation) {
        // Writes the animated height into the strip's params, which are deleteLayoutParams once it
        // is added; requestLayout makes the new height take effect each frame.
        ViewGroup.LayoutParams p = deleteView.getLayoutParams();
        p.height = (Integer) animation.getAnimatedValue();
        deleteView.requestLayout();
    }

    /**
     * 收起动画每一帧回调：逐步减少 deleteView 高度
     */
    private void applyCollapseHeight(ValueAnimator animation) {
        ViewGroup.LayoutParams p = deleteView.getLayoutParams();
        p.height = (Integer) animation.getAnimatedValue();
        deleteView.requestLayout();
    }

    /**
     * 显示删除区域(仅在拖动过程中且未禁用时有效)
     * 若已存在则不重复创建
     */
    public final void showDeleteView() {
        // The parent check stops a second addView while the strip is attached, which includes the
        // whole collapse animation; the expand then grows it from 0 to 55dp.
        if (deleteView != null && deleteView.getParent () == null && !provider.hideDismissView ()) {
            addView (deleteView, deleteLayoutParams);
            prepareDeleteAnimators ();
            deleteExpandAnimator.start ();
        }
    }

    /**
     * 根据是否悬空删除区域调整提示文案
     *
     * @param over 是否进入删除区域
     */
    public final void updateDeleteHint(boolean over) {
        ImageView ivDelete = deleteView.findViewById(R.id.ivDelete);
        TextView tvDelete = deleteView.findViewById(R.id.tvDelete);
        ivDelete.setImageResource (R.drawable.ic_music_bg);
        tvDelete.setText(over ? "松手即可删除" : "拖动到此区域删除");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Without a floating view, or with dragging disabled, touches pass through unchanged;
        // floatView is set only together with provider in loadLevitateProvider.
        if (floatView == null || !provider.isAllowDrag ()) {
            return super.dispatchTouchEvent (event);
        }

        //如果没有在拖动,判断手指位置是否压在小视图上
        if (!dragging) {
            // Hit testing applies only until a drag starts, so a finger that outruns the view
            // still moves it. The rectangle is in this layout's coordinates and the point is in
            // raw screen coordinates, which agree when the layout starts at the screen origin.
            floatView.getHitRect (hitRect);
            if (!hitRect.contains ((int) event.getRawX (), (int) event.getRawY ())) {
                if (operationCallback != null) {
                    operationCallback.onTouchLevitateOutside (event);
                }
                return super.dispatchTouchEvent (event);
            }
        }

        switch (event.getAction ()) {
            case MotionEvent.ACTION_DOWN: {
                // Grabbing the view mid-snap cancels the animation; ValueAnimator still calls
                // onAnimationEnd on cancel, so the interrupted position is saved and the strip
                // collapses.
                if (showAnimator != null && showAnimator.isRunning ()) {
                    showAnimator.cancel ();
                }
                touchStartViewX = floatView.getX ();
                touchStartViewY = floatView.getY ();
                touchDownRawX = event.getRawX ();
                touchDownRawY = event.getRawY ();
            }
            return super.dispatchTouchEvent (event);

            case MotionEvent.ACTION_MOVE: {
                // The view follows the raw finger delta from its position at DOWN, clamped to [0,
                // screenWidth - width] and [topBound, bottomBound - height]. Example: screenWidth
                // 1080, width 200, start x 850, finger 100 to the right: 950 is clamped to 880.
                float newX = touchStartViewX + event.getRawX () - touchDownRawX;
                if (newX < 0) {
                    newX = 0;
                }
                if (newX > screenWidth - floatView.getWidth ()) {
                    newX = screenWidth - floatView.getWidth ();
                }
                floatView.setX (newX);

                float newY = touchStartViewY + event.getRawY () - touchDownRawY;
                if (newY < topBound) {
                    newY = topBound;
                }
                if (newY > bottomBound - floatView.getHeight ()) {
                    newY = bottomBound - floatView.getHeight ();
                }
                floatView.setY (newY);

                // The view moves even inside the 5px threshold; handleDragMove only decides
                // whether the children also get the event.
                if (!handleDragMove (event)) {
                    return super.dispatchTouchEvent (event);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                dragging = false;
                // On a drop over the strip the callback runs first, then the view goes back to its
                // stored position and the strip collapses; no snap runs.
                if (overDeleteArea) {
                    overDeleteArea = false; // 重置状态
                    if (operationCallback != null) {
                        operationCallback.onMoveToDismiss ();
                    }
                    restoreSavedPosition ();
                    dismissDeleteView ();
                } else {
                    // 普通停靠到边缘
                    snapToEdge ();
                }
                // A release within 3px of DOWN on both axes counts as a click and the UP reaches
                // the children, after a snap has already started; larger moves consume the UP.
                if (Math.abs (touchDownRawX - event.getRawX ()) <= 3 &&
                        Math.abs (touchDownRawY - event.getRawY ()) <= 3) {
                    performClick ();
                    return super.dispatchTouchEvent (event);
                }
            }
            break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                overDeleteArea = false;
                snapToEdge ();
                return super.dispatchTouchEvent (event);
            default:
                return super.dispatchTouchEvent (event);
        }
        return true;
    }

    /**
     * 初始化删除动画（首次调用时创建展开和收起动画）
     */
    public final void prepareDeleteAnimators() {
        // Both animators are built together on first use, keyed on the collapse one being null,
        // and are reused afterwards.
        if (deleteCollapseAnimator == null) {
            // 展开动画 (0 -> 55dp)
            deleteExpandAnimator = ValueAnimator.ofInt (0, dpToPx (55));
            deleteExpandAnimator.addUpdateListener (this::applyExpandHeight);
            deleteExpandAnimator.setDuration (300);
            // 收起动画 (55dp -> 0)
            deleteCollapseAnimator = ValueAnimator.ofInt (dpToPx (55), 0);
            deleteCollapseAnimator.addUpdateListener (this::applyCollapseHeight);
            deleteCollapseAnimator.addListener (new ValueAnimator.AnimatorListener () {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView (deleteView); //动画结束时从布局移除
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            deleteCollapseAnimator.setDuration (300);
        }
    }

    /**
     * 处理拖动过程中位置阈值判断，决定是否显示删除区域并更新悬空状态
     *
     * @param event 当前触摸事件
     * @return true 表示已处理拖动（直接消费不再向下分发）
     */
    public final boolean handleDragMove(MotionEvent event) {
        // Set on any move that hits the view, even below the threshold, so hit testing stays off
        // until UP.
        dragging = true;
        if (Math.abs (event.getRawX () - touchDownRawX) < 5 &&
                Math.abs (event.getRawY () - touchDownRawY) < 5) {
            return false; // 未超过阈值,继续给子View处理
        }
        if (provider.hideDismissView ()) {
            return false;
        }
        // After the strip is shown, a top of 0 means it has not been laid out and never counts as
        // over. Otherwise the view is over it when the view's bottom passes the strip top by more
        // than 10px, and that top rises as the expand grows the strip. Example: top 1800, y 1650,
        // height 170 gives bottom 1820; 20 > 10, so it is over.
        showDeleteView ();
        //计算小视图底部Y与删除区顶部接近程度(容差10)
        overDeleteArea = deleteView.getTop () != 0 &&
                (floatView.getY () + floatView.getHeight () - deleteView.getTop ()) > 10;
        updateDeleteHint (overDeleteArea);
        return true;
    }

    /**
     * 移除底部删除区域视图(若存在)
     */
    public final void dismissDeleteView() {
        // The collapse's end listener removes the strip; the direct removal covers a strip
        // attached while no animators exist.
        if (deleteView != null && deleteView.getParent () != null && !provider.hideDismissView ()) {
            if (deleteCollapseAnimator != null) {
                deleteCollapseAnimator.start ();
            } else {
                removeView (deleteView);
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置内部删除区域触发的回调
     */
    public void setOperationCallback(LevitateOperationCallback callback) {
        this.operationCallback = callback;
    }

    public void loadLevitateProvider (ILevitateProvider provider) {
        //设置组件类
        this.provider = provider;
        // The floating view must already be the first child; with no children floatView stays null
        // and touches pass straight through.
        floatView = getChildAt (0);
        //处理上次悬浮位置
        if (floatView != null && provider.alignHorizontal ()) {
            restoreSavedPosition ();
        }
    }

    /**
     * 尝试还原悬浮坐标
     */
    public final void restoreSavedPosition () {
        // A stored 0,0 counts as nothing saved and becomes x 0, y 200. A one-shot savedX/savedY
        // pair wins when restorePosition is set and the pair is not both 0; the flag is cleared
        // either way.
        LevitatePrefs instance = LevitatePrefs.getInstance(getContext(), getProviderName());
        int x = instance.getInt(R.string.x);
        int y = instance.getInt(R.string.y);
        if (x == 0 && y == 0) {
            x = 0;
            y = 200;
        }
        if (restorePosition) {
            if (savedX != 0 || savedY != 0) {
                y = savedY;
                x = savedX;
            }
            restorePosition = false;
        }
        placeFloatView (x, y);
    }

    /**
     * 获取悬浮提供类的名称,用作位置存储的名字
     *
     * @return 提供类的简单类名
     */
    public final String getProviderName() {
        // Every prefs access goes through here, so saving or restoring before loadLevitateProvider
        // throws.
        if (provider == null) {
            throw new RuntimeException ("provider is null, please call loadLevitateProvider first");
        }
        String string = provider.getClass ().getSimpleName ();
        if (TextUtils.isEmpty (string)) {
            throw new RuntimeException ("setting name is null, please check override method");
        }
        return string;
    }

    /**
     * 设备是否有导航栏
     * @return flag
     */
    public final boolean hasNavigationBar() {
        return ScreenUtil.hasNavigationBar (getContext ());
    }

    /**
     * 计算底部导航条高度
     *
     * @param context         上下文
     * @param hasNavigationBar 是否使用导航条
     * @return 导航条像素高度
     */
    public final int getNavigationBarHeight(Context context, boolean hasNavigationBar) {
        if (hasNavigationBar) {
            Resources resources = context.getResources();
            // Looks the framework dimension up by name; getIdentifier returns 0 when it is absent,
            // which gives a height of 0.
            int resourceId = resources.getIdentifier ("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize (resourceId);
            }
        }
        return 0;
    }

    /**
     * 设置需要还原的悬浮位置
     *
     * @param x 保存的X坐标
     * @param y 保存的Y坐标
     */
    public void setSavedPosition(int x, int y) {
        savedX = x;
        savedY = y;
    }

    /**
     * 设置下次还原位置时是否使用保存的坐标
     */
    public void setRestorePosition(boolean restorePosition) {
        this.restorePosition = restorePosition;
    }

    /**
     * 尝试将悬浮窗显示到指定坐标
     *
     * @param x 左上角X坐标
     * @param y 左上角Y坐标
     */
    public final void placeFloatView(int x, int y) {
        // 检查悬浮窗中心点的X坐标是否在屏幕左半边
        if ((floatView.getWidth () >> 1) + x <= screenWidth >> 1) {
            // Placed exactly as given and not persisted. Example: screenWidth 1080, width 200, x
            // 300: 100 + 300 = 400 ≤ 540.
            floatView.setX (x);
            floatView.setY (y);
            return;
        }
        // 计算调整后的x坐标,使悬浮窗贴到屏幕右侧
        if (floatView.getWidth () != 0 && floatView.getWidth () + x != screenWidth) {
            // With the numbers above, x 700 becomes 880; a width of 0 means the view is not laid
            // out yet, and x is left alone.
            x = screenWidth - floatView.getWidth ();
        }
        // 计算调整后的y坐标,确保悬浮窗不会超出屏幕底部(预留删除区域55dp)
        if (getHeight () != 0 && floatView.getHeight () + y > getHeight () - dpToPx (55)) {
            y = getHeight () - floatView.getHeight () - dpToPx (55);
        }
        // 保存悬浮窗位置
        persistPosition (x, y);
        // 设置悬浮窗的x坐标
        floatView.setX (x);
        // 设置悬浮窗的y坐标
        floatView.setY (y);
    }

    /**
     * 将悬浮窗停靠到左右边缘,并限制在可见高度内
     */
    public void alignToEdge () {
        if (floatView == null) {
            return;
        }
        if (dragging) {
            return;
        }
        int x = (int) floatView.getX ();
        int y = (int) floatView.getY ();
        int width = floatView.getWidth ();
        int height = floatView.getHeight ();
        // 如果悬浮窗尚未完成布局(宽高都为0),等待后重试
        if (width == 0 && height == 0) {
            floatView.post(this::alignToEdge);
            return;
        }
        // 计算悬浮窗中心点距离屏幕中线的距离
        int distance = x + (width >> 1) - (screenWidth >> 1);
        // A centre right of the midline goes flush right; otherwise, including exactly on it, the
        // view goes flush left. Unlike snapToEdge, this jumps without animation and saves nothing.
        if (distance > 0) {
            floatView.setX (screenWidth - width);
        } else {
            floatView.setX (0);
        }
        if (y + height > getHeight ()) {
            y = getHeight () - height;
            floatView.setY (y);
        } else if (y < 0) {
            floatView.setY (0);
        }
    }

    /**
     * 执行拖动结束后的停靠动画
     */
    public final void snapToEdge() {
        if (showAnimator == null) {
            showAnimator = new ValueAnimator ();
            showAnimator.setInterpolator (new LinearInterpolator ());
            showAnimator.setDuration (150);
            showAnimator.addUpdateListener (this::applyAnimatedX);
            showAnimator.addListener (new ValueAnimator.AnimatorListener () {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Saving happens when the snap ends, and the strip that may have been shown
                    // during the drag collapses here.
                    int x = (int) floatView.getX ();
                    int y = (int) floatView.getY ();
                    persistPosition (x, y);
                    dismissDeleteView ();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // The target edge follows the view's centre against the screen midline: x 600 with width
        // 200 has its centre at 700 ≥ 540 and animates to 880.
        if (floatView.getX () + floatView.getWidth () / 2f < screenWidth / 2f) {
            showAnimator.setFloatValues (floatView.getX (), 0);
        } else {
            showAnimator.setFloatValues (floatView.getX (), screenWidth - floatView.getWidth ());
        }
        showAnimator.start ();
    }

    /**
     * 保存悬浮窗的坐标
     *
     * @param x      保存的x坐标
     * @param y      保存的y坐标
     */
    public final void persistPosition(int x, int y) {
        LevitatePrefs instance = LevitatePrefs.getInstance(getContext(), getProviderName());
        instance.putInt(R.string.x, x);
        instance.putInt(R.string.y, y);
    }

    /**
     * dp 转为像素
     *
     * @param dp dp值
     * @return 像素
     */
    public final int dpToPx(int dp) {
        return Math.round (TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext ().getResources ().getDisplayMetrics ()));
    }

    /**
     * onMoveToDismiss runs on a release over the strip before the view is put back;
     * onTouchLevitateOutside gets every event outside the view while no drag is in progress.
     */
    public interface LevitateOperationCallback {
        /**
         * 用户把悬浮窗拖到底部删除区域并松手
         */
        void onMoveToDismiss();

        /**
         * 触摸事件落在悬浮窗外部
         *
         * @param event 原始触摸事件
         */
        void onTouchLevitateOutside(MotionEvent event);
    }
}
