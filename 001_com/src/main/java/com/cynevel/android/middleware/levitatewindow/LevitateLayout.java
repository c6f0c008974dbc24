/*
 * Hosts one draggable floating view inside a FrameLayout. setProvider takes child 0 as the drag
 * target, and dispatchTouchEvent moves it under the finger within screen bounds. On release the
 * view slides to the nearer side edge, or, when dropped on the bottom delete strip, the drop is
 * reported through the operation callback. Positions are stored through PreferenceHelper under the
 * provider's class name and read back when the provider asks for edge alignment. The provider must
 * be set after the child is added and before drags begin.
 */
package com.cynevel.android.middleware.levitatewindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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

import com.cynevel.android.middleware.R;

import androidx.annotation.NonNull;

import app.util.ScreenUtils;

import i.x.a.k.levitate.PreferenceHelper;

public class LevitateLayout extends FrameLayout {
    /**
     * Supplies the drag, alignment and dismiss-strip switches and, through its simple class name,
     * the name of the position store.
     */
    public ILevitateProvider provider;
    /**
     * The first child at the time setProvider runs; while it is null, every touch passes straight
     * through to the children.
     */
    public View dragView;
    /**
     * 顶部最小Y坐标
     */
    public int minY;
    /**
     * 底部最大Y坐标
     */
    public int maxY;
    /**
     * 屏幕宽度
     */
    public int screenWidth;
    /**
     * 拖动时视图原始坐标
     */
    public float viewStartX;
    public float viewStartY;
    /**
     * 按下时的位置
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * 是否移动中
     */
    public boolean dragging = false;
    /**
     * 是否恢复保存的位置
     */
    public boolean restorePosition;
    /**
     * 拖动View的位置
     */
    public Rect hitRect = new Rect();
    /**
     * 贴边动画
     */
    public ValueAnimator snapAnimator;
    /**
     * 关闭区域
     */
    public View deleteView;
    /**
     * 展示动画
     */
    public ValueAnimator showAnimator;
    /**
     * 隐藏动画
     */
    public ValueAnimator hideAnimator;
    /**
     * 关闭区域布局参数
     */
    public FrameLayout.LayoutParams deleteLayoutParams;
    /**
     * 是否在关闭区域内
     */
    public boolean inDismissArea = false;
    /**
     * 保存位置
     */
    public int savedX;
    public int savedY;
    /**
     * 操作回调
     */
    public LevitateOperationCallback operationCallback;

