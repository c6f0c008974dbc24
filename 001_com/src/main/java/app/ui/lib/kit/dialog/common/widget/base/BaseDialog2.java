package app.ui.lib.kit.dialog.common.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog sheet at the bottom of the screen, as wide as the screen. Its content comes from
 * createContentView and is wired by setupViews once it exists. animateView, when given, is the view
 * the sheet belongs to.
 */
public abstract class BaseDialog2 extends Dialog {
    protected Context mContext;
    protected View animateView;
    private float backgroundAlpha = 1f;

    public BaseDialog2(Context context, View animateView) {
        super(context);
        this.mContext = context;
        this.animateView = animateView;
    }

    public abstract View createContentView(ViewGroup parent);

    public abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = createContentView(null);
        content.setAlpha(backgroundAlpha);
        setContentView(content);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setupViews();
    }

    /** How opaque the sheet is, from 0 to 1. */
    public void setBackgroundAlpha(float alpha) {
        this.backgroundAlpha = alpha;
    }

    public int toPixels(float dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
