package cn.talvafen.android.lib.common.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds down on the main thread: told count - 1 at once, then one less each second, and
 * finished when it reaches 0.
 */
public class CountDown {

    public interface CountDownListener {
        void onTick(int current);

        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int count;
    private final CountDownListener listener;
    private int current;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            current--;
            if (current <= 0) {
                listener.onFinish();
                return;
            }
            listener.onTick(current);
            handler.postDelayed(this, 1000);
        }
    };

    public CountDown(int count, CountDownListener listener) {
        this.count = count;
        this.listener = listener;
    }

    public void start() {
        stop();
        current = count;
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
