/*
 * A Handler that holds its target only through a weak reference, so queued messages don't keep the
 * target alive. handleMessage drops a message once the target has been collected; otherwise it
 * routes MSG_FIRST, MSG_SECOND and any other code to one of three empty hooks that subclasses
 * override.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用的handler
 */
public class WeakHandler<T> extends Handler {

    public WeakReference<T> reference;
    public static final int MSG_FIRST = 0x10000001;
    public static final int MSG_SECOND = 0x10000002;



    public void sendSecond() {
        sendEmptyMessage(MSG_SECOND);
    }
    public void sendFirst() {
        sendEmptyMessage(MSG_FIRST);
    }

    /**
     * Without a Looper argument the handler binds to the calling thread's looper.
     */
    public WeakHandler(T t) {
        this.reference = new WeakReference<>(t);
    }

    public WeakHandler(T t, Looper looper) {
        super(looper);
        this.reference = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        T t = this.reference.get();
        if (t != null) {
            switch (msg.what) {
                case MSG_FIRST:
                    onFirstMessage(t, msg);
                    break;
                case MSG_SECOND:
                    onSecondMessage(t, msg);
                    break;
                default:
                    onOtherMessage(t, msg);
                    break;
            }
        }
    }

    public void onOtherMessage(T t, Message msg) {
    }

    public void onSecondMessage(T t, Message msg) {
    }

    public void onFirstMessage(T t, Message msg) {
    }


}
