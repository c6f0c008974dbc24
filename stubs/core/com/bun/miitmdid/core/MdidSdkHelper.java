// Stand-in for the OAID (advertising-id) device SDK, served by no registry this project reaches: this host has
// no OAID provider, so InitSdk reports at once that the id is not supported.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public interface IdSupplier {
        boolean isSupported();

        String getOAID();
    }

    public interface IdentifierListener {
        void onSupport(boolean isSupport, IdSupplier supplier);
    }

    public static int InitSdk(Context context, boolean logOn, IdentifierListener listener) {
        listener.onSupport(false, null);
        return 0;
    }
}
