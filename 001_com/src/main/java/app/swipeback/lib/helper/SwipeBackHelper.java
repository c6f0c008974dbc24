package app.swipeback.lib.helper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.example.libswipebacklayout.SwipeBackLayout;

/**
 * Gives an activity a SwipeBackLayout: init in onCreate, onPostCreate once the content is set.
 */
public class SwipeBackHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;
    private Drawable contentBackground;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The window turns transparent so the activity below shows while the content slides; the
     * content keeps the theme's window background.
     */
    public void init() {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        contentBackground = a.getDrawable(0);
        a.recycle();
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0).setBackground(contentBackground);
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
