package cn.talvafen.lib.sensetime.view.ultra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager in a RelativeLayout with an optional row of page dots: the focused page's dot is drawn
 * in the focus color or picture, the others in the normal one.
 */
public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {HORIZONTAL, VERTICAL}

    public enum Orientation {HORIZONTAL, VERTICAL}

    private final ViewPager viewPager;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;
    private boolean infiniteLoop;
    private Indicator indicator;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.invalidate();
                }
            }
        });
    }

    public void setScrollMode(ScrollMode scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public Indicator initIndicator() {
        disableIndicator();
        indicator = new Indicator(getContext());
        return indicator;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void disableIndicator() {
        if (indicator != null) {
            removeView(indicator);
            indicator = null;
        }
    }

    /** The page dots; its setters chain and build() places it in the pager. */
    public class Indicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Orientation orientation = Orientation.HORIZONTAL;
        private int focusColor = Color.WHITE;
        private int normalColor = Color.GRAY;
        private Drawable focusDrawable;
        private Drawable normalDrawable;
        private int radius = 8;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private final int[] margin = new int[4];

        Indicator(Context context) {
            super(context);
        }

        public Indicator setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Indicator setFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        public Indicator setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Indicator setFocusResId(int focusResId) {
            this.focusDrawable = ContextCompat.getDrawable(getContext(), focusResId);
            return this;
        }

        public Indicator setNormalResId(int normalResId) {
            this.normalDrawable = ContextCompat.getDrawable(getContext(), normalResId);
            return this;
        }

        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Indicator setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Indicator setMargin(int left, int top, int right, int bottom) {
            margin[0] = left;
            margin[1] = top;
            margin[2] = right;
            margin[3] = bottom;
            return this;
        }

        public void build() {
            int count = count();
            int along = count * radius * 4;
            boolean horizontal = orientation == Orientation.HORIZONTAL;
            LayoutParams params = new LayoutParams(horizontal ? along : radius * 2, horizontal ? radius * 2 : along);
            params.setMargins(margin[0], margin[1], margin[2], margin[3]);
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            params.addRule(vertical == Gravity.TOP ? ALIGN_PARENT_TOP : vertical == Gravity.BOTTOM ? ALIGN_PARENT_BOTTOM : CENTER_VERTICAL);
            int side = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            params.addRule(side == Gravity.LEFT ? ALIGN_PARENT_LEFT : side == Gravity.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
            if (getParent() == null) {
                UltraViewPager.this.addView(this, params);
            } else {
                setLayoutParams(params);
            }
        }

        private int count() {
            return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int current = viewPager.getCurrentItem();
            for (int i = 0; i < count(); i++) {
                int centre = radius * 2 + i * radius * 4;
                int x = orientation == Orientation.HORIZONTAL ? centre : radius;
                int y = orientation == Orientation.HORIZONTAL ? radius : centre;
                Drawable drawable = i == current ? focusDrawable : normalDrawable;
                if (drawable != null) {
                    drawable.setBounds(x - radius, y - radius, x + radius, y + radius);
                    drawable.draw(canvas);
                } else {
                    paint.setColor(i == current ? focusColor : normalColor);
                    canvas.drawCircle(x, y, radius, paint);
                }
            }
        }
    }
}
