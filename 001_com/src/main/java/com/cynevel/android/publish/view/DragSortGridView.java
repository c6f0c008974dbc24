/*
 * Lays out cells in a GridLayout and lets the user reorder them by dragging a floating copy that
 * lives on an overlay attached to the activity's decor view. Every touch is intercepted here;
 * until a drag starts, events go to the grid and to a GestureDetector, whose onShowPress schedules
 * a delayed handler message that starts the drag. onScroll then moves the copy and reorders
 * whenever the finger enters another cell. Reordering animates cells with TranslateAnimation
 * offsets stored in a view tag, updates childList and reports each move to OnDragListener. Cell
 * size and content height come from a global layout listener, and touches are ignored until it has
 * run.
 */
package com.cynevel.android.publish.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import cn.talvafen.android.lib.common.utils.AnimUtil;

import com.cynevel.android.publish.R;

import app.glide.ext.Glide2;
import app.util.DensityUtils;
import app.util.ScreenUtils;

import app.log.Logger;
import i.x.a.k.transform.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi", "Override"})
public class DragSortGridView extends FrameLayout {

    public static final long ANIMATION_DURATION = 250L;
    public static final int MODE_CLICK = 0;
    public static final int MODE_LONG_PRESS = 1;
    // Tag key for an int[]{columns, rows} pair: the view's current displacement from its grid
    // slot, measured in multiples of its own size.
    public static final int TAG_OFFSET = R.id.publish_first;
    public GridLayout gridLayout;
    public FrameLayout overlayLayout;
    public OnDragListener dragListener;
    public OnDragSelectListener dragSelectListener;
    public View.OnTouchListener touchListener;

    public int mediaHeight;
    public int mediaWidth;
    // Only positions from leadingCount up to, but not including, itemCount - trailingCount can be
    // picked up or dropped on.
    public int leadingCount = 0;  // 前置不可拖拽view个数
    public int trailingCount = 0; // 尾部不可拖拽view个数

    public int columnCount = 3;
    // The layout listener sets itemWidth equal to itemHeight, so cells are treated as square, and
    // contentHeight rounds a partial last row up.
    public int itemHeight = 0, itemWidth = 0, itemCount = 0, contentHeight = 0;
    public int dragPosition = -1; // 选中的view
    public View dragView; // 覆盖层上增加的view
    public View selectedView; // childlist中的view
    public List<View> childList = new ArrayList<>();

    // Added to the touch Y in getPositionAt before rows are computed.
    public int scrollOffset = 0;
    public boolean dragging = false; // 正在拖拽状态
    public boolean laidOut = false; // 第一次布局状态
    public GestureDetector gestureDetector;
    public boolean orderChanged = false;

    // Last raw screen position seen during a drag. It is null until the first onScroll of a
    // gesture and is reset on UP or CANCEL.
    public float lastTouch[] = null;
    public int dragMode = MODE_LONG_PRESS; //拖拽模式（点击或长按）
    // The drag starts longPressDelay - 170 ms after onShowPress; the default of 250 gives 80 ms.
    public long longPressDelay = ANIMATION_DURATION; //长按延时时间

