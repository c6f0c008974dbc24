/*
 * Stand-in for Firebase Cloud Messaging (push; the registry does not serve it): no push service
 * runs here, so no registration token is ever issued and every token request fails.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("no push service: no registration token"));
    }
}
