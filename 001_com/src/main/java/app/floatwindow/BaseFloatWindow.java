package app.floatwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A small window floating over an activity's content: the view that createFloatView makes with the
 * window is kept; start adds it, dismissFloatView takes it off again. canShow and isSending are the
 * publish's state that main and publish set: MainActivity clears canShow on resume while no post waits to be
 * sent, and isSending tells that a post is being sent. Neither keeps a window such as the music player from
 * starting.
 */
public abstract class BaseFloatWindow {
    public static boolean canShow = true;
    public static boolean isSending = false;

    public final Activity activity;
    /** The user closed the window: it stays closed until the window is asked back. */
    public boolean userClosed;
    private View floatView;

    public BaseFloatWindow(Activity activity) {
        this.activity = activity;
        this.floatView = createFloatView();
    }

    protected abstract View createFloatView();

    /** After the view is added to the activity. */
    protected abstract void onAttach();

    /** After the view is taken off. */
    protected abstract void onDetach();

    /** After dismissFloatView took the view off. */
    protected abstract void onDismiss();

    protected abstract void onLogoChanged(View logoView, boolean animate, boolean reset, float scale);

    protected abstract void resetLogoView(int position, View logoView);

    /** The user's close. */
    protected void closeByUser() {
        userClosed = true;
        dismissFloatView();
    }

    protected void resume() {
        userClosed = false;
    }

    protected void onKeyboardVisibilityChanged(boolean visible) {
    }

    public boolean isRunning() {
        return floatView != null && floatView.getParent() != null;
    }

    public void start() {
        if (isRunning() || activity.isFinishing()) {
            return;
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView);
        onAttach();
    }

    public void dismissFloatView() {
        if (isRunning()) {
            release();
            onDismiss();
        }
    }

    /** Takes the view off the activity. */
    public void release() {
        if (isRunning()) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            onDetach();
        }
    }
}
