package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * Whether the user may buy a planet exposure now, and if not, why.
 */
public class ExposureQualificationInfo implements Serializable {
    private String itemIdentity;
    private boolean canPurchase;
    private String cannotPurchaseReason;

    public String getItemIdentity() {
        return itemIdentity;
    }

    public boolean getCanPurchase() {
        return canPurchase;
    }

    public String getCannotPurchaseReason() {
        return cannotPurchaseReason;
    }
}
