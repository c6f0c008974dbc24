/*
 * Base for a levitating-window provider. inflateLevitateView stores the context and window and
 * inflates getLayoutId() into the given parent, while attach and detach track the current
 * activity. Subclasses supply only the layout id. The other overrides return fixed answers:
 * horizontal alignment and dragging allowed, dismiss view not hidden, show not intercepted. The
 * page and touch hooks do nothing.
 */
package i.x.a.k.levitate;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cynevel.android.middleware.levitatewindow.ILevitateProvider;
import com.cynevel.android.middleware.levitatewindow.LevitateWindow;

import androidx.annotation.NonNull;

public abstract class BaseLevitateProvider implements ILevitateProvider {
    public Activity activity;
    public Context context;
    public LevitateWindow levitateWindow;
    public View view;

    @Override
    public boolean alignHorizontal() {
        return true;
    }

    public abstract int getLayoutId();

    @Override
    public boolean hideDismissView() {
        return false;
    }

    @Override
    public boolean interceptLevitateShow() {
        return false;
    }

    @Override
    public void inflateLevitateView(Context context, ViewGroup viewGroup, LevitateWindow levitateWindow) {
        this.context = context;
        this.levitateWindow = levitateWindow;
        // With a non-null parent, LayoutInflater attaches the inflated layout and returns the
        // parent itself, so view then holds the ViewGroup rather than the layout's root.
        this.view = LayoutInflater.from(context).inflate(getLayoutId(), viewGroup);
    }

    @Override
    public boolean isAllowDrag() {
        return true;
    }

    @Override
    public void onAttachToActivity(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetachFromActivity(@NonNull Activity activity) {
        this.activity = null;
    }

    public void onTouchOutside(MotionEvent motionEvent) {
    }

    public void addBlackPage(@NonNull String page) {
    }

    public void removeBlackPage(@NonNull String page) {
    }

    /**
     * Needs context, which only inflateLevitateView sets; for example 8 dp at density 2.0 rounds
     * to 16 px.
     */
    public int dpToPx(int dp) {
        return Math.round(((float) dp) * this.context.getResources().getDisplayMetrics().density);
    }

    public Activity getActivity() {
        return this.activity;
    }

    public Context getContext() {
        return this.context;
    }

    public View getView() {
        return this.view;
    }
}