    public DragSortGridView(Context context) {
        super(context);
        init();
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 拖动开始时处理的事件
     */
    private void startDrag(final int position) {
        // The grid cell stays INVISIBLE while its preview moves on the overlay, until UP or CANCEL
        // in handleDragTouch shows it again.
        selectedView = childList.get(position);

        // 覆盖层增加一个view（此时的dragView）
        dragView = LayoutInflater.from(getContext()).inflate(R.layout.publish_layout_media_preview, null);
        ImageView photo = dragView.findViewById(R.id.imageview_photo);
        // The default preview is a quarter of the screen width, less 32dp of margin and three 8dp
        // gaps. For example, a 1080px screen at density 3 gives (1080 - 96 - 72) / 4 = 228px.
        int defaultPicWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(32.0f) - DensityUtils.dpToPx(8.0f) * 3) / 4;
        int defaultPicHeight = defaultPicWidth;

        // A size set through setMediaWidthAndHeight replaces the default only when both values are
        // non-zero.
        if (this.mediaWidth != 0 && this.mediaHeight != 0) {
            defaultPicWidth = this.mediaWidth;
            defaultPicHeight = this.mediaHeight;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) photo.getLayoutParams();
        params.width = defaultPicWidth;
        params.height = defaultPicHeight;
        photo.setLayoutParams(params);
        dragView.findViewById(R.id.media_delete).setVisibility(GONE);
        // The preview shows the same data tag that identifies the cell, drawn with rounded
        // corners.
        Glide2.with(this)
                .load(selectedView.getTag(R.id.publish_key_data))
                .transform(new RoundedCornersTransformation(8))
                .into(photo);
        // The overlay entry takes the cell size, while the image inside it uses the size computed
        // above.
        overlayLayout.addView(dragView, itemWidth, itemHeight);
        overlayLayout.setVisibility(View.VISIBLE);
        selectedView.setVisibility(View.INVISIBLE);
        //将覆盖层的此view位置定为传入选中view位置
        final int[] originScreenLocation = new int[2];
        final int[] cacheScreenLocation = new int[2];

        selectedView.getLocationOnScreen(originScreenLocation);
        overlayLayout.getLocationOnScreen(cacheScreenLocation);
        // Subtracting the overlay's screen origin turns the cell's screen position into overlay
        // coordinates, so the preview starts exactly over the cell.
        dragView.setX(originScreenLocation[0] - cacheScreenLocation[0]);
        dragView.setY(originScreenLocation[1] - cacheScreenLocation[1]);
        dragView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300).start();
        if (dragSelectListener == null) {
            dragView.setScaleX(1.0f);
            dragView.setScaleY(1.0f);
        } else {
            // The listener gets the floating view at pickup so it can restyle it.
            dragSelectListener.onDragSelect(dragView);
        }
    }

    // This flag is true while message 291 is queued. A scroll, UP or CANCEL clears it and removes
    // the message, so moving the finger before the delay ends prevents the drag.
    public boolean pendingLongPress = false;
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // arg1 carries the cell position that onShowPress found.
            if (msg.what == 291) {
                dragging = true;
                dragPosition = msg.arg1;
                startDrag(dragPosition);
                pendingLongPress = false;
            }
            return false;
        }
    });

    // 监听手势（这里是滚动）
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if (pendingLongPress) {
                pendingLongPress = false;
                handler.removeMessages(291);
            }
            if (dragging && dragView != null) {
                // The first scroll of a drag seeds lastTouch from the down event e1, so the first
                // step covers all movement since the finger went down.
                if (lastTouch == null) {
                    lastTouch = new float[]{e1.getRawX(), e1.getRawY()};
                }
                // dx is the previous position minus the current one, so subtracting it moves the
                // preview with the finger. A finger moving 20px right gives dx = -20, and X grows
                // by 20.
                float dx = lastTouch[0] - e2.getRawX();
                float dy = lastTouch[1] - e2.getRawY();
                lastTouch[0] = e2.getRawX();
                lastTouch[1] = e2.getRawY();
                dragView.setX(dragView.getX() - dx);
                dragView.setY(dragView.getY() - dy);
                dragView.invalidate();
                int pos = getPositionAt(e2);
                // The list is reordered only when the finger is over a different cell that lies
                // inside the draggable range.
                if (pos != dragPosition && pos >= leadingCount && pos < itemCount - trailingCount) {
                    // 排除不可拖拽view
                    if (dragPosition < childList.size()) {
                        moveItem(dragPosition, pos);
                    }
                }
            }
            return true;
        }

        @Override
        public void onShowPress(final MotionEvent e) {
            // Only long-press mode arms a delayed start, and the parent is told not to intercept
            // so a scrolling container keeps out of this gesture.
            if (dragMode == MODE_LONG_PRESS) {
                getParent().requestDisallowInterceptTouchEvent(true);
                int position = getPositionAt(e);
                String tag = (String) childList.get(position).getTag(R.id.publish_key_data);
                // 排除不可拖拽类型
                if (position >= leadingCount && position < itemCount - trailingCount && !"publish_media_add".equals(tag)) {
                    Message msg = handler.obtainMessage(291, position, 0);
                    handler.sendMessageDelayed(msg,
                            longPressDelay - 170L);
                    pendingLongPress = true;
                }
            }
        }
    };

    /**
     * 移动view
     */
    private void moveItem(int from, int to) {
        // Each cell between the two positions shifts one slot toward the vacated one. Moving from
        // 5 to 2 shifts 2→3, 3→4 and 4→5; moving from 1 to 4 shifts 4→3, 3→2 and 2→1. The indices
        // here refer to childList before it is reordered below.
        if (from > to) {
            for (int i = to; i < from; i++) {
                animateShift(i, i + 1);
            }
        } else {
            for (int i = to; i > from; i--) {
                animateShift(i, i - 1);
            }
        }
        if (!orderChanged) {
            orderChanged = true;
        }
        // 拖拽后排序监听（传入变换前后index）
        Logger.e("from = " + from + " to = " + to);
        // The listener is called on every cell crossing, not just at drop, and receives the
        // indices before the move.
        if (dragListener != null) {
            dragListener.onDataModelMove(from, to);
        }
        if (childList.size() <= 1) return;
        if (to >= childList.size()) to = childList.size() - 1;
        // The grid's own children keep their order; the new order exists only in childList and in
        // the translated positions. dragPosition follows the view so the next onScroll compares
        // against its new slot.
        View v = childList.remove(from);
        childList.add(to, v);
        dragPosition = to;
    }

    /**
     * 移动后重新排序
     */
    private void animateShift(int from, int to) {
        // Does nothing with zero or one child, and from is clamped to the last index.
        if (childList.size() <= 1) return;
        if (from >= childList.size()) from = childList.size() - 1;
        View v = childList.get(from);
        //更改tag中位置
        int prevLeft = ((int[]) v.getTag(TAG_OFFSET))[0];
        int prevTop = ((int[]) v.getTag(TAG_OFFSET))[1];
        int leftDif = (int) (to % columnCount - from % columnCount) + prevLeft;
        int topDif = (int) (to / columnCount - from / columnCount) + prevTop;

        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, prevLeft,
                Animation.RELATIVE_TO_SELF, leftDif, Animation.RELATIVE_TO_SELF, prevTop,
                Animation.RELATIVE_TO_SELF, topDif);
        animation.setDuration(ANIMATION_DURATION);
        // Fill-after keeps the view at its translated spot. Starting from the stored offset stops
        // it from jumping back to its slot first.
        animation.setFillAfter(true);
        v.setTag(TAG_OFFSET, new int[]{leftDif, topDif});
        v.startAnimation(animation);
    }

    private void init() {
        Context context = getContext();

        gridLayout = new GridLayout(context);
        // This runs after every layout pass. It fills childList only while the list is empty,
        // because addItem registers views itself. For example, itemHeight 300 with 7 items in 3
        // columns gives 7 / 3 + 1 = 3 rows and a contentHeight of 900.
        gridLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (childList.isEmpty()) {
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    View child = gridLayout.getChildAt(i);
                    // Offsets and animations are reset so positions start from the grid's own
                    // layout.
                    child.setTag(TAG_OFFSET, new int[]{0, 0});
                    child.clearAnimation();
                    childList.add(child);
                }
                itemCount = gridLayout.getChildCount();
            }
            if (!childList.isEmpty()) {
                itemHeight = childList.get(0).getHeight();
            }
            itemWidth = itemHeight;
            if (itemCount % columnCount == 0) {
                contentHeight = itemHeight * itemCount / columnCount;
            } else {
                contentHeight = itemHeight * (itemCount / columnCount + 1);
            }
            // Until this is set, onTouchEvent consumes nothing.
            laidOut = true;
        });

        // Create an overlay layout
        overlayLayout = new FrameLayout(context);

        addView(gridLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // The overlay covers the whole window so the preview can move outside this view. The cast
        // requires the context to be an Activity.
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        // add an overlay layout
        decorView.addView(overlayLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, gestureListener);
        // The detector's own long press stays off; the drag starts from the delayed message sent
        // in onShowPress.
        gestureDetector.setIsLongpressEnabled(false);
        gridLayout.setColumnCount(columnCount);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every event from the children routes all touches through onTouchEvent, which
        // passes them on to the grid when no drag is active.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow removes the overlay, so it is added back on reattach. The parent
        // check avoids adding it a second time after init has already added it.
        if (overlayLayout.getParent() == null) {
            ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decorView.addView(overlayLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (overlayLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlayLayout.getParent()).removeView(overlayLayout);
        }
    }

    public GridLayout getmGridView() {
        return gridLayout;
    }

    /**
     * 增加view
     */
    public void addItem(View v, MarginLayoutParams params) {
        gridLayout.addView(v, params);
        itemCount = gridLayout.getChildCount();
        v.setTag(TAG_OFFSET, new int[]{0, 0});
        v.clearAnimation();
        childList.add(v);
    }

    public void removeAllItems() {
        gridLayout.removeAllViews();
        itemCount = 0;
        childList.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            // The external listener sees every event, but its return value is ignored.
            touchListener.onTouch(this, event);
        }
        // Before the first layout, or while the cells have no size, nothing is consumed, and
        // getPositionAt is never reached with zero sizes.
        if (!laidOut || itemHeight == 0) return false;
        // While dragging, cells receive no events, so they cannot be clicked.
        if (dragging) {
            handleDragTouch(event);
        } else {
            gridLayout.dispatchTouchEvent(event);
        }
        // The detector sees events in both states because it both arms the drag (onShowPress) and
        // moves it (onScroll).
        gestureDetector.onTouchEvent(event);

        // The end of a gesture clears lastTouch, so the next drag seeds from its own down event,
        // and it drops a start that has not fired yet.
        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            lastTouch = null;
            if (pendingLongPress) {
                pendingLongPress = false;
                handler.removeMessages(291);
            }
        }
        return true;
    }

    /**
     * 拖拽状态下的触摸事件处理
     */
    private void handleDragTouch(MotionEvent event) {
        switch (event.getAction()) {
            // In MODE_CLICK, dragging is not cleared on UP, so the next DOWN lands here and picks
            // up the cell under the finger with no delay.
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                int position = getPositionAt(event);
                // 排除不可拖拽view
                if (position >= leadingCount && position < itemCount - trailingCount) {
                    dragPosition = position;
                    startDrag(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Logger.e("DragSort ACTION = " + event.getAction());
                // On release, the cell becomes visible at its animated slot, the listener receives
                // the preview's final screen Y, and the overlay is emptied.
                if (selectedView != null) {
                    selectedView.setVisibility(VISIBLE);
                    if (dragSelectListener != null) {
                        int[] originScreenLocation = new int[2];
                        dragView.getLocationOnScreen(originScreenLocation);
                        dragSelectListener.onPutDown(selectedView, originScreenLocation[1]);
                    }
                }
                overlayLayout.removeAllViews();
                if (orderChanged) {
                    orderChanged = false;
                }
                if (dragMode == MODE_LONG_PRESS) dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move reports the preview's screen Y; the preview itself is repositioned in
                // onScroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (dragSelectListener != null) {
                    int[] location = new int[2];
                    dragView.getLocationOnScreen(location);
                    dragSelectListener.onDragMove(selectedView, location[1]);
                }
                break;
        }
    }

    // Maps the touch to a cell by integer division. With itemWidth 300 and 3 columns, a touch at
    // (650, 320) gives column 2, row 1, position 5. Results past the last cell are clamped to
    // itemCount - 1, and a null event gives 0. Both item sizes must be non-zero.
    public int getPositionAt(MotionEvent event) {
        int pos = 0;
        if (event != null) {
            int x = (int) event.getX();
            int column = x / itemWidth;
            int row = (int) (event.getY() + scrollOffset) / itemHeight;
            pos = column + row * columnCount;
            if (pos >= itemCount) pos = itemCount - 1;
        }
        return pos;
    }

    // startDrag reads these values to size the preview.
    public void setMediaWidthAndHeight(int w, int h) {
        mediaHeight = h;
        mediaWidth = w;
    }

    public void setNumColumns(int columnCount) {
        this.columnCount = columnCount;
        this.gridLayout.setColumnCount(columnCount);
    }

    public void setOnDragListener(OnDragListener l) {
        dragListener = l;
    }

    public void setOnDragSelectListener(OnDragSelectListener l) {
        dragSelectListener = l;
    }

    // The listener is stored and called from onTouchEvent instead of being registered through
    // View.
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        touchListener = l;
    }

    // Rebuilds childList in the grid's child order and clears every offset, so cells return to
    // their grid slots. dragPosition moves back by one if it now lies past the end. itemCount is
    // left as it is.
    public void setmChilds() {
        childList.clear();
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            View child = gridLayout.getChildAt(i);
            child.setTag(TAG_OFFSET, new int[]{0, 0});
            child.clearAnimation();
            childList.add(child);
        }
        if (dragPosition >= childList.size()) {
            dragPosition--;
        }
    }


    /**
     * 移除view
     */
    public void removeItem(String tag) {
        // Each child's data tag is compared with equals, so every child checked needs a non-null
        // tag. The list and count change only when the fade-out callback runs, and the loop stops
        // at the first match.
        for (View child : childList) {
            if (child.getTag(R.id.publish_key_data).equals(tag)) {
                AnimUtil.fadeOut(child, () -> {
                    gridLayout.removeView(child);
                    childList.remove(child);
                    itemCount = gridLayout.getChildCount();
                });
                break;
            }
        }
    }

    /**
     * 拖拽排序时回调数据位置变化
     */
    public interface OnDragListener {
        void onDataModelMove(int fromIndex, int toIndex);
    }

    // onDragSelect fires at pickup, onDragMove on each MOVE with the preview's screen Y, and
    // onPutDown at release with its final screen Y.
    public interface OnDragSelectListener {
        void onDragSelect(View selectView);

        void onDragMove(View selectView, float positionY);

        void onPutDown(View selectView, float positionY);
    }
}
