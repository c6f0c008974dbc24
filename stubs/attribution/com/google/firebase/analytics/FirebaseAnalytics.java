// Stand-in for Firebase Analytics (an attribution service, not rebuilt here): it writes events and user properties to
// the log instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    public void setDefaultEventParameters(Bundle parameters) {
        Log.i("FirebaseAnalytics", "default parameters " + parameters);
    }

    public void setUserId(String id) {
        Log.i("FirebaseAnalytics", "user " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.i("FirebaseAnalytics", name + "=" + value);
    }
}
