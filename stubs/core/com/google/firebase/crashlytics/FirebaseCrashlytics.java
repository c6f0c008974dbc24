// Stand-in for Firebase Crashlytics (crash reporting service; served by no registry this project
// reaches). Nothing is sent: it keeps the user id, the collection switch and the non-fatal reports in
// memory, with the members (and the private "core" field) the app reaches.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final CrashlyticsCore core = new CrashlyticsCore();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        core.userId = identifier;
    }

    public void recordException(Throwable throwable) {
        core.nonFatals.add(throwable);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        core.dataCollectionArbiter().setCrashlyticsDataCollectionEnabled(enabled);
    }
}
