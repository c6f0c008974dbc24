/*
 * Submits a Complaint through PostApi and tells an optional listener whether the request
 * succeeded; with a null listener the result is dropped.
 */
package com.cynevel.android.middleware.api.net;

import app.api.post.PostApi;

import com.cynevel.android.middleware.bean.Complaint;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class ComplaintNet {

    public interface NetCallback {
        void onCallback(boolean success);
    }

    /**
     * Returns at once; the listener hears later, with true from onNext or false after the base
     * onError.
     */
    public void submitComplaint(Complaint complaint, NetCallback listener) {
        PostApi.addComplaint(complaint, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (listener != null) {
                    listener.onCallback(false);
                }
            }

            @Override
            public void onNext(Object o) {
                if (listener != null) {
                    listener.onCallback(true);
                }
            }
        });
    }
}
