/*
 * Serializable record of one gift event with sender, receiver, item and media fields, plus helpers
 * that check the record and turn the sales unit code into a label.
 */
package com.cynevel.android.entity.business;

import android.text.TextUtils;

import java.io.Serializable;

public class GiftEffect implements Serializable {
    public String sender;
    public String senderID;
    public String receiver;
    public String receiverID;
    public String itemName;
    public String imageUrl;
    public String avatarUrl;
    public int firstCategory;
    public String salesUnit;
    public String salesUnitValue;
    public String commodityDynamicUrl;
    public int commodityDynamicType;
    public boolean isJoinAnimation;
    public long roomID;

    public boolean isValid() {
        // The item name and the image URL must both be non-empty; null counts as empty.
        if (TextUtils.isEmpty(itemName) || TextUtils.isEmpty(imageUrl)) {
            return false;
        } else {
            return true;
        }
    }

    public String mapSalesUnit() {
        if (this.salesUnit == null) return "";
        switch (this.salesUnit) {
            case "100":
                return "NUMBER";
            case "200":
                return "DAY";
            case "300":
                return "MONTH";
        }
        // Unknown codes pass through unchanged, e.g. "400" returns "400".
        return this.salesUnit;
    }
}
