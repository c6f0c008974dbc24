/*
 * Turns a RecyclerView into a pager that always settles on whole pages one view-size long, using a
 * shared set of running offsets. Every onScrolled delta is added to totalX/totalY, and each
 * ACTION_DOWN records those totals as the gesture's start. A real fling, or the scroll going idle,
 * ends in onFling. That picks a target page and drives a ValueAnimator that scrolls the list
 * there. When the animation ends, the page index is reported to the listener. attachToRecyclerView
 * must run before any other call, and updateLayoutManager again whenever the layout manager
 * changes.
 */
package com.cynevel.android.detail.videoplay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;

import app.log.Logger;

public class PagingScrollHelper {
	public RecyclerView recyclerView = null;
	public PageScrollListener scrollListener = new PageScrollListener();
	public PageFlingListener flingListener = new PageFlingListener();
	/**
	 * Running scroll offsets built only from onScrolled deltas, assuming the list starts at offset
	 * 0; updateLayoutManager resets them.
	 */
	public int totalY = 0, totalX = 0;
	/**
	 * Offsets at the start of the current gesture, or at the last settled page; getStartPage
	 * divides these.
	 */
	public int startY = 0, startX = 0;
	public ORIENTATION orientation = ORIENTATION.HORIZONTAL;
	public ValueAnimator animator = null;
	public StartPositionTouchListener touchListener = new StartPositionTouchListener();
	public onPageChangeListener pageChangeListener;
	@Nullable
	public OrientationHelper verticalHelper;
	@Nullable
	public OrientationHelper horizontalHelper;

	public void setPageChangeListener(onPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	public void attachToRecyclerView(RecyclerView recyclerView) {
		if (recyclerView == null) {
			throw new IllegalArgumentException("recycleView must be not null");
		}
		this.recyclerView = recyclerView;
		// Installing all three listeners replaces any fling, scroll or touch listener the
		// RecyclerView already had.
		recyclerView.setOnFlingListener(flingListener);
		recyclerView.setOnScrollListener(scrollListener);
		recyclerView.setOnTouchListener(touchListener);
		updateLayoutManager();
	}

	/**
	 * Chooses the paging axis from the current layout manager and resets all offsets; with no
	 * layout manager it returns early and leaves the orientation unchanged.
	 */
	public void updateLayoutManager() {
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager == null) {
			return;
		}
		if (layoutManager.canScrollVertically()) {//判断是否可纵向滑动
			orientation = ORIENTATION.VERTICAL;
		} else if (layoutManager.canScrollHorizontally()) {//判断是否可横向滑动
			orientation = ORIENTATION.HORIZONTAL;
		} else {
			orientation = ORIENTATION.NULL;
		}
		// A running snap animation would keep scrolling by stale offsets, so it is stopped before
		// the counters are zeroed.
		if (animator != null) {
			animator.cancel();
		}
		startX = startY = 0;
		totalX = totalY = 0;
	}

