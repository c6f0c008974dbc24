/*
 * Snaps a RecyclerView with a LinearLayoutManager (GridLayoutManager included) so the item nearest
 * the list's center settles there, and pads the first and last rows or columns so edge items can
 * also reach the center. attachToRecyclerView adds an item decoration, a scroll listener and a
 * child attach listener. The decoration takes each item's offsets from computeItemRect and stores
 * the rect on the view, where findCenterView later reads it. attachedViews mirrors the attached
 * children, and each one is reported with its signed distanceToCenter to itemScrolledListener when
 * the list scrolls or goes idle.
 */
package app.sensetime.launch.snap;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.ui.page.launch.helper.LinearCenterSnapItemScrolledListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

import java.util.ArrayList;
import java.util.List;

public class CenterSnapHelper extends LinearSnapHelper {

    public RecyclerView recyclerView;
    @Nullable
    public OrientationHelper verticalHelper;
    @Nullable
    public OrientationHelper horizontalHelper;
    /**
     * Built for the layout manager's own orientation in attachRecyclerView; getCenterPosition and
     * getItemPadding use it, while findSnapView uses the cached per-axis helpers above.
     */
    public OrientationHelper orientationHelper;
    /**
     * Filled and emptied by attachListener in attach order, and cleared on detach; these are the
     * views passed to notifyVisibleItems.
     */
    public List<View> attachedViews = new ArrayList<>();
    /**
     * Number of items per row or column; stays 1 for a plain LinearLayoutManager and is the
     * divisor in isInFirstSpan and isInLastSpan.
     */
    public int spanCount = 1;
    public LinearCenterSnapItemScrolledListener itemScrolledListener;
    public LinearLayoutManager layoutManager;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Starting at Integer.MAX_VALUE makes the first onScrolled call always notify.
        private int lastX = Integer.MAX_VALUE;
        private int lastY = Integer.MAX_VALUE;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyVisibleItems();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Notifies only when the scroll delta differs from the previous call, so a run of
            // identical deltas reports once.
            if (lastX != dx || lastY != dy) {
                notifyVisibleItems();
                lastX = dx;
                lastY = dy;
            }
        }
    };

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            attachedViews.add(view);

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            attachedViews.remove(view);
        }
    };

    /**
     * Does nothing until the helper is attached and a listener is set.
     */
    private void notifyVisibleItems() {
        if (layoutManager == null || orientationHelper == null || itemScrolledListener == null) {
            return;
        }

        for (View view : attachedViews) {
            itemScrolledListener.onVisibleItemViewScrolled(view, distanceToCenter(view));
        }
    }

    /**
     * Measures only a view that has never been measured, with no extra used width or height.
     */
    private void measureIfNeeded(View view) {
        if (view.getMeasuredHeight() == 0 && view.getMeasuredWidth() == 0) {
            layoutManager.measureChildWithMargins(view, 0, 0);
        }
    }

    /**
     * With clip-to-padding the center is the padded start plus half the usable space, e.g. start
     * 20 and total space 1000 give 520; otherwise it is half of the end coordinate.
     */
    private int getCenterPosition() {
        return layoutManager.getClipToPadding() ? orientationHelper.getStartAfterPadding() + orientationHelper.getTotalSpace() / 2 : orientationHelper.getEnd() / 2;
    }

    /**
     * Throws IllegalStateException unless the layout manager is a LinearLayoutManager, so a layout
     * manager must be set before attaching.
     */
    private void attachRecyclerView(RecyclerView recyclerView) throws IllegalStateException {

        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("An instance of LinearLayoutManager should be set.");
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            spanCount = 1;
        }
        this.layoutManager = layoutManager;
        orientationHelper = OrientationHelper.createOrientationHelper(layoutManager, layoutManager.getOrientation());

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (orientationHelper == null) {
                    return;
                }

                Rect rect = computeItemRect(view);
                outRect.set(rect);

                // Stores the offsets on the view so findCenterView can add the first span's left
                // offset when locating that item's center.
                view.setTag(R.id.item_view_rect, rect);
            }
        });
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /**
     * Returns the child whose center lies closest to the list center, or null with no children; on
     * equal distances the earlier child wins.
     */
    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) return null;

        View closestView = null;
        int distanceToCenter = Integer.MAX_VALUE;
        int center = layoutManager.getClipToPadding() ? helper.getStartAfterPadding() + helper.getTotalSpace() / 2 : helper.getEnd() / 2;

        for (int i = 0; i < childCount; i++) {

            View view = layoutManager.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = layoutParams.getViewAdapterPosition();

            int currentViewCenter = 0;

            // First-span items add their stored decoration left offset to the start; last-span
            // items use the undecorated width; all others use the decorated start and size.
            if (isInFirstSpan(position)) {
                Rect rect = (Rect) view.getTag(R.id.item_view_rect);
                currentViewCenter = helper.getDecoratedStart(view) + (view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin) / 2 + (rect == null ? 0 : rect.left);
            } else if (isInLastSpan(position)) {
                int startPosition = helper.getDecoratedStart(view);
                currentViewCenter = startPosition + (view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin) / 2;
            } else {
                currentViewCenter = helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2;
            }

            int distanceToCurrentViewCenter = Math.abs(currentViewCenter - center);

            // Strict less-than keeps the first of equally distant children, e.g. distances 40 and
            // 40 keep the first.
            if (distanceToCurrentViewCenter < distanceToCenter) {
                closestView = view;
                distanceToCenter = distanceToCurrentViewCenter;
            }
        }

        return closestView;
    }

    /**
     * Returns the leading or trailing offset that centers the item: center position minus half its
     * decorated size, e.g. center 540 and size 200 give 440.
     */
    private int getItemPadding(View view) {
        Boolean firstMeasure = (Boolean) view.getTag(R.id.view_first_measure);

        // The tag tracks a first measurement: null means not yet measured, TRUE means measuring is
        // in progress, FALSE means done.
        if (firstMeasure == null) {
            view.setTag(R.id.view_first_measure, Boolean.TRUE);
            measureIfNeeded(view);
            view.setTag(R.id.view_first_measure, Boolean.FALSE);
        } else if (firstMeasure) {
            view.setTag(R.id.view_first_measure, Boolean.FALSE);
            return 0;
        }

        return getCenterPosition() - orientationHelper.getDecoratedMeasurement(view) / 2;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * True when the position falls in the last row or column, e.g. spanCount 2 and 5 items make
     * only position 4 last, while 6 items make positions 4 and 5 last.
     */
    private boolean isInLastSpan(int position) {
        return (position) / spanCount == (layoutManager.getItemCount() - 1) / spanCount;
    }

    /**
     * True for the positions 0 to spanCount - 1.
     */
    private boolean isInFirstSpan(int position) {
        return (position) / spanCount == 0;
    }

    /**
     * Signed distance from the view's margin-inclusive center to the list center along the field
     * layoutManager's scroll axis; positive means past the center, e.g. left 400, right 600 and
     * center 540 give -40. A null view gives 0.
     */
    public int distanceToCenter(View targetView) {
        if (targetView == null) return 0;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();
        int currentViewCenter = 0;

        if (layoutManager.canScrollHorizontally()) {
            currentViewCenter = (targetView.getLeft() - layoutParams.leftMargin + targetView.getRight() + layoutParams.rightMargin) / 2;
            currentViewCenter = currentViewCenter - getCenterPosition();
        } else {
            currentViewCenter = (targetView.getTop() - layoutParams.topMargin + targetView.getBottom() + layoutParams.bottomMargin) / 2;
            currentViewCenter = currentViewCenter - getCenterPosition();
        }

        return currentViewCenter;
    }

    /**
     * Uses the layout manager captured at attach time, so the helper must be attached first.
     */
    public View getCenterView() {
        return findSnapView(layoutManager);
    }

    /**
     * Builds the decoration offsets for one item from its adapter position; only first-span and
     * last-span items receive padding.
     */
    public Rect computeItemRect(View view) {
        Rect rect = new Rect(0, 0, 0, 0);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        int position = layoutParams.getViewAdapterPosition();

        // Under canScrollHorizontally() the first span is padded on the left and the last on the right. Under canScrollVertically() top
        // and bottom are used instead. Middle items get an empty rect.
        if (layoutManager.canScrollHorizontally()) {

            if (isInFirstSpan(position)) {
                // 让第一列处于中间
                rect.set(getItemPadding(view), 0, 0, 0); // 项目位于中心
            } else if (isInLastSpan(position)) {
                rect.set(0, 0, getItemPadding(view), 0); // 项目位于中心
            }

            // The center view is reported on every offset pass under canScrollHorizontally() only.
            itemScrolledListener.onCenterView(findSnapView(layoutManager));
        } else if (layoutManager.canScrollVertically()) {
            if (isInFirstSpan(position)) {
                // 保持第一排位于中间
                rect.set(0, getItemPadding(view), 0, 0); // 项目位于中心
            } else if (isInLastSpan(position)) {
                rect.set(0, 0, 0, getItemPadding(view)); // 项目位于中心
            }
        }

        return rect;
    }

    /**
     * The distance is passed as the x delta only, so this scrolls along the horizontal axis alone.
     */
    public void scrollToView(View targetView) {
        recyclerView.smoothScrollBy(distanceToCenter(targetView), 0);
    }

    public void setItemScrolledListener(LinearCenterSnapItemScrolledListener itemScrolledListener) {
        this.itemScrolledListener = itemScrolledListener;
    }

    /**
     * Removes the listeners this class added and forgets the tracked views.
     */
    private void detachRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeOnChildAttachStateChangeListener(attachListener);
        attachedViews.clear();
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {

        // Re-attaching to the same RecyclerView, or passing null twice, is a no-op.
        if (this.recyclerView == recyclerView) {
            return;
        }

        if (this.recyclerView != null) {
            detachRecyclerView(this.recyclerView);
        }

        // Any exception from super.attachToRecyclerView is dropped, so the field below is still assigned and the
        // listeners still attach.
        try {
            super.attachToRecyclerView(recyclerView);
        } catch (Exception e) {
            // 忽略异常
        }
        this.recyclerView = recyclerView;

        // Passing null only detaches the previous RecyclerView and adds nothing.
        if (recyclerView != null) {
            attachRecyclerView(recyclerView);
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View view) {
        int[] out = new int[2];
        // This cast requires the item_view_position tag to be set on the view; a missing tag fails
        // when unboxing.
        int position = (int) view.getTag(R.id.item_view_position);

        int distanceToCurrentViewCenter = distanceToCenter(view);

        // Only the axis that canScrollHorizontally() or canScrollVertically() selects gets the distance. The other stays 0.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCurrentViewCenter;
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCurrentViewCenter;
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // canScrollVertically() is checked before canScrollHorizontally(). With neither, null is returned. Helpers are created once and
        // cached per axis.
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        }
        return null;
    }
}
