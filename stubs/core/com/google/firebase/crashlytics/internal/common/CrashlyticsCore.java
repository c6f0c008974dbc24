// Stand-in for Firebase Crashlytics' internal core (see FirebaseCrashlytics): holds what a report
// would carry.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore {
    public String userId;
    public final List<Throwable> nonFatals = new ArrayList<>();
    private final DataCollectionArbiter dataCollectionArbiter = new DataCollectionArbiter();

    public DataCollectionArbiter dataCollectionArbiter() {
        return dataCollectionArbiter;
    }
}
