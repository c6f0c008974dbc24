package com.cynevel.android.planet.view.tagcloud;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.planet.tagcloud.TagCloud;
import app.planet.tagcloud.TagPoint;

/**
 * The planet's users as tags on a turning sphere (TagCloud places and turns them): each tag is
 * the adapter's view at its point, scaled by depth; a tap selects it.
 */
public class TagCloudView extends ViewGroup {
    public interface OnTagClickListener {
        void onItemClick(ViewGroup parent, View view, int position);
    }

    /** Degrees the sphere turns about x and y every frame. */
    private static final float STEP = 0.3f;
    private final TagCloud tagCloud = new TagCloud();
    private final List<View> drawOrder = new ArrayList<>();
    private TagsAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private boolean rotating = true;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            tagCloud.update();
            requestLayout();
            postOnAnimation(this);
        }
    };

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
        tagCloud.setRotationX(STEP);
        tagCloud.setRotationY(STEP);
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataSetChanged(this::buildTags);
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void pauseRotate() {
        rotating = false;
        removeCallbacks(turn);
    }

    public void resumeRotate() {
        removeCallbacks(turn);
        rotating = true;
        if (isAttachedToWindow()) {
            postOnAnimation(turn);
        }
    }

    private void buildTags() {
        removeAllViews();
        List<TagPoint> points = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View view = adapter.createView(getContext(), i, this);
            TagPoint point = new TagPoint(i, 0, adapter.getPositionGroup(i));
            point.setView(view);
            points.add(point);
            view.setOnClickListener(v -> {
                adapter.onItemSelected(v, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onItemClick(this, v, position);
                }
            });
            addView(view);
        }
        tagCloud.setTagList(points);
        tagCloud.setRadius(radius());
        tagCloud.create(true);
        requestLayout();
    }

    private int radius() {
        return Math.max(1, Math.min(getWidth(), getHeight()) * 2 / 5);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tagCloud.setRadius(radius());
        tagCloud.create(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        drawOrder.clear();
        for (TagPoint point : tagCloud.getTagList()) {
            View view = point.getView();
            int left = (r - l) / 2 + (int) point.getScreenX() - view.getMeasuredWidth() / 2;
            int top = (b - t) / 2 + (int) point.getScreenY() - view.getMeasuredHeight() / 2;
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            adapter.applyScale(view, point.getScale());
            drawOrder.add(view);
        }
        // The list comes sorted nearest last; a higher tip weight moves a tag above the rest.
        Collections.sort(drawOrder, (a, c) -> Integer.compare(weight(a), weight(c)));
        invalidate();
    }

    private int weight(View view) {
        return adapter.getTipWeight(view, indexOfChild(view));
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return drawOrder.size() == childCount ? indexOfChild(drawOrder.get(drawingPosition)) : drawingPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotating) {
            postOnAnimation(turn);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
