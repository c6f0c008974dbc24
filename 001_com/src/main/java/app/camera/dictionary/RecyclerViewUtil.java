/*
 * Helpers that give a RecyclerView item animators and scroll it to an adapter position.
 * smartScrollTo compares the target with the layout positions of the first and last attached
 * children. It then uses scrollToPosition, or scrollToOffset to align an already attached target
 * with the top edge. scrollToOffset posts its work so that it reads children only after the
 * current message finishes.
 */
package app.camera.dictionary;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import jp.wasabeef.recyclerview.animators.ScaleInAnimator;

/**
 * RecyclerView 工具类
 */
public class RecyclerViewUtil {

    /**
     * 设置条目动画及其时长
     *
     * @param recyclerView RecyclerView实例
     */
    public static void applyFadeAnimator(RecyclerView recyclerView) {
        // Items fade in and out over 300 ms; change and move keep the animator's defaults.
        FadeInAnimator animator = new FadeInAnimator();
        animator.setAddDuration(300);
        animator.setRemoveDuration(300);
        recyclerView.setItemAnimator(animator);
    }

    /**
     * 应用自定义动画效果
     *
     * @param recyclerView RecyclerView实例
     */
    public static void applyCustomAnimator(RecyclerView recyclerView) {
        // Additions scale in over 500 ms, while removal, change and move each take 300 ms.
        ScaleInAnimator animator = new ScaleInAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(300);
        animator.setChangeDuration(300);
        animator.setMoveDuration(300);
        recyclerView.setItemAnimator(animator);
    }

    /**
     * 滚动到指定位置并应用偏移
     *
     * @param recyclerView RecyclerView实例
     * @param targetPosition 目标位置
     */
    public static void scrollToOffset(RecyclerView recyclerView, int targetPosition) {
        recyclerView.post(() -> {
            // 获取第一个可见项的位置
            int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            // For target 12 with first visible 10, the offset is 2. Child 2's top, say 180 px, is
            // scrolled by, which lifts that item to the top edge.
            int offsetToScroll = targetPosition - firstVisibleItemPosition;
            
            // Targets that are not attached when the runnable runs are ignored, so no scroll
            // happens.
            if (offsetToScroll >= 0 && offsetToScroll < recyclerView.getChildCount()) {
                int offsetPixels = recyclerView.getChildAt(offsetToScroll).getTop();
                recyclerView.scrollBy(0, offsetPixels);
            }
        });
    }

    /**
     * 智能滚动到指定位置
     *
     * @param recyclerView RecyclerView实例
     * @param position 目标位置
     */
    public static void smartScrollTo(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return;
        }
        
        // This counts attached child views, not adapter items, so it is zero before the first
        // layout.
        int itemCount = recyclerView.getChildCount();
        if (itemCount == 0) {
            return;
        }
        
        int firstVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisible = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(itemCount - 1));
        
        // Above the visible range, scrollToPosition alone brings the item into view, with no top
        // alignment.
        if (position < firstVisible) {
            // 目标在可见区域上方
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            // 在可见区域内，直接滚动
            scrollToOffset(recyclerView, position);
        } else {
            // 目标在可见区域下方
            recyclerView.scrollToPosition(position);
            // The posted scrollToOffset aligns the target with the top only if it is among the
            // attached children when the runnable runs.
            scrollToOffset(recyclerView, position);
        }
    }

    /**
     * 清除动画效果
     *
     * @param recyclerView RecyclerView实例
     */
    public static void clearItemAnimator(RecyclerView recyclerView) {
        // With no animator, adapter changes apply instantly.
        recyclerView.setItemAnimator(null);
    }
}
