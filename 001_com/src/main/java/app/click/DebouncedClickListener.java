/*
 * Routes a click that comes less than 300 ms after the previous one to onDoubleClick, and any
 * other click to onSingleClick.
 */
package app.click;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final long DOUBLE_CLICK_INTERVAL = 300;

    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();

        if (clickTime - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }

        // Updated after dispatch, so clicks at 0, 200 and 400 ms give single, double, double.
        lastClickTime = clickTime;
    }

    public abstract void onDoubleClick(View v);

    public abstract void onSingleClick(View v);
}