	public class StartPositionTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Returning false leaves the touch to the RecyclerView; this listener only marks
				// where the gesture began.
				startY = totalY;
				startX = totalX;
			}
			return false;
		}
	}

	public class PageScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				if (orientation == ORIENTATION.NULL) {
					return;
				}
				int vX = 0, vY = 0;
				boolean move;
				if (orientation == ORIENTATION.VERTICAL) {//竖直方向
					// Move only past half a page; e.g. height 1000 and a drag from 0 to 600 gives
					// 600 > 500, so vY = 1000 and the next page is chosen.
					move = Math.abs(totalY - startY) <= recyclerView.getHeight() / 2 ? false : true;
					if (move) {
						vY = totalY - startY < 0 ? -1000 : 1000;//速度大于0滚动到下一个；小于0滚动到上一个
						vX = 0;
					}
				} else {//水平方向
					move = Math.abs(totalX - startX) <= recyclerView.getWidth() / 2 ? false : true;
					if (move) {
						vX = totalX - startX < 0 ? -1000 : 1000;
						vY = 0;
					}
				}
				// Also called with (0, 0) when the drag was too short, which snaps back to the
				// start page.
				flingListener.onFling(vX, vY);
			}
		}
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			totalY += dy;
			totalX += dx;
		}
	}

	public class PageFlingListener extends RecyclerView.OnFlingListener {
		@Override
		public boolean onFling(int velocityX, int velocityY) {
			if (orientation == ORIENTATION.NULL) {
				return false;
			}
			// The target page is counted from the gesture's start page, so one gesture moves at
			// most one page, whatever its velocity.
			int s = getStartPage();
			int startPoint = 0;
			int endPoint = 0;
			if (orientation == ORIENTATION.VERTICAL) {
				startPoint = totalY;
				if (velocityY < 0) {
					s--;
				} else if (velocityY > 0) {
					s++;
				}
				// Example: startY 2000 with height 1000 gives start page 2; a positive velocity
				// makes it 3, so the list animates from totalY to 3000.
				endPoint = s * recyclerView.getHeight();
			} else {
				startPoint = totalX;
				if (velocityX < 0) {
					s--;
				} else if (velocityX > 0) {
					s++;
				}
				endPoint = s * recyclerView.getWidth();
			}
			// Only the lower bound is clamped; paging back from page 0 would give -1 page, so the
			// target is held at 0.
			if (endPoint < 0) {
				endPoint = 0;
			}
			Logger.e("------onFling-----startPoint = " + startPoint + " endPoint = " + endPoint + " offsetY = " + totalY);
			// The animator is built once and reused; later flings cancel it and swap in new start
			// and end values.
			if (animator == null) {
				animator = new ValueAnimator();
				animator = ValueAnimator.ofInt(startPoint, endPoint);
				animator.setDuration(300);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						int animatedValue = (int) animation.getAnimatedValue();
						if (orientation == ORIENTATION.VERTICAL) {
							// Each frame scrolls by the gap between the animated value and the
							// running total, since scrollBy feeds onScrolled, which advances the
							// total.
							int dy = animatedValue - totalY;
							recyclerView.scrollBy(0, dy);
						} else {
							int dx = animatedValue - totalX;
							recyclerView.scrollBy(dx, 0);
						}
					}
				});
				animator.addListener(new AnimatorListenerAdapter() {
					private boolean cancelled;

					@Override
					public void onAnimationStart(Animator animation) {
						cancelled = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {
						cancelled = true;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// A cancelled run, for example one replaced by a newer fling, must not
						// report a page or move the start marks.
						if (cancelled) {
							return;
						}
						if (pageChangeListener != null) {
							pageChangeListener.onPageChange(getCurrentPage());
						}
						recyclerView.stopScroll();
						// The settled position becomes the start for the next gesture.
						startY = totalY;
						startX = totalX;
					}
				});
			} else {
				animator.cancel();
				animator.setIntValues(startPoint, endPoint);
			}
			animator.start();
			return true;
		}
	}

	private int getCurrentPage() {
		if (orientation == ORIENTATION.VERTICAL) {
			// Integer division floors to the page index; e.g. totalY 2999 with height 1000 gives
			// page 2.
			return totalY / recyclerView.getHeight();
		} else {
			return totalX / recyclerView.getWidth();
		}
	}

	private int getStartPage() {
		if (orientation == ORIENTATION.VERTICAL) {
			return startY / recyclerView.getHeight();
		} else {
			return startX / recyclerView.getWidth();
		}
	}

	public interface onPageChangeListener {
		void onPageChange(int index);
	}

	public enum ORIENTATION {
		HORIZONTAL, VERTICAL, NULL
	}

	/**
	 * Returns the attached child whose decorated center is nearest the layout's center, or null
	 * when nothing is laid out.
	 */
	private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
		int childCount = layoutManager.getChildCount();
		if (childCount == 0) {
			return null;
		}
		View closestChild = null;
		final int center;
		// With padding clipped, the center is taken inside the padded area; otherwise it is half
		// the full end extent.
		if (layoutManager.getClipToPadding()) {
			center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
		} else {
			center = helper.getEnd() / 2;
		}
		int absClosest = Integer.MAX_VALUE;

		for (int i = 0; i < childCount; i++) {
			final View child = layoutManager.getChildAt(i);
			int childCenter = helper.getDecoratedStart(child)
					+ (helper.getDecoratedMeasurement(child) / 2);
			int absDistance = Math.abs(childCenter - center);

			if (absDistance < absClosest) {
				absClosest = absDistance;
				closestChild = child;
			}
		}
		return closestChild;
	}
	
	public View findSnapView(RecyclerView.LayoutManager layoutManager) {
		if (layoutManager.canScrollVertically()) {
			return findCenterView(layoutManager, getVerticalHelper());
		} else if (layoutManager.canScrollHorizontally()) {
			return findCenterView(layoutManager, getHorizontalHelper());
		}
		return null;
	}
	
	/**
	 * Built lazily from the layout manager present at first use and cached after that.
	 */
	private OrientationHelper getVerticalHelper() {
		if (verticalHelper == null) {
			verticalHelper = OrientationHelper.createVerticalHelper(recyclerView.getLayoutManager());
		}
		return verticalHelper;
	}
	
	private OrientationHelper getHorizontalHelper() {
		if (horizontalHelper == null) {
			horizontalHelper = OrientationHelper.createHorizontalHelper(recyclerView.getLayoutManager());
		}
		return horizontalHelper;
	}
}
