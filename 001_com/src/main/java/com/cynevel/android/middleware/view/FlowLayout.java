/*
 * Places children left to right and starts a new row when the next child plus its horizontal
 * margins would pass the width inside the left and right padding. onMeasure measures the children
 * and adds up the height of the tallest child in each row. When maxLine is positive, it stops once
 * maxLine rows have wrapped, and it fixes its own height to that sum plus vertical padding.
 * onLayout repeats the same wrapping on the measured sizes, stores the rows and their heights in
 * the shared lists, and places each child at its row's top, offset by its margins.
 */
package com.cynevel.android.middleware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Filled by each onLayout and matched to lineHeights by index; both are cleared first, so they
     * stay empty until the first layout pass.
     */
    public final List<List<View>> rows = new ArrayList<>();
    public final List<Integer> lineHeights = new ArrayList<>();
    /**
     * A positive value caps the rows counted in onMeasure; -1 or any value of 0 or less means no
     * cap.
     */
    public int maxLine=-1;
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 返回这一组控件行数
     * @return 总行数
     */
    public int getLines() {
        // Returns 0 before the first layout and at least 1 afterwards, because the final row is
        // always added even when it is empty.
        return rows.size();
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        lineHeights.clear();
        //计算所有控件能占多宽的面积（控件宽 + LP 的外边距）
        int width = getWidth();
        int lineWidth = 0;// 行宽
        int lineHeight = getPaddingTop();// 行高（首行至少为顶部内边距）
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int maxContentWidth = width - paddingLeft - paddingRight;
        // 当前子组件实际能占用的最大宽度（去除左右 padding）
        // 一行可以放下的所有组件
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            // 子组件占用空间（含外边距）
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childActualWidth = childWidth + cParams.leftMargin + cParams.rightMargin;
            int childActualHeight = childHeight + cParams.topMargin + cParams.bottomMargin;
            // 累加当前行已用宽度，再加下一个组件,不能超出最大布局面积，否则换行
            if (childActualWidth + lineWidth > maxContentWidth) {
                // 换行
                lineHeights.add(lineHeight);// 保存行高
                // A child wider than the whole content width wraps even from an empty row, which
                // leaves an empty row with its recorded height.
                rows.add(lineViews);// 保存之前这一行所有控件
                // 开始记录下一行的内容
                lineHeight = childActualHeight;
                lineWidth = 0;
                lineViews = new ArrayList<>();// 换行 新建记录下一行内容
            }
            // 累加当前行已用宽度，加上空间为child宽度和两侧外边距
            lineWidth += childActualWidth;
            lineHeight = Math.max(lineHeight, childActualHeight);
            lineViews.add(child);
        }
        // 最后一行保存
        lineHeights.add(lineHeight);
        rows.add(lineViews);
        // 定位所有子组件（在流动阵列中排布位置）
        int startX = paddingLeft;
        int startY = getPaddingTop();
        for (int i = 0, rowCount = rows.size(); i < rowCount; i++) {
            lineViews = rows.get(i);
            lineHeight = lineHeights.get(i);
            // 定位一行中的所有子组件
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children were still grouped into rows by measured size above, but they are
                // skipped here and do not advance x.
                if (child.getVisibility() ==View.GONE) {
                    continue;
                }
                MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
                // 计算定位坐标
                int lc = startX + cParams.leftMargin;
                int tc = startY + cParams.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                startX += child.getMeasuredWidth() + cParams.leftMargin + cParams.rightMargin;
            }
            startY += lineHeight;
            startX = paddingLeft;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 控件可用宽度（去除左右内边距）
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int maxContentWidth = widthSpecSize - paddingLeft - paddingRight;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // 父容器给出的高度
        int maxAllowHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int cCount = getChildCount();
        // 已换行的次数
        int lineCount = 0;
        // 自身宽高
        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < cCount; i++) {
            // 测量
            View child = getChildAt(i);
            // Checked before measuring, so after maxLine wraps the remaining children go
            // unmeasured. Example: content width 100, children 60 wide, maxLine 2: child 0 fills
            // row 1, child 1 wraps (count 1), child 2 wraps (count 2), child 3 breaks; height
            // covers two rows and the row opened by child 2 is not added, also when child 2 is
            // the last.
            if (maxLine > 0 && lineCount == maxLine) {
                break;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 子控件宽高
            MarginLayoutParams cParams = (MarginLayoutParams) child.getLayoutParams();
            // 占用空间（含外部边距）
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childActualWidth = childWidth + cParams.leftMargin + cParams.rightMargin;
            int childActualHeight = childHeight + cParams.topMargin + cParams.bottomMargin;
            // 累加当前行已用宽度，再加下一个组件,不能超出最大布局面积，否则换行
            int newLineWidth = lineWidth + childActualWidth;
            if (newLineWidth > maxContentWidth) {
                // 累计成功保存数据
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineCount++;
                // 新行先放入当前组件
                lineWidth = childActualWidth;
                lineHeight = childActualHeight;
            } else {
                // 当前行，空间够大
                // lineWidth 累加组件宽度
                lineWidth = newLineWidth;
                lineHeight = Math.max(lineHeight, childActualHeight);
            }
            // The last child closes its row because no later child will trigger a wrap, unless
            // that row is past maxLine; with no children the height is just the vertical padding.
            if (i == cCount - 1 && (maxLine <= 0 || lineCount < maxLine)) {
                // 最后一个组件，强制累计一行的数据
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        height += this.getPaddingTop() + this.getPaddingBottom();
        // Height is made exact whatever the parent's mode, while width goes to View.onMeasure with
        // the parent's own spec.
        int heightMeasureSpecAdjust = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpecAdjust);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets XML children carry margins; both passes cast every child's params to
        // MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }
}
