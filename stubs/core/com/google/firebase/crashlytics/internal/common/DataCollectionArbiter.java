// Stand-in for Firebase Crashlytics' collection switch (see FirebaseCrashlytics). Collection is on
// until the app turns it off.
package com.google.firebase.crashlytics.internal.common;

public class DataCollectionArbiter {
    private boolean enabled = true;

    public boolean isAutomaticDataCollectionEnabled() {
        return enabled;
    }

    public void setCrashlyticsDataCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
