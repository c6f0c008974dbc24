/*
 * Follows which item views of a RecyclerView are on screen and stamps each newly revealed one with
 * the current time, as a view tag under key_post_show_time. The constructor stores the list and
 * the flags, then registers one scroll listener, so tracking starts at construction with no
 * further call. On each scroll step the listener compares the values from m2 and q2 with
 * firstPosition and lastPosition. It updates firstView and lastView and, on any change, refills
 * visibleViews, which markShowTime later restamps in one pass. Scroll state changes separately
 * drive Glide2 calls on the list's context, gated by enabled.
 */
package app.exposure;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.user.R;

import app.glide.ext.Glide2;

import java.util.ArrayList;
import java.util.List;

/**
 * 埋点跟踪
 */
public class ExposureTracker {

    /**
     * 列表控件
     */
    public RecyclerView recyclerView;
    public View firstView;
    public View lastView;
    public boolean reportEnabled = false;
    /**
     * 标示是否初始化
     */
    public boolean initialized = false;
    /**
     * Both positions start at -1, so the first onScrolled call normally counts as a change: it
     * stamps an edge view and fills visibleViews.
     */
    public int firstPosition = -1;
    public int lastPosition = -1;
    public int itemCount = 0;
    /**
     * 当前列表所有可见view
     */
    public List<View> visibleViews = new ArrayList<>();
    /**
     * Refreshed on every onScrolled call from c0, as itemCount is from M.
     */
    public int scrollOffset = 0;
    public boolean pending;
    public boolean scrolling;
    public int visibleCount;
    /**
     * Static, so one value is shared by every tracker.
     */
    public static long exposureDelayMs = 2000;
    /**
     * Only onScrollStateChanged checks this flag; onScrolled keeps updating positions and tags
     * while it is false.
     */
    public boolean enabled = true;

    public boolean exposureEnabled = true;

    /**
     * 集成Tracker，用于处理列表事件
     *
     * @param recyclerView 要处理列表
     */
    public ExposureTracker(RecyclerView recyclerView, boolean reportEnabled, boolean exposureEnabled) {
        this.recyclerView = recyclerView;
        this.reportEnabled = reportEnabled;
        this.exposureEnabled = exposureEnabled;
        // Registering here means a tracker needs no start call, and each new tracker on the same
        // RecyclerView adds one more listener.
        addScrollListener();
    }

    /**
     * 滚动监听
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 滚动状态监听
             *
             * @param recyclerView
             * @param newState     0:静止，1:手指拖动，2:惯性滑动
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!enabled) {
                    return;
                }
                Context context = getRecyclerView(ExposureTracker.this).getContext();
                if (context == null) {
                    return;
                }
                // It is not safe to use this context to do image loading if activity was destroyed
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    return;
                }
                // States 0 and 1 make the same call to C, with exceptions printed and swallowed;
                // state 2 calls A; any other state does nothing.
                switch (newState) {
                    //静止状态
                    case 0:
                        try {
                            Glide2.with(context).C();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //手指拖动中
                    case 1:
                        try {
                            Glide2.with(context).C();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //惯性滑动中
                    case 2:
                        Glide2.with(context).A();
                        break;
                }
            }

            /**
             * 滚动距离监听
             *
             * @param recyclerView
             * @param dx 水平偏移量
             * @param dy 垂直偏移量
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires a LinearLayoutManager; any other layout manager makes every
                // scroll callback throw ClassCastException.
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).m2();
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).q2();
                itemCount = recyclerView.getLayoutManager().M();
                scrollOffset = recyclerView.getLayoutManager().c0();
                //dy>0表示数据向上滚动，小于0表示向下滚动
                if (dy > 0) {
                    //如果滚动第一个位置发送变化，取出可见item的第一个
                    if (first != firstPosition) {
                        firstView = getRecyclerView(ExposureTracker.this).getLayoutManager().L(0);
                    }
                    // Scrolling forward, the view taken at the end is the one stamped, and a null
                    // result from F is left untagged.
                    if (last != lastPosition) {
                        lastView = getRecyclerView(ExposureTracker.this).getLayoutManager().F(last);
                        //记录曝光开始时间
                        if (lastView != null) {
                            lastView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                    }
                } else {
                    //最后一个view
                    if (last != lastPosition) {
                        lastView = getRecyclerView(ExposureTracker.this).getLayoutManager().F(last);
                    }
                    // Any dy of 0 or less lands in this branch, including the 0,0 call
                    // RecyclerView makes after a layout pass, so there the view from L(0) is
                    // stamped rather than the last one.
                    if (first != firstPosition) {
                        firstView = getRecyclerView(ExposureTracker.this).getLayoutManager().L(0);
                        //记录可见时间
                        if (firstView != null) {
                            firstView.setTag(R.id.key_post_show_time, System.currentTimeMillis());
                        }
                    }
                }
                //如果第一个或者最后一个View可见位置发生了变化，首先更新lastPosition，重新添加所有可见数据
                if ((first != firstPosition) || (last != lastPosition)) {
                    firstPosition = first;
                    lastPosition = last;
                    // Rebuilt from scratch with one entry per position from first to last
                    // inclusive. For example, scrolling forward one item from 0..4 gives first 1
                    // and last 5, stamps the view from F(5) and refills the list with five
                    // entries; entries F returns as null stay in the list.
                    visibleViews.clear();
                    for (int i = firstPosition; i <= lastPosition; i++) {
                        visibleViews.add(getRecyclerView(ExposureTracker.this).getLayoutManager().F(i));
                    }
                }
            }
        });
    }

    /**
     * 对当前所有可见Item标记展示时间
     */
    public void markShowTime() {
        // Scrolling stamps only the view entering at one edge, so views already on screen get a
        // time only through this method; currentTimeMillis is read once per view and null entries
        // are skipped.
        for (int i = 0; i < visibleViews.size(); i++) {
            View view = visibleViews.get(i);
            if (view != null) {
                view.setTag(R.id.key_post_show_time, System.currentTimeMillis());
            }
        }
    }

    /**
     * These static helpers read or write a tracker's public fields; each setter returns the view
     * it just assigned.
     */
    public static boolean isEnabled(ExposureTracker ExposureTracker) {
        return ExposureTracker.enabled;
    }

    public static RecyclerView getRecyclerView(ExposureTracker ExposureTracker) {
        return ExposureTracker.recyclerView;
    }

    public static View getFirstView(ExposureTracker xExposureTracker) {
        return xExposureTracker.firstView;
    }

    public static View setFirstView(ExposureTracker xExposureTracker, View view) {
        return xExposureTracker.firstView = view;
    }

    public static View getLastView(ExposureTracker xExposureTracker) {
        return xExposureTracker.lastView;
    }

    public static View setLastView(ExposureTracker xExposureTracker, View view) {
        return xExposureTracker.lastView = view;
    }

    /**
     * Returns the live raw-typed list, not a copy, which onScrolled clears and refills whenever
     * the edge positions change.
     */
    public static List getVisibleViews(ExposureTracker xExposureTracker) {
        return xExposureTracker.visibleViews;
    }
}
