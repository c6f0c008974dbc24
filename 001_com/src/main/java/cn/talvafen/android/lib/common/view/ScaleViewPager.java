package cn.talvafen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of pictures. A tap, a double tap and a long press on it are reported to its IPictureDrag;
 * dragging the shown picture down, where canIntercept allows, moves and shrinks it and fades the
 * backdrop through onAlphaChange. Let go a quarter of the height down or more, the picture goes to
 * onPictureRelease; let go sooner, it springs back.
 */
public class ScaleViewPager extends ViewPager {

    public interface IPictureDrag {
        /** Whether a downward drag may take the picture of the page at position. */
        boolean canIntercept(int position);

        void onAlphaChange(float alpha);

        void onDoubleClick(int x, int y);

        void onPictureClick(int x, int y);

        void onPictureLongPress();

        void onPictureRelease(View view);
    }

    private static final float RELEASE_FRACTION = 0.25f;

    private final GestureDetector gestures;
    private final int touchSlop;
    private IPictureDrag iPictureDrag;
    private View currentShowView;
    private float downX;
    private float downY;
    private boolean dragging;

    public ScaleViewPager(Context context) {
        this(context, null);
    }

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                iPictureDrag.onPictureClick((int) e.getX(), (int) e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                iPictureDrag.onDoubleClick((int) e.getX(), (int) e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                iPictureDrag.onPictureLongPress();
            }
        });
    }

    public void setiPictureDrag(IPictureDrag iPictureDrag) {
        this.iPictureDrag = iPictureDrag;
    }

    /** The view that a drag moves: the picture of the page shown. */
    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (iPictureDrag != null) {
            gestures.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && iPictureDrag != null && currentShowView != null) {
            float dx = ev.getRawX() - downX;
            float dy = ev.getRawY() - downY;
            if (dy > touchSlop && dy > Math.abs(dx) && iPictureDrag.canIntercept(getCurrentItem())) {
                dragging = true;
            }
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getRawX() - downX;
        float dy = Math.max(0, ev.getRawY() - downY);
        float fraction = getHeight() == 0 ? 0 : Math.min(1f, dy / getHeight());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                currentShowView.setTranslationX(dx);
                currentShowView.setTranslationY(dy);
                currentShowView.setScaleX(1 - fraction / 2);
                currentShowView.setScaleY(1 - fraction / 2);
                iPictureDrag.onAlphaChange(1 - fraction);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (fraction >= RELEASE_FRACTION) {
                    iPictureDrag.onPictureRelease(currentShowView);
                } else {
                    currentShowView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).start();
                    iPictureDrag.onAlphaChange(1);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
