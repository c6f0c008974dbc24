package cn.talvafen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout that a downward drag closes. With canFinishByDrop set, a drag down that starts within
 * dropHeight of the top of the screen takes the content with the finger, each step told through
 * onScroll; let go past a third of the layout's height, onFinish runs, else the content goes back.
 */
public class DropFinishLayout extends FrameLayout {

    public interface OnFinishListener {
        void onFinish();

        void onScroll(int scrollY);
    }

    /** Where the touch went down, on the screen. */
    protected int downX;
    protected int downY;
    protected final int touchSlop;
    protected boolean canFinishByDrop;
    protected int dropHeight;
    private OnFinishListener onFinishListener;

    public DropFinishLayout(Context context) {
        this(context, null);
    }

    public DropFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDropHeight(int dropHeight) {
        this.dropHeight = dropHeight;
    }

    public void setCanFinishByDrop(boolean canFinishByDrop) {
        this.canFinishByDrop = canFinishByDrop;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                return (int) ev.getRawY() - downY > touchSlop && Math.abs((int) ev.getRawX() - downX) < touchSlop
                        && canFinishByDrop && downY < dropHeight;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canFinishByDrop || downY >= dropHeight) {
            return super.onTouchEvent(ev);
        }
        int scrollY = Math.max(0, (int) ev.getRawY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(0, -scrollY);
                if (onFinishListener != null) {
                    onFinishListener.onScroll(scrollY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollY > getHeight() / 3 && onFinishListener != null) {
                    onFinishListener.onFinish();
                } else {
                    scrollTo(0, 0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