    /**
     * Bounds are captured once here: vertical drags stay between the status bar and either the
     * screen height on tablets or the full screen height otherwise. The delete strip is inflated
     * without a parent and given a 55dp bottom slot that clears the navigation bar only on
     * tablets.
     */
    public LevitateLayout(@NonNull Context context) {
        super(context);
        final boolean isPad = isPad();
        minY = ScreenUtils.getStatusBarHeight();
        maxY = isPad ? ScreenUtils.getScreenHeight() : ScreenUtils.getFullScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        final int navigationBarHeight = getNavigationBarHeight(context, isPad);
        deleteView = LayoutInflater.from(context).inflate(R.layout.muisc_float_delete, null, false);
        deleteLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(55));
        deleteLayoutParams.gravity = Gravity.BOTTOM;
        deleteLayoutParams.bottomMargin = navigationBarHeight;
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getContext().getResources().getDisplayMetrics()
        ));
    }

    /**
     * Settles the view at rest: x goes to whichever side edge its center is nearer, and y is
     * pulled back inside this layout. With screenWidth 1080, a 200px view at x 500 has its center
     * at 600, past 540, so it moves to x 880.
     */
    public void adjustPosition() {
        if (dragView == null) {
            return;
        }
        if (dragging) {
            return;
        }
        int startX = (int) dragView.getX();
        int startY = (int) dragView.getY();
        int width = dragView.getWidth();
        int height = dragView.getHeight();
        // A view not yet measured reports zero size, so the check is retried after the next layout
        // pass instead of snapping with a zero width.
        if (width == 0 && height == 0) {
            dragView.post(this::adjustPosition);
            return;
        }
        if (startX + (width >> 1) > screenWidth >> 1) {
            dragView.setX(screenWidth - width);
        } else {
            dragView.setX(0);
        }
        if (startY + height > getHeight()) {
            int endY = getHeight() - height;
            dragView.setY(endY);
        } else {
            if (startY < 0) {
                dragView.setY(0);
            }
        }
    }

    /**
     * Places the view at a restored position. Left-half positions are used as given and not saved.
     * Right-half positions are pinned to the right edge, lifted clear of the 55dp strip, then
     * saved; x 900 with width 200 on a 1080 screen becomes x 880.
     */
    private void moveDragView(int startX, int startY) {
        if (startX + (dragView.getWidth() >> 1) <= screenWidth >> 1) {
            dragView.setX(startX);
            dragView.setY(startY);
        } else {
            int endX = startX;
            int endY = startY;
            if (dragView.getWidth() != 0 && dragView.getWidth() + endX != screenWidth) {
                endX = screenWidth - dragView.getWidth();
            }
            if (getHeight() != 0 && endY + dragView.getHeight() > getHeight() - dpToPx(55)) {
                endY = getHeight() - dragView.getHeight() - dpToPx(55);
            }
            savePosition(endX, endY);
            // set position
            dragView.setX(endX);
            dragView.setY(endY);
        }
    }

    /**
     * Slides the view horizontally over 150ms to the nearer edge and leaves y where the drag
     * ended. The animator is built once; its end listener saves the final position and retracts
     * the strip, and this also happens when a new touch cancels the slide, because cancel still
     * ends the animator.
     */
    private void snapToEdge() {
        if (snapAnimator == null) {
            snapAnimator = new ValueAnimator();
            snapAnimator.setInterpolator(new LinearInterpolator());
            snapAnimator.setDuration(150);
            snapAnimator.addUpdateListener(animation -> {
                if (dragView == null) {
                    return;
                }
                final float tx = (float) animation.getAnimatedValue();
                dragView.setX(tx);
            });
            snapAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    int finalX = (int) dragView.getX();
                    int finalY = (int) dragView.getY();
                    savePosition(finalX, finalY);
                    if (deleteView != null) {
                        hideDeleteView();
                    }
                }
            });
        }
        if (dragView.getX() + (dragView.getWidth() / 2F) < (screenWidth / 2F)) {
            snapAnimator.setFloatValues(dragView.getX(), 0F);
        } else {
            snapAnimator.setFloatValues(dragView.getX(), screenWidth - dragView.getWidth());
        }
        snapAnimator.start();
    }

    /**
     * Phones report zero. On tablets the platform dimen is looked up by name, and zero is used
     * when the platform does not define it.
     */
    private int getNavigationBarHeight(Context context, boolean isPad) {
        if (!isPad) {
            return 0;
        }
        int result = 0;
        Resources resource = context.getResources();
        int resourceId = resource.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resource.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (dragView == null) {
            return super.dispatchTouchEvent(e);
        }
        // if not allowed to drag, return super event
        if (!provider.isAllowDrag()) {
            return super.dispatchTouchEvent(e);
        }
        // Before a drag begins, touches that miss the view are reported as outside touches and
        // left to the children. Once dragging, every event is handled here even if the finger
        // leaves the view.
        if (!dragging) {
            // hitRect is in the parent's coordinates
            dragView.getHitRect(hitRect);
            // click other area rather than drag view
            if (!hitRect.contains((int) e.getRawX(), (int) e.getRawY())) {
                if (operationCallback != null) {
                    operationCallback.onTouchLevitateOutside(e);
                }
                return super.dispatchTouchEvent(e);
            }
        }
        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // snap to edge animator is running
                if (snapAnimator != null && snapAnimator.isRunning()) {
                    snapAnimator.cancel();
                }
                // The view origin and the raw touch point are recorded so each move is applied as
                // an offset from them; the down event still reaches the children.
                viewStartX = dragView.getX();
                viewStartY = dragView.getY();
                touchDownX = e.getRawX();
                touchDownY = e.getRawY();
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                // The offset is clamped to the screen width and between minY and maxY less the
                // view height; viewStartX 100, touchDownX 300 and rawX 50 give -150, which is
                // clamped to 0.
                float newX = viewStartX + e.getRawX() - touchDownX;
                if (newX < 0) {
                    newX = 0;
                }
                if (newX > screenWidth - dragView.getWidth()) {
                    newX = screenWidth - dragView.getWidth();
                }
                float newY;
                dragView.setX(newX);
                newY = viewStartY + e.getRawY() - touchDownY;
                if (newY < minY) {
                    newY = minY;
                }
                if (newY > maxY - dragView.getHeight()) {
                    newY = maxY - dragView.getHeight();
                }
                dragView.setY(newY);
                // Small moves, or any move while the strip is disabled, still pass to the
                // children; other moves are consumed.
                if (!handleMove(e)) {
                    return super.dispatchTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A drop on the strip reports dismissal and puts the view back at its stored
                // position instead of snapping it to an edge.
                if (inDismissArea) {
                    inDismissArea = false;
                    if (null != operationCallback) {
                        operationCallback.onMoveToDismiss();
                    }
                    loadPosition();
                    hideDeleteView();
                } else {
                    snapToEdge();
                    // 记录最后的位置
                }
                // A release within 3px of the press on both axes counts as a tap: the layout's own
                // click fires and the up event reaches the children. After a longer drag the up
                // event is consumed.
                if (Math.abs(touchDownX - e.getRawX()) <= 3
                        && Math.abs(touchDownY - e.getRawY()) <= 3) {
                    performClick();
                    return super.dispatchTouchEvent(e);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                inDismissArea = false;
                snapToEdge();
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Supplies the name of the preference store. It throws when no provider is set or when the
     * provider's simple name is empty, as it is for anonymous classes.
     */
    private String getProviderName() {
        if (provider == null) {
            throw new RuntimeException("provider is null, please call loadLevitateProvider first");
        }
        final String className = provider.getClass().getSimpleName();
        if (TextUtils.isEmpty(className)) {
            throw new RuntimeException("setting name is null, please check override method");
        }
        return className;
    }

    private void savePosition(int x, int y) {
        final String name = getProviderName();
        final PreferenceHelper config = PreferenceHelper.create(getContext(), name);
        config.putInt(R.string.x, x);
        config.putInt(R.string.y, y);
    }

    /**
     * Each move marks the gesture as a drag. The strip appears only once the finger has moved 5px
     * on either axis, and only if the provider has not hidden it. The view counts as over the
     * strip when its bottom is more than 10px below the strip's top: a strip at 1800 and a 120px
     * view at y 1700 give 20. A top of 0 means the strip is not laid out yet.
     */
    private boolean handleMove(MotionEvent e) {
        dragging = true;
        if (Math.abs(e.getRawX() - touchDownX) < 5 && Math.abs(e.getRawY() - touchDownY) < 5 || provider.hideDismissView()) {
            return false;
        }
        showDeleteView();
        //判断是否拖动到关闭区域
        inDismissArea = deleteView.getTop() != 0 && dragView.getY() + dragView.getHeight() - deleteView.getTop() > 10;
        updateDeleteText(inDismissArea);
        return true;
    }

    /**
     * Adds the strip only while it is detached, so repeated moves in one drag add it once, then
     * grows its height from 0 to 55dp.
     */
    private void showDeleteView() {
        if (deleteView != null && deleteView.getParent() == null && !provider.hideDismissView()) {
            addView(deleteView, deleteLayoutParams);
            initDeleteAnimators();
            showAnimator.start();
        }
    }

    /**
     * Shrinks the strip to zero and removes it when the shrink ends; if the animators were never
     * built, the strip is removed at once.
     */
    private void hideDeleteView() {
        if (deleteView != null && deleteView.getParent() != null && !provider.hideDismissView()) {
            if (hideAnimator != null) {
                hideAnimator.start();
            } else {
                removeView(deleteView);
            }
        }
    }

    private void updateDeleteText(boolean isDelete) {
        ImageView ivDelete = deleteView.findViewById(R.id.ivDelete);
        TextView tvDelete = deleteView.findViewById(R.id.tvDelete);
        ivDelete.setImageResource(R.drawable.ic_music_bg);
        tvDelete.setText(isDelete ? "松手即可删除" : "拖动到此区域删除");
    }

    /**
     * Both animators are built once, keyed on hideAnimator, and drive the strip's layout height
     * directly over 300ms.
     */
    private void initDeleteAnimators() {
        if (hideAnimator == null) {
            showAnimator = ValueAnimator.ofInt(0, dpToPx(55));
            showAnimator.addUpdateListener(animation -> {
                deleteView.getLayoutParams().height = (int) animation.getAnimatedValue();
                deleteView.requestLayout();
            });
            showAnimator.setDuration(300);
            hideAnimator = ValueAnimator.ofInt(dpToPx(55), 0);
            hideAnimator.addUpdateListener(animation -> {
                deleteView.getLayoutParams().height = (int) animation.getAnimatedValue();
                deleteView.requestLayout();
            });
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(deleteView);
                }
            });
            hideAnimator.setDuration(300);
        }
    }

    /**
     * Takes the current first child as the drag target, so the floating view must already be
     * added; with edge alignment on, the stored position is applied at once.
     */
    public void setProvider(ILevitateProvider provider) {
        this.provider = provider;
        this.dragView = this.getChildAt(0);
        if (provider.alignHorizontal()) {
            loadPosition();
        }
    }

    /**
     * Treats a stored 0,0 as nothing stored and uses y 200 instead. A pending restore request
     * replaces the stored position once with savedX and savedY, unless both are 0, and the request
     * is then cleared.
     */
    private void loadPosition() {
        final PreferenceHelper config = PreferenceHelper.create(getContext(), getProviderName());
        int x = config.getInt(R.string.x);
        int y = config.getInt(R.string.y);
        if (x == 0 && y == 0) {
            y = 200;
        }

        if (restorePosition) {
            if (savedX != 0 || savedY != 0) {
                x = savedX;
                y = savedY;
            }
            restorePosition = false;
        }
        moveDragView(x, y);
    }

    private boolean isPad() {
        return ScreenUtils.isPad(getContext());
    }

    public void setSavedPosition(int savedX, int savedY) {
        this.savedX = savedX;
        this.savedY = savedY;
    }

    public void setOperationCallback(LevitateOperationCallback mOperationCallback) {
        this.operationCallback = mOperationCallback;
    }

    public void setRestorePosition(boolean restorePosition) {
        this.restorePosition = restorePosition;
    }

    /**
     * Receives outside touches made before a drag starts, and the drop onto the delete strip.
     */
    public interface LevitateOperationCallback {
        void onTouchLevitateOutside(MotionEvent event);

        void onMoveToDismiss();
    }
}
