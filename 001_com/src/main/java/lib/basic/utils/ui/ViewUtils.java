package lib.basic.utils.ui;

import android.view.View;

import app.rx.consumer.RxUtils;
import io.reactivex.functions.Consumer;

/** Small view helpers: one click listener for several views, and work run on the main thread. */
public class ViewUtils {
    public static void setOnClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public static void runOnUiThread(Consumer<Boolean> action) {
        RxUtils.emitTrue(action);
    }
}
