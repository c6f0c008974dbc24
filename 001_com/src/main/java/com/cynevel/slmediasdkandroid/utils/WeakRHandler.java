package com.cynevel.slmediasdkandroid.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-looper Handler that holds its delegate weakly, so a pending message does not keep it
 * alive; messages that arrive after the delegate is gone are dropped.
 */
public class WeakRHandler<T> extends Handler {
    public final WeakReference<T> delegate;

    public WeakRHandler(T delegate) {
        super(Looper.getMainLooper());
        this.delegate = new WeakReference<>(delegate);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = delegate.get();
        if (owner != null) {
            onHandleMessage(owner, msg);
        }
    }

    public void onHandleMessage(T owner, Message msg) {
    }
}
